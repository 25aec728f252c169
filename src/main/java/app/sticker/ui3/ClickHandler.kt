/*
 * Routes clicks from the views of MyPacksFragment, each listener fixed to one action by the kind
 * given at construction. Kinds 0 and 1 lead to pack creation, 2 opens settings, 3 starts the
 * ad-removal purchase, 4 opens the profile or login screen, and any other kind opens favourites.
 * Every branch reads the fragment's state at click time, not when the listener was made.
 */
package app.sticker.ui3

import android.content.Intent
import android.view.View
import billing.AppComponent
import app.callbacks2.vibrate
import app.ads.AdManager
import app.callbacks2.PersonStore
import f8.d1_2 as PurchaseListener
import com.zennevik.minovan.activity.EditProfileActivity
import com.zennevik.minovan.activity.FavouriteActivity
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.SettingActivity

class ClickHandler(private val fragment: MyPacksFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = fragment
        when (kind) {
            0 -> {
                // Outside save mode the pack-type sheet (ShareDialogProvider kind 2) runs after
                // the interstitial step. In save mode the create dialog opens at once, and
                // isAnimated must be set or the !! throws.
                if (!fragment.isSave) {
                    AdManager.showInterstitialWhenAllowed(ShareDialogProvider(fragment, 2), fragment.requireContext())
                } else fragment.showCreatePackDialog(fragment.isAnimated!!)
            }
            1 -> {
                if (!fragment.isSave) {
                    AdManager.showInterstitialWhenAllowed(ShareDialogProvider(fragment, 2), fragment.requireContext())
                } else fragment.showCreatePackDialog(fragment.isAnimated!!)
            }
            2 -> {
                vibrate(fragment.requireContext())
                fragment.startActivity(Intent(fragment.context, SettingActivity::class.java))
            }
            3 -> (fragment.lazyValue.value as AppComponent).launchPurchase(fragment.requireActivity(), "remove_ads", PurchaseListener(fragment, 5))
            // Login is shown only when personId and personName are both empty. One non-empty value
            // is enough to open profile editing.
            4 -> if (!(PersonStore.instance.personId.isEmpty() && PersonStore.instance.personName.isEmpty())) fragment.startActivity(Intent(fragment.context, EditProfileActivity::class.java)) else {
                val intent = Intent(fragment.context, LoginActivity::class.java)
                intent.putExtra("status", true)
                fragment.startActivity(intent)
            }
            else -> {
                val intent2 = Intent(fragment.context, FavouriteActivity::class.java)
                intent2.putExtra("isShowNativeAds", false)
                fragment.startActivity(intent2)
            }
        }
    }
}
