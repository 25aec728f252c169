/*
 * Handles a click on one of the home screen's controls, with the action fixed by the type given at
 * construction. HomeFragment creates one instance per control and passes itself in, so each branch
 * uses that fragment's context, activity and billing component.
 */
package minovan.home

import android.content.Intent
import android.view.View
import app.callbacks2.vibrate
import f8.d1_2 as ObjectWrapper
import com.zennevik.minovan.activity.SearchActivity
import com.zennevik.minovan.activity.SettingActivity

// type 0 opens the settings, 1 starts the remove-ads purchase, anything else opens the search
class ActionClickListener(
    val fragment: HomeFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                vibrate(fragment.requireContext())
                fragment.startActivity(Intent(fragment.context, SettingActivity::class.java))
            }
            1 -> {
                // Reading value builds the billing component on first access, so this click may be
                // what creates it.
                val billingManager = fragment.billing.value
                val requireActivity = fragment.requireActivity()
                billingManager.launchPurchase(requireActivity, "remove_ads", ObjectWrapper(fragment, 3))

            }
            else -> {
                val intent = Intent(fragment.activity, SearchActivity::class.java)
                intent.putExtra("search_str", "")
                fragment.startActivity(intent)
            }
        }
    }

}
