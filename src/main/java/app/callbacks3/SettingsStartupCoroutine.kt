/*
 * Picks which loading handler to run on the settings screen from the app component's ads-removed
 * flag: the hider when ads are removed, the shower otherwise. The flag is read on the caller's
 * dispatcher, and only the handler call moves to Dispatchers.Main.
 */
package app.callbacks3

import billing.AppComponent
import com.zennevik.minovan.activity.SettingActivity
import app.callbacks3.SettingLoadingHider
import app.callbacks3.SettingLoadingShower
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsStartupCoroutine(settingsActivity: SettingActivity) {
    // Read only for the class initialization side effect
    SettingActivity.defaultValue
    // Reading lazyValue.value creates the component on first access; later calls reuse the same
    // instance.
    if ((settingsActivity.lazyValue.value as AppComponent)
            .isAdsRemoved()
    ) {
        withContext(Dispatchers.Main) {
            SettingLoadingHider(settingsActivity)()
        }
    } else {
        withContext(Dispatchers.Main) {
            SettingLoadingShower(settingsActivity)()
        }
    }
}
