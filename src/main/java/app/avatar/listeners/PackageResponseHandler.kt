/*
 * Handles the network results for the package screen, chosen by mode. Mode 0 stores the loaded
 * PackageList, picks the default package and collects every androidProductId into
 * activity.selectedImages, then hands them to StickerPackAdapter in a coroutine. Modes 2 and 3
 * handle the add-person response and its error by posting UI work. Any other mode records the
 * tapped row as activity.selectedIndex, which PackageClickListener reads.
 */
package app.avatar.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.UiActionRunnable
import com.zennevik.minovan.avatar.PackageActivity
import com.zennevik.minovan.avatar.model.AddPerson
import com.zennevik.minovan.avatar.model.PackageList
import kotlinx.coroutines.launch

class PackageResponseHandler(
    private val activity: PackageActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val packageList = p1 as PackageList
                activity.dialog.dismiss()
                activity.packageList = packageList
                
                val layoutManager = LinearLayoutManager(activity.applicationContext)
                activity.binding.recyclerView.setLayoutManager(layoutManager)
                
                val packageCount = packageList.packages.size
                // The ids are appended to the existing list; this handler does not clear it first.
                val list = activity.selectedImages

                // remember the default package and collect all product ids
                for (i in 0 until packageCount) {
                    // When several packages are marked "yes", the last one wins. When none is,
                    // defaultIndex and selectedIndex keep their earlier values.
                    if (packageList.packages[i].isDefault == "yes") {
                        activity.defaultIndex = i
                        activity.selectedIndex = i
                    }
                    list.add(packageList.packages[i].androidProductId)
                }

                val array = list.toTypedArray()
                
                activity.scope.launch {
                    StickerPackAdapter(activity, array, packageList).run()
                }
            }
            1 -> {
                p1 as String
                activity.dialog.dismiss()
            }
            2 -> {
                val addPerson = p1 as AddPerson
                // Only status 1 counts as success. Both outcomes go through runOnUiThread, so the
                // UI work runs on the main thread whichever thread delivers the response.
                if (addPerson.status == 1) {
                    activity.runOnUiThread(UiActionRunnable(
                        6,
                        activity,
                        addPerson
                    ))
                } else {
                    activity.runOnUiThread(PackageActionRunnable(
                        activity,
                        1
                    ))
                }
            }
            3 -> {
                p1 as String
                activity.runOnUiThread(PackageActionRunnable(
                    activity,
                    0
                ))
            }
            else -> {
                p1 as Int
                activity.selectedIndex = p1
            }
        }
    }
}
