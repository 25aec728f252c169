package billing

import com.android.billingclient.api.BillingResult

/** Hears how a purchase started through AppComponent.launchPurchase ended, with its purchases (or null). */
interface BillingCallback {
    fun onBillingResult(billingResult: BillingResult, list: List<*>?)
}
