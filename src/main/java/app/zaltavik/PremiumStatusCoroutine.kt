/*
 * Caches the billing component's ads-removed flag on the fragment as adClosed.
 */
package app.zaltavik

suspend fun premiumStatusCoroutine(owner: PromptFragment) {
  owner.adClosed = owner.lazyValue.value.isAdsRemoved()
}
