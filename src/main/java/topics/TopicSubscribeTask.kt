package topics

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Once messaging is ready, subscribes it to topic (kind 10) or unsubscribes it (any other kind).
 * The result is typed Any? so that the app's OnCompleteListener<Any?> dispatchers can follow it.
 */
class TopicSubscribeTask(private val topic: String, private val kind: Int) : SuccessContinuation<FirebaseMessaging, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun then(messaging: FirebaseMessaging): Task<Any?> =
        (if (kind == 10) messaging.subscribeToTopic(topic) else messaging.unsubscribeFromTopic(topic)) as Task<Any?>
}
