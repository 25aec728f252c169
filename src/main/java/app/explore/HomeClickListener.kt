/*
 * Click listener whose constructor type picks one action: 0 resets g's text to a string resource
 * and hides e, 1 hides k only if it is visible, and any other value hides k and disables the
 * fragment's callback.
 */
package app.explore

import android.view.View
import com.zennevik.minovan.R

internal class HomeClickListener(private val fragment: ExploreFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(param: View?) {
        when (type) {
            0 -> {
                fragment.binding.g.text = fragment.getString(R.string.oops_kahi_chuk_ho_gyi)
                fragment.binding.e.visibility = View.GONE
            }

            1 -> {
                if (fragment.binding.k.visibility == View.VISIBLE) {
                    fragment.binding.k.visibility = View.GONE
                }
            }

            else -> {
                fragment.binding.k.visibility = View.GONE
                fragment.callback.isEnabled = false
            }
        }
    }

}
