/* Stand-in for InMobi SDK internal class com.inmobi.media.S7_2 (not served here): only the members this app calls. */
package com.inmobi.media;

import org.json.JSONObject;

public class S7_2 {
    public static void a(String name, S7_2 target, JSONObject json, String value) {
    }
}
