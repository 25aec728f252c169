/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.b_2 (not served here): only the members this app calls. */
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(b_2 target) {
    }
}
