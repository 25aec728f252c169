/* Stand-in for Firebase Remote Config class com.google.firebase.remoteconfig.FirebaseRemoteConfig (not served here): only the members this app calls. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/** No config server here: fetches succeed with nothing new, and values come from the defaults only. */
public class FirebaseRemoteConfig {
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<String, Object>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The settings are ignored here, unlike Firebase, which keeps them for later fetches; no fetch
     * in this stub uses an interval or a timeout.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            if (values != null) {
                defaults.putAll(values);
            }
        }
        return Tasks.forResult(null);
    }

    /** Resource-based defaults (an XML file) are not read here. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        return Tasks.forResult(null);
    }

    /** Succeeds with false: nothing new was activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /**
     * This completes at once without contacting any server, whatever interval is passed, unlike
     * Firebase, which fetches once the interval has passed.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /**
     * This is always false here, since no fetched values ever wait to be activated.
     */
    public Task<Boolean> activate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public boolean getBoolean(String key) {
        Object value = lookup(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String s = value.toString().trim().toLowerCase();
        return s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("y") || s.equals("on");
    }

    public String getString(String key) {
        Object value = lookup(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value.toString();
    }

    public long getLong(String key) {
        Object value = lookup(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? DEFAULT_VALUE_FOR_LONG : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        Object value = lookup(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? DEFAULT_VALUE_FOR_DOUBLE : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    private Object lookup(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }
}
