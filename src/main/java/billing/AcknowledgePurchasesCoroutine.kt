/*
 * Processes one purchase product id at a time. Ids in the subscription set are consumed through
 * purchaseQueryCoroutine, and ids in the non-subscription set through purchaseTokenCoroutine. Each
 * id is then acknowledged through the billing client. A successful acknowledgement moves that id's
 * state flow to SKU_STATE_PURCHASED_AND_ACKNOWLEDGED, while a failed one is only logged.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import logging.AppLogger

suspend fun acknowledgePurchasesCoroutine(purchase: Purchase, repository: AppComponent) {

    purchase.products.forEach { sku: String ->
        // Consume the purchase when the SKU is one of the subscription SKUs.
        if(repository.subscriptionSkusSet?.contains(sku)!!){
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(
                    purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
                .build()

            purchaseQueryCoroutine(repository, consumeParams)
        }
        // Consume the purchase when the SKU is one of the non-subscription SKUs.
        if(repository.mutableNonSubscriptionSkusSet?.contains(sku)!!){
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(
                    purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
                .build()

            purchaseTokenCoroutine(repository, consumeParams)
        }
        // Acknowledge the purchase for every SKU.
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(
                purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
            .build()
        // The suspending acknowledgePurchase reports failure through the returned response code,
        // not through an exception.
        val billingResult = repository.billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // On failure the id's state flow keeps its old value; on success an id with no
            // skuStateFlows entry is skipped by the safe call.
            AppLogger.error(AppComponent.TAG + "Error acknowledging purchase: " + purchase.products)
        } else {
            // Update the StateFlow that represents this SKU's state.
            repository.skuStateFlows[sku]?.value = SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
        }
    }
}
