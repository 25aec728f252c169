/*
 * A suspend function that must run inside a coroutine and sets the fragment's button state from
 * whether a sticker is available.
 */
package app.bratatro

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StickerCheckCoroutine(private val fragment: FacetStickerFragment) {
    suspend fun invoke() {
        // BrataTroResponseHandler reads this flag to decide whether to open the status screen as
        // soon as an id arrives.
        fragment.pendingSubmit = fragment.helper.value.isStickerAvailable()
        // View updates run on the main thread
        if (fragment.helper.value.isStickerAvailable()) {
            withContext(Dispatchers.Main) {
                HideButtonCoroutine(fragment).invoke()
            }
        } else {
            withContext(Dispatchers.Main) {
                ShowButtonCoroutine(fragment).invoke()
            }
        }
    }
}
