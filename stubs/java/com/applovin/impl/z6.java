/* Stand-in for AppLovin SDK internal class com.applovin.impl.z6 (not served here): only the members this app calls. */
package com.applovin.impl;

public class z6 {
    public static void c() {
    }
}
