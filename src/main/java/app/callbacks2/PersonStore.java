package app.callbacks2;

/**
 * Static access to the app's one {@link PrefsManager}, under each of the names its callers use
 * (fields for Kotlin property reads, methods for calls). MinoVan creates the store at start.
 */
public final class PersonStore {
    public static PrefsManager instance;
    public static PrefsManager prefs;
    public static PrefsManager prefsManager;

    private PersonStore() {
    }

    static void publish(PrefsManager store) {
        instance = store;
        prefs = store;
        prefsManager = store;
    }

    public static PrefsManager get() { return instance; }
    public static PrefsManager getInstance() { return instance; }
    public static PrefsManager instance() { return instance; }
    public static PrefsManager prefsManager() { return instance; }
    public static PrefsManager getPrefsManager() { return instance; }
}
