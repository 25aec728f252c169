/*
 * Hides the settings screen's loading layout and progress overlay, then records PersonStore's
 * settings-loading flag as true.
 */
package app.callbacks3

import android.view.View
import app.callbacks2.PersonStore
import com.zennevik.minovan.activity.SettingActivity

class SettingLoadingHider(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.loadingLayout.visibility = View.GONE
        activity.binding.progressOverlay.visibility = View.GONE
        PersonStore.instance().setSettingsLoading(true)
    }
}
