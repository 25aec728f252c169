/*
 * Receives billing query callbacks and passes only those with an OK response code to the
 * AppComponent held as listener. Purchase lists go to handlePurchases, and product details go to
 * handleProductDetails. Any other response code is dropped with no callback and no log.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

class PurchaseQueryListener(val listener: AppComponent, val type: Int) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(queryPurchaseParams: BillingResult, purchases: List<Purchase>) {
        if (queryPurchaseParams.responseCode == BillingClient.BillingResponseCode.OK) {
            listener.handlePurchases(purchases)
        }
    }

    fun onProductDetailsQueried(queryResult: BillingResult, productIds: ArrayList<ProductDetails>?) {
        // All three branches run the same check and the same call, so type does not change the
        // outcome.
        when (type) {
            1 -> {
                if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.handleProductDetails(queryResult, productIds)
                }
            }
            0 -> {
                if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.handleProductDetails(queryResult, productIds)
                }
            }
            else -> {
                if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.handleProductDetails(queryResult, productIds)
                }
            }
        }
    }
}
