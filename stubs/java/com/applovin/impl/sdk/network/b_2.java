/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.network.b_2 (not served here): only the members this app calls. */
package com.applovin.impl.sdk.network;

public class b_2 {
    public static void d(b_2 target) {
    }
}
