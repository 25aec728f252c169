/*
 * Reads the `dataStore` snapshot once and passes it to `StickerPackFragment.applyPreferences`.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

internal class SettingsLoadAction(
    private val target: StickerPackFragment
) {

    /**
     * 1) read the stored preferences
     * 2) build a read-only copy of them
     * 3) apply those values to the fragment
     */
    suspend fun load() {
        // `first()` suspends until the store emits and takes only that value, so later preference
        // changes are not applied by this call.
        val loadedPreferences = readPreferences()
        val mutablePreferences = buildMutablePreferences(loadedPreferences)
        applyToFragment(mutablePreferences)
    }

    private suspend fun readPreferences(): Preferences =
        target.dataStore.data.first()

    private fun buildMutablePreferences(loaded: Preferences): Preferences =
        loaded.toPreferences()

    private fun applyToFragment(mutablePreferences: Preferences) {
        StickerPackFragment.applyPreferences(target, mutablePreferences)
    }
}
