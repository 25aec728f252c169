package app.avatar

import app.callbacks.UiActionRunnable
import app.flows.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Builds the coroutine that waits for the text published for the product id of the package
 * at [position] and hands it to [holder] on the UI thread.
 */
fun skuInfoLoader(
    adapter: PackageAdapter,
    position: Int,
    holder: PackageViewHolder
): suspend CoroutineScope.() -> Unit = {
    val billing = adapter.listener
    val sku = adapter.packages.get(position).androidProductId
    val skuFlow = billing.prices.get(sku)!!
    val skuText = MappedFlow(skuFlow, 8).first() as String
    adapter.activity.runOnUiThread(UiActionRunnable(9, holder, skuText))
}
