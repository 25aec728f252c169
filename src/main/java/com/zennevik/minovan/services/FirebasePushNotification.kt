/*
 * Receives push messages and, on Android 13 and above, drops them unless the POST_NOTIFICATIONS
 * permission is granted. For a data payload, the JSON in its "data" entry supplies title, body,
 * image, type and action value, which go with a random int to an ActivityCallback launched on an
 * IO coroutine scope. When the message's c is null and f_2.z accepts its a, the gcm.n.* keys are
 * read through an f_2 wrapper and a t_2 holding the body is stored into c. Token refreshes are
 * only logged.
 */
package com.zennevik.minovan.services

import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import R5.t_2
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.callbacks2.debugLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import kotlin.jvm.internal.Ref.ObjectRef
import m1.f_2
import notifications.ActivityCallback
import org.json.JSONException
import org.json.JSONObject

class FirebasePushNotification : FirebaseMessagingService() {
    /**
     * Every launch from onMessageReceived uses this scope, so the callback work runs on the IO
     * dispatcher, off the calling thread.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO)
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        debugLog("MyFirebaseMsgServiceFrom: ${remoteMessage.a.getString("from")}")
        // On API 33 and above, a denied permission returns before either payload is read, so
        // nothing is launched and only the sender line is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
            } else {
                return
            }
        }
        // An empty data map skips the launch. A non-empty map without a "data" key gives an empty
        // string, which JSONObject rejects, so every field becomes an empty string.
        if (remoteMessage.data.isNotEmpty()) {
            val string = remoteMessage.data["data"].orEmpty()
            debugLog("MyFirebaseMsgServiceMessage data payload: ${remoteMessage.data}")
            // Created holding null and handed to ActivityCallback as a shared reference; nothing
            // in this method reads it back.
            val notificationOpen = ObjectRef<Any?>()
            // The "data" entry holds a JSON object with title, body, image, type and
            // action_value. A missing key or unparsable entry yields empty strings.
            val jsonObject = try { JSONObject(string) } catch (e: JSONException) { JSONObject() }
            val title = jsonObject.optString("title")
            val body = jsonObject.optString("body")
            val notification_image = jsonObject.optString("image")
            val action = jsonObject.optString("type")
            val action_value = jsonObject.optString("action_value")
            // A new Random per message; the value can be negative or zero and is passed along
            // unchanged.
            val nextInt = Random().nextInt()
            coroutines.CoroutineLauncher.launch(serviceScope, null, ActivityCallback(
                notification_image,
                notificationOpen,
                action,
                this,
                action_value,
                nextInt,
                title,
                body,
                null
            ),3)
        }

        // Check if message contains a notification payload.
        if (remoteMessage.c == null && f_2.z(remoteMessage.a)) {
            // Reached only when c was null and f_2.z(a) returned true, so a c already present on
            // arrival is never replaced.
            val remoteMessage2 = f_2(remoteMessage.a)
            val builderRemote = t_2()
            remoteMessage2.w("gcm.n.title")
            remoteMessage2.t("gcm.n.title")
            val titleLocalizationKey: Array<Any>? = remoteMessage2.s("gcm.n.title")
            if (titleLocalizationKey != null) {
                val titleLocalizationArgs = arrayOfNulls<String>(titleLocalizationKey!!.size)
                for (i in titleLocalizationKey!!.indices) {
                    titleLocalizationArgs[i] = titleLocalizationKey!![i].toString()
                }
            }
            // Of all the values read from the wrapper, only the body is stored, in
            // builderRemote.a, and that is what the final log prints.
            builderRemote.a = remoteMessage2.w("gcm.n.body")
            remoteMessage2.t("gcm.n.body")
            val bodyLocalizationKey: Array<Any>? = remoteMessage2.s("gcm.n.body")
            if (bodyLocalizationKey != null) {
                val bodyLocalizationArgs = arrayOfNulls<String>(bodyLocalizationKey!!.size)
                for (i in bodyLocalizationKey!!.indices) {
                    bodyLocalizationArgs[i] = bodyLocalizationKey!![i].toString()
                }
            }
            remoteMessage2.w("gcm.n.icon")
            // sound2 is tried first; sound is read only when sound2 is null or empty.
            if (TextUtils.isEmpty(remoteMessage2.w("gcm.n.sound2"))) {
                remoteMessage2.w("gcm.n.sound")
            }
            remoteMessage2.w("gcm.n.tag")
            remoteMessage2.w("gcm.n.color")
            remoteMessage2.w("gcm.n.click_action")
            remoteMessage2.w("gcm.n.android_channel_id")
            // link_android takes precedence, and link is the fallback when it is null or empty.
            // Uri.parse runs only on a non-empty result.
            var link = remoteMessage2.w("gcm.n.link_android")
            if (TextUtils.isEmpty(link)) {
                link = remoteMessage2.w("gcm.n.link")
            }
            if (!TextUtils.isEmpty(link)) {
                Uri.parse(link)
            }
            remoteMessage2.w("gcm.n.image")
            remoteMessage2.w("gcm.n.ticker")
            remoteMessage2.p("gcm.n.notification_priority")
            remoteMessage2.p("gcm.n.visibility")
            remoteMessage2.p("gcm.n.notification_count")
            remoteMessage2.o("gcm.n.sticky")
            remoteMessage2.o("gcm.n.local_only")
            remoteMessage2.o("gcm.n.default_sound")
            remoteMessage2.o("gcm.n.default_vibrate_timings")
            remoteMessage2.o("gcm.n.default_light_settings")
            remoteMessage2.u()
            remoteMessage2.r()
            remoteMessage2.x()
            // Assigned last, after every key is read, so c stays null if any earlier call throws.
            remoteMessage.c = builderRemote
        }
        // Covers both a c set by the block above and one that was already present.
        if (remoteMessage.c != null) {
            debugLog("MyFirebaseMsgServiceMessage Notification Body: ${remoteMessage.c!!.a}")
        }
    }

    /**
     * Called with each new registration token, which is logged and then passed on.
     */
    override fun onNewToken(token: String) {
        debugLog("MyFirebaseMsgServiceRefreshed token: $token")
        sendRegistrationTokenToServer(token)
    }

    /**
     * The body is a single debugLog call with the token.
     */
    private fun sendRegistrationTokenToServer(token: String?) {
        debugLog("MyFirebaseMsgServicesendRegistrationTokenToServer($token)")
    }
}
