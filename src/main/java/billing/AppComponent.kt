package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The app's Play Billing repository: one BillingClient connection, the app's one-time products,
 * each product's state and details (with its price) as billing last reported them, and the
 * purchases screens start. Whether remove_ads is owned is only ever what billing answers.
 */
class AppComponent(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {

    val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /** Subscriptions the app sells: none. */
    val subscriptionSkusSet: Set<String>? = emptySet()

    /** One-time products consumed once bought, so each can be bought again (the avatar packages). */
    val mutableNonSubscriptionSkusSet: MutableSet<String>? =
        mutableSetOf(BASIC_PACKAGE, STANDARD_PACKAGE, PREMIUM_PACKAGE)

    val skuStateFlows: Map<String, MutableStateFlow<SkuState>> =
        KNOWN_SKUS.associateWith { MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED) }

    /** Each product's details once billing has answered a details query; null until then. */
    val prices = HashMap<String, MutableStateFlow<ProductDetails?>>().apply {
        KNOWN_SKUS.forEach { put(it, MutableStateFlow(null)) }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val waitingForConnection = ArrayList<(Boolean) -> Unit>()
    private var connecting = false

    /** Hears how the purchase in progress ends (see launchPurchase). */
    private var purchaseCallback: Any? = null

    init {
        whenConnected { connected ->
            if (connected) {
                queryProductDetails(KNOWN_SKUS) {}
                refreshPurchases {}
            }
        }
    }

    /** Asks billing for the owned products and answers whether remove_ads is among them. */
    suspend fun isAdsRemoved(): Boolean = suspendCancellableCoroutine { continuation ->
        refreshPurchases { continuation.resume(isOwned(REMOVE_ADS)) }
    }

    /**
     * Starts the Play purchase of productId on requireActivity. How it ends goes to callback: a
     * PurchasesUpdatedListener (such as app.purchase.PurchaseCallback) or a BillingCallback hears
     * the result either way; a function runs only when the purchase went through.
     */
    fun launchPurchase(requireActivity: Activity, productId: String, callback: Any?) {
        purchaseCallback = callback
        whenConnected { connected ->
            if (!connected) {
                onPurchasesUpdated(result(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, "Billing is not connected."), null)
                return@whenConnected
            }
            queryProductDetails(listOf(productId)) {
                val details = prices[productId]?.value
                if (details == null) {
                    onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "$productId is not offered."), null)
                } else {
                    val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
                    val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build()
                    billingClient.launchBillingFlow(requireActivity, params)
                }
            }
        }
    }

    /** Records what billing reports for each purchase, and acknowledges (or consumes) new ones. */
    fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            val state = when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED ->
                    if (purchase.isAcknowledged) SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED else SkuState.SKU_STATE_PURCHASED
                Purchase.PurchaseState.PENDING -> SkuState.SKU_STATE_PENDING
                else -> SkuState.SKU_STATE_UNPURCHASED
            }
            purchase.products.forEach { skuStateFlows[it]?.value = state }
            val consumable = purchase.products.any { mutableNonSubscriptionSkusSet?.contains(it) == true }
            if (state == SkuState.SKU_STATE_PURCHASED ||
                (state == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED && consumable)) {
                scope.launch { acknowledgePurchasesCoroutine(purchase, this@AppComponent) }
            }
        }
        adsRemoved = isOwned(REMOVE_ADS)
    }

    /** Keeps the details (and so the price) billing reported for each product. */
    fun handleProductDetails(billingResult: BillingResult, productDetailsList: List<ProductDetails>?) {
        productDetailsList?.forEach { prices.getOrPut(it.productId) { MutableStateFlow(null) }.value = it }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        }
        val callback = purchaseCallback
        purchaseCallback = null
        when (callback) {
            is PurchasesUpdatedListener -> callback.onPurchasesUpdated(billingResult, purchases)
            is BillingCallback -> callback.onBillingResult(billingResult, purchases)
            is Function0<*> -> if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) callback()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val waiting: List<(Boolean) -> Unit>
        synchronized(waitingForConnection) {
            connecting = false
            waiting = ArrayList(waitingForConnection)
            waitingForConnection.clear()
        }
        waiting.forEach { it(billingResult.responseCode == BillingClient.BillingResponseCode.OK) }
    }

    /** The next request connects again. */
    override fun onBillingServiceDisconnected() {
        synchronized(waitingForConnection) { connecting = false }
    }

    private fun whenConnected(block: (Boolean) -> Unit) {
        if (billingClient.isReady) {
            block(true)
            return
        }
        val start: Boolean
        synchronized(waitingForConnection) {
            waitingForConnection.add(block)
            start = !connecting
            connecting = true
        }
        if (start) billingClient.startConnection(this)
    }

    /** Asks billing for the owned one-time products; done runs once billing has answered (or can't). */
    private fun refreshPurchases(done: () -> Unit) = whenConnected { connected ->
        if (!connected) {
            done()
            return@whenConnected
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A product missing from the answer is not owned (any more).
                val owned = purchases.flatMap { it.products }.toSet()
                skuStateFlows.forEach { (sku, state) -> if (sku !in owned) state.value = SkuState.SKU_STATE_UNPURCHASED }
                adsRemoved = isOwned(REMOVE_ADS)
            }
            PurchaseQueryListener(this, 0).onQueryPurchasesResponse(billingResult, purchases)
            done()
        }
    }

    private fun queryProductDetails(skus: List<String>, done: () -> Unit) {
        val products = skus.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            PurchaseQueryListener(this, 1).onProductDetailsQueried(billingResult, productDetailsList?.let { ArrayList(it) })
            done()
        }
    }

    private fun isOwned(sku: String): Boolean = skuStateFlows[sku]?.value.let {
        it == SkuState.SKU_STATE_PURCHASED || it == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    private fun result(code: Int, message: String): BillingResult =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    companion object {
        const val TAG = "Billing: "
        const val REMOVE_ADS = "remove_ads"
        const val BASIC_PACKAGE = "basic_sticker_maker"
        const val STANDARD_PACKAGE = "standard_sticker_maker"
        const val PREMIUM_PACKAGE = "premium_sticker_maker"
        val KNOWN_SKUS = listOf(REMOVE_ADS, BASIC_PACKAGE, STANDARD_PACKAGE, PREMIUM_PACKAGE)

        /** Whether remove_ads was owned in billing's last answer (false until billing answers). */
        @Volatile
        @JvmStatic
        var adsRemoved = false
    }
}
