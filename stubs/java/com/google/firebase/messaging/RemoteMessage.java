/* Stand-in for Firebase Cloud Messaging class com.google.firebase.messaging.RemoteMessage (not served here): only the members this app calls. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A message's raw extras (field a) and its parsed notification (field c, set by the app when null). */
public class RemoteMessage {
    public final Bundle a;
    public R5.t_2 c;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.a = bundle == null ? new Bundle() : bundle;
    }

    /** Data payload: the extras minus the reserved keys ("google.*", "gcm.*", "from", "message_type", "collapse_key"). */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<String, String>();
            for (String key : a.keySet()) {
                Object value = a.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    public String getFrom() {
        return a.getString("from");
    }

    public String getMessageId() {
        String id = a.getString("google.message_id");
        return id != null ? id : a.getString("message_id");
    }
}
