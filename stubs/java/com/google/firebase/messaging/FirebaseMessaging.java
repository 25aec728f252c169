/* Stand-in for Firebase Cloud Messaging class com.google.firebase.messaging.FirebaseMessaging (not served here): only the members this app calls. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** No messaging service here: topic subscriptions are only remembered in memory. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Set<String> TOPICS = Collections.synchronizedSet(new LinkedHashSet<String>());

    /** Completes with this instance once topic subscriptions can be made (at once here). */
    public final Task<FirebaseMessaging> h = Tasks.forResult(this);

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        TOPICS.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        TOPICS.remove(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far in this process. */
    public static Set<String> subscribedTopics() {
        synchronized (TOPICS) {
            return Collections.unmodifiableSet(new LinkedHashSet<String>(TOPICS));
        }
    }

    public Task<String> getToken() {
        return Tasks.forResult(null);
    }

    public Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }

    public boolean isAutoInitEnabled() {
        return false;
    }

    public void setAutoInitEnabled(boolean enable) {
    }
}
