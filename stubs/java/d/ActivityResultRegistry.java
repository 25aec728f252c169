/* Stand-in for AndroidX Activity's ActivityResultRegistry with its internal fields (d.ActivityResultRegistry, not served here): only the members this app calls. */
package d;

import android.content.Intent;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    /** Request code to key. */
    public final Map<Integer, String> a = new HashMap<>();
    /** Keys launched and waiting for a result. */
    public final ArrayList<String> d = new ArrayList<>();
    /** Key to callback holder. */
    public final Map<String, Holder> e = new HashMap<>();
    /** Parsed results waiting for a callback. */
    public final Map<String, Object> f = new HashMap<>();
    /** Raw results waiting for a callback. */
    public final Map<String, Object> g = new HashMap<>();

    public static class Holder {
        /** The callback (an androidx.activity.result.ActivityResultCallback). */
        public Object callback;
    }

    /** Dispatches a result for requestCode; false when no key is registered for it. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        d.remove(key);
        g.put(key, data);
        return true;
    }
}
