package app.credentials

import com.android.billingclient.api.s_2

/** Hears once, with the load callback to report to, that a load should start. */
interface BillingResultListener {
    fun onBillingResult(billingResult: s_2)
}
