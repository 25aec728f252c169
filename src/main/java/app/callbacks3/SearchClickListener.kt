/*
 * Handles clicks on the search screen: mode 0 vibrates and finishes the activity, and any other
 * mode expands the search view so the user can type.
 */
package app.callbacks3

import android.view.View
import androidx.appcompat.widget.SearchView
import app.callbacks2.vibrate
import com.zennevik.minovan.activity.SearchActivity

class SearchClickListener(
    val activity: SearchActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                vibrate(activity.applicationContext)
                activity.finish()
            }
            else -> (activity.binding.searchView as SearchView).setIconified(false)
        }
    }
}
