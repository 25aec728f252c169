/* Stand-in for Firebase Sessions' internal SettingsCache (not served here; the app's copies name it app.settings.StickerPackFragment): its DataStore and the last preferences applied. */
package app.settings;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public class StickerPackFragment {
    public final DataStore<Preferences> dataStore;
    public Preferences preferences;

    public StickerPackFragment(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }

    /** Keeps the given preferences as the store's current settings. */
    public static void applyPreferences(StickerPackFragment store, Preferences preferences) {
        store.preferences = preferences;
    }
}
