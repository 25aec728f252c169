/*
 * Shows the unpurchased state: makes the premium button visible, clears pro status and relabels
 * the claim button.
 */
package app.zaltavik

import android.view.View
import app.callbacks2.PersonStore

suspend fun revertPremiumCoroutine(fragment: PromptFragment) {
  fragment.binding.premiumButton.visibility = View.VISIBLE
  PersonStore.prefs.setPro(false)
  val string = fragment.requireActivity().getString(2131886314)
  fragment.binding.claimCoin.text = string
}
