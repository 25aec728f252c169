/* Stand-in for AppLovin SDK internal class com.applovin.impl.h_2 (not served here): only the members this app calls. */
package com.applovin.impl;

public class h_2 {
    public static void a(h_2 target, b_2 entry, String first, String second) {
    }

    public static class b_2 {
    }
}
