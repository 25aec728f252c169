/* Stand-in for Google Play Billing Library (billing-ktx) top-level suspend function com.android.billingclient.api.acknowledgePurchase (not served here).
 * Java cannot declare a Kotlin top-level function, so this empty class only lets the app's
 * "import com.android.billingclient.api.acknowledgePurchase" resolve; the call billingClient.acknowledgePurchase(params)
 * then binds to the member BillingClient.acknowledgePurchase(params), which answers at once. */
package com.android.billingclient.api;

public final class acknowledgePurchase {
    private acknowledgePurchase() {
    }
}
