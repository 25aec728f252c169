/*
 * Hides the fragment's toggle button and records the hidden state in the PersonStore singleton.
 */
package app.bratatro

import android.view.View
import app.callbacks2.PersonStore

internal class HideButtonCoroutine(private val fragment: FacetStickerFragment) {
    fun invoke() {
        fragment.binding.toggleButton.visibility = View.GONE
        PersonStore.getInstance().setButtonHidden(true)
    }
}
