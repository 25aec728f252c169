/*
 * Chooses the purchased or unpurchased screen state from the billing component's ads-removed flag,
 * and applies either one on the main thread.
 */
package app.zaltavik

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun premiumBranchCoroutine(fragment: PromptFragment) {
  if (fragment.lazyValue.value.isAdsRemoved()) {
    withContext(Dispatchers.Main) { applyPremiumCoroutine(fragment) }
  } else {
    withContext(Dispatchers.Main) { revertPremiumCoroutine(fragment) }
  }
}
