/* Stand-in for Google Play Billing Library interface com.android.billingclient.api.PurchasesResponseListener (not served here): only the members this app calls. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
