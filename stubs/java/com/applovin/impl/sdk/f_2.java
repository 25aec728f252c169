/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.f_2 (not served here): only the members this app calls. */
package com.applovin.impl.sdk;

public class f_2 {
    public static void a(f_2 target) {
    }
}
