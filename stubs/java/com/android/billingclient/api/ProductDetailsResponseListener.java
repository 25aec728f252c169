/* Stand-in for Google Play Billing Library interface com.android.billingclient.api.ProductDetailsResponseListener (not served here): only the members this app calls. */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
