/* Stand-in for obfuscated Play Billing class com.android.billingclient.api.i (a billing result passed to q_2 listeners, not served here): only the members this app calls. */
package com.android.billingclient.api;

/** a = response code, b = debug message. */
public class i {
    public int a;
    public String b = "";

    public i() {
    }
}
