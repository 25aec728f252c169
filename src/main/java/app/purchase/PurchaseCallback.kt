package app.purchase

import android.app.Activity
import androidx.fragment.app.Fragment
import app.callbacks2.showToast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Hears how a purchase started through AppComponent.launchPurchase ended. A screen either
 * overrides onPurchaseComplete/onPurchaseFailed, or passes itself as target: a completed purchase
 * then shows "Purchase Successfully.." on the target's activity. kind is the caller's tag.
 */
open class PurchaseCallback(val target: Any? = null, val kind: Int = 0) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            onPurchaseComplete()
        } else {
            onPurchaseFailed(billingResult.debugMessage)
        }
    }

    open fun onPurchaseComplete() {
        val activity = when (target) {
            is Fragment -> target.activity
            is Activity -> target
            else -> null
        }
        if (activity != null) showToast(activity, "Purchase Successfully..")
    }

    open fun onPurchaseFailed(error: String) {
    }
}
