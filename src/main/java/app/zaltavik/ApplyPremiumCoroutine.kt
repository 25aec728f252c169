/*
 * Shows the purchased state: hides the premium button, stores pro status and relabels the claim
 * button.
 */
package app.zaltavik

import android.view.View
import app.callbacks2.PersonStore

suspend fun applyPremiumCoroutine(fragment: PromptFragment) {
  fragment.binding.premiumButton.visibility = View.GONE
  PersonStore.prefs.setPro(true)
  val string = fragment.requireActivity().getString(2131886313)
  fragment.binding.claimCoin.text = string
}
