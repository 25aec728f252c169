/*
 * Unless fragment.isSave is set, shows the ad container and clears PersonStore's progress-hidden
 * flag.
 */
package app.sticker.ui3

import android.view.View
import app.callbacks2.PersonStore

class ShowContentTask(private val fragment: MyPacksFragment) {
    fun run() {
        if (!fragment.isSave) {
            fragment.binding.adContainer.visibility = View.VISIBLE
            PersonStore.instance.setProgressHidden(false)
        }
    }
}
