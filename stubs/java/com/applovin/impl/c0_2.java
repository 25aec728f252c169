/* Stand-in for AppLovin SDK internal class com.applovin.impl.c0_2 (not served here): only the members this app calls. */
package com.applovin.impl;

public class c0_2 {
    public static void a(c0_2 target, boolean flag, Runnable runnable) {
    }
}
