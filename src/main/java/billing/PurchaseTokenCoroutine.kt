/*
 * Consumes a purchase on the IO dispatcher and yields the result; acknowledgePurchasesCoroutine
 * uses it for non-subscription ids.
 */
package billing

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun purchaseTokenCoroutine(repository: AppComponent, params: ConsumeParams) = withContext(Dispatchers.IO) {
    repository.billingClient.consumePurchase(params)
}
