/* Stand-in for AppLovin SDK internal class com.applovin.impl.z1_2 (not served here): only the members this app calls. */
package com.applovin.impl;

import org.json.JSONObject;

public class z1_2 {
    public static void a(z1_2 target, String name, y1 entry, JSONObject json) {
    }
}
