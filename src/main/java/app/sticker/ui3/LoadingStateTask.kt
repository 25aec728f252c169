/*
 * Checks whether ads are removed, then on Dispatchers.Main runs HideProgressTask if so or
 * ShowContentTask if not; the check runs on the caller's dispatcher.
 */
package app.sticker.ui3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadingStateTask(private val fragment: MyPacksFragment) {
    suspend fun load() {
        if (fragment.lazyValue.value.isAdsRemoved()) {
            withContext(Dispatchers.Main) {
                HideProgressTask(fragment).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                ShowContentTask(fragment).run()
            }
        }
    }
}
