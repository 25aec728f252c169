package app.editor2

import android.view.View
import app.callbacks2.vibrate
import billing.AppComponent

/** The shape list's header buttons: action 0 goes back, 1 starts the remove_ads purchase. */
class CategoryClickListener(val fragment: EmojiListFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                vibrate(fragment.requireContext())
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> AppComponent(fragment.requireContext())
                .launchPurchase(fragment.requireActivity(), "remove_ads", null)
        }
    }
}
