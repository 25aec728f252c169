package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class PreferenceUpdater(
    private val newValue: Any?,
    private val key: Preferences.Key<Any>,
    private val store: StickerPackFragment
) {

    /**
     * 1) put the value, or remove the key when the value is null
     * 2) apply the updated preferences back onto the fragment
     */
    fun update(current: MutablePreferences) {
        writeValue(current)
        // Runs after the write so the fragment sees the updated value.
        applyUpdatedPreferences(current)
    }

    private fun writeValue(preferences: MutablePreferences) {
        // A null value removes the key instead of storing null.
        if (newValue != null) {
            preferences[key] = newValue
        } else {
            preferences.remove(key)
        }
    }

    private fun applyUpdatedPreferences(preferences: MutablePreferences) {
        StickerPackFragment.applyPreferences(store, preferences)
    }
}
