/*
 * Handles the confirm and back buttons of the package screen. On confirm it copies the package at
 * activity.selectedIndex onto the matching person record and saves the list. It then asks the
 * AppComponent held in activity.lazyCallback to launch the purchase whose product id matches the
 * package name. Purchase results come back through a TaggedDispatcher built with the activity and
 * tag 7, and all three import aliases name that same class.
 */
package app.avatar.listeners

import android.view.View
import app.bridge.TaggedDispatcher
import app.callbacks2.PersonStore
import billing.AppComponent
import app.bridge.TaggedDispatcher as BasicBillingCallback
import app.bridge.TaggedDispatcher as PremiumBillingCallback
import com.zennevik.minovan.avatar.PackageActivity

class PackageClickListener(
    private val activity: PackageActivity,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Mode 0 copies the selected package onto the person whose id equals activity.personId, saves, then
     * starts the purchase for that tier. Other modes go back.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // packageList must already be loaded and selectedIndex must be within its
                // packages. Every person whose id matches is updated.
                val personList = PersonStore.getInstance().getPersons()
                for (i in personList.indices) {
                    if (personList[i].id == activity.personId) {
                        personList[i].package_id = activity.packageList!!.packages[activity.selectedIndex].id
                        personList[i].picture = activity.packageList!!.packages[activity.selectedIndex].picture
                        personList[i].style = activity.packageList!!.packages[activity.selectedIndex].style
                        personList[i].variation = activity.packageList!!.packages[activity.selectedIndex].variation
                    }
                }
                // The save happens before the purchase starts, so the package choice is stored
                // whatever the purchase outcome.
                PersonStore.getInstance().save(personList)
                
                val packageName = activity.packageList!!.packages[activity.selectedIndex].name
                // Matching uses the exact display name. Any other name starts no purchase,
                // although the person record has already been saved.
                when (packageName) {
                    "Standard" -> {
                        (activity.lazyCallback.value as AppComponent).launchPurchase(
                            activity, 
                            "standard_sticker_maker", 
                            TaggedDispatcher(activity, 7)
                        )
                    }
                    "Premium" -> {
                        (activity.lazyCallback.value as AppComponent).launchPurchase(
                            activity, 
                            "premium_sticker_maker", 
                            PremiumBillingCallback(activity, 7)
                        )
                    }
                    "Basic" -> {
                        (activity.lazyCallback.value as AppComponent).launchPurchase(
                            activity, 
                            "basic_sticker_maker", 
                            BasicBillingCallback(activity, 7)
                        )
                    }
                }
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
