/*
 * Dispatches home toolbar taps by type: 0 vibrates and opens settings, 1 starts the remove_ads
 * purchase through the fragment's billing component with a PurchaseCallback, and any other value
 * opens search with an empty search_str.
 */
package app.home

import android.content.Intent
import android.view.View
import app.callbacks2.vibrate
import com.zennevik.minovan.activity.SearchActivity
import com.zennevik.minovan.activity.SettingActivity
import app.purchase.PurchaseCallback
import billing.AppComponent

class ToolbarClickListener(
    val fragment: HomeFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val context = fragment.requireContext()
                vibrate(context)
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        SettingActivity::class.java
                    )
                )
            }

            1 -> (fragment.billingLazy.value as AppComponent).launchPurchase(
                requireActivity = fragment.requireActivity(),
                productId = "remove_ads",
                callback = PurchaseCallback(fragment, 29)
            )

            else -> fragment.startActivity(
                Intent(fragment.activity, SearchActivity::class.java)
                    .also { it.putExtra("search_str", "") }
            )
        }
    }
}
