/*
 * Shows the fragment's toggle button and records the visible state in the PersonStore singleton.
 */
package app.bratatro

import android.view.View
import app.callbacks2.PersonStore

internal class ShowButtonCoroutine(private val fragment: FacetStickerFragment) {
    fun invoke() {
        fragment.binding.toggleButton.visibility = View.VISIBLE
        PersonStore.getInstance().setButtonHidden(false)
    }
}
