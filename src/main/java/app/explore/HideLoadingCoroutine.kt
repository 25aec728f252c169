/*
 * Hides f, clears adsLoaded, and hides i only while the fragment is added.
 */
package app.explore

import android.view.View

fun hideLoadingCoroutine(fragment: ExploreFragment) {
    fragment.binding.f.visibility = View.GONE
    fragment.adsLoaded = false
    if (fragment.isAdded) {
        fragment.binding.i.visibility = View.GONE
    }
}
