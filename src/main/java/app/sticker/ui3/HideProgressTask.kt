/*
 * Hides the fragment's ad container and records in PersonStore that progress is hidden.
 */
package app.sticker.ui3

import android.view.View
import app.callbacks2.PersonStore

class HideProgressTask(private val fragment: MyPacksFragment) {
    fun run() {
        fragment.binding.adContainer.visibility = View.GONE
        PersonStore.instance.setProgressHidden(true)
    }
}
