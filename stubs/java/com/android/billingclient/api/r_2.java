/* Stand-in for obfuscated Play Billing class com.android.billingclient.api.r_2 (a product of a product-details query, not served here): only the members this app calls. */
package com.android.billingclient.api;

/** a = product id, b = product type ("inapp", "subs", "play_pass_subs"). */
public class r_2 {
    public final String a;
    public final String b;

    public r_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
