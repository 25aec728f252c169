/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.k_2 (not served here): only the members this app calls. */
package com.applovin.impl.sdk;

public class k_2 {
    public static void b(k_2 target) {
    }
}
