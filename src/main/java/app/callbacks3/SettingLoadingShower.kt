/*
 * Shows the settings screen's loading layout and progress overlay, then records PersonStore's
 * settings-loading flag as false.
 */
package app.callbacks3

import android.view.View
import app.callbacks2.PersonStore
import com.zennevik.minovan.activity.SettingActivity

class SettingLoadingShower(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.loadingLayout.visibility = View.VISIBLE
        activity.binding.progressOverlay.visibility = View.VISIBLE
        PersonStore.instance().setSettingsLoading(false)
    }
}
