package app.avatar.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.PackageAdapter
import billing.AppComponent
import com.zennevik.minovan.avatar.PackageActivity
import com.zennevik.minovan.avatar.model.PackageList

/**
 * Shows the package cards once the list has arrived: the cards' prices come from billing's details
 * of skus (each card waits for its own), the preselected card is the activity's default, and a tap
 * reports the card's index to PackageResponseHandler mode 4.
 */
class StickerPackAdapter(
    private val activity: PackageActivity,
    private val skus: Array<String>,
    private val packageList: PackageList
) {
    suspend fun run() {
        val billing = activity.lazyCallback.value as AppComponent
        activity.runOnUiThread {
            val adapter = PackageAdapter()
            adapter.packages = packageList.packages
            adapter.avatarSelection = PackageResponseHandler(activity, 4)
            adapter.scope = activity.scope
            adapter.listener = billing
            adapter.activity = activity
            adapter.selectedPosition = activity.defaultIndex
            if (activity.binding.recyclerView.layoutManager == null) {
                activity.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            }
            activity.binding.recyclerView.adapter = adapter
        }
    }
}
