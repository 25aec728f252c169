/* Stand-in for Firebase Cloud Messaging's internal NotificationParams (m1.f_2; the library is not served here): only the members this app calls. */
package m1;

import android.os.Bundle;

/** Reads a message's "gcm.n.*" notification keys from its extras. */
public class f_2 {
    private final Bundle data;

    public f_2(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    /** Whether the extras carry a notification (FCM marks one with gcm.n.e = "1"). */
    public static boolean z(Bundle data) {
        return data != null && ("1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.notification.e")));
    }

    /** The string under key. */
    public String w(String key) {
        return data.getString(key);
    }

    /** The localisation key of key; none here. */
    public String t(String key) {
        return null;
    }

    /** The localisation arguments of key; none here. */
    public Object[] s(String key) {
        return null;
    }

    /** The number under key, or null. */
    public Integer p(String key) {
        try {
            String value = data.getString(key);
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether key holds "1" or "true". */
    public boolean o(String key) {
        String value = data.getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /** The light settings; none here. */
    public int[] u() {
        return null;
    }

    /** The vibrate timings; none here. */
    public long[] r() {
        return null;
    }

    /** The event time; none here. */
    public Long x() {
        return null;
    }
}
