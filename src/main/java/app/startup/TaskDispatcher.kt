/*
 * Implements many unrelated callback and factory interfaces in one class. kind, fixed at
 * construction, picks the branch in the billing, extract, dispatch, create, onComplete and
 * then(Task) callbacks; the other callbacks behave the same for every kind. The handlers encode
 * payloads to bytes, read SDK levels and the device type, map state events to listener methods,
 * build registrar components and record task outcomes in shared preferences.
 */
package app.startup

import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResult
import app.components.ComponentFactory
import app.container.ComponentContainer
import app.encoding.Encoders
import app.extract.ValueExtractor
import app.callbacks2.PersonStore
import app.callbacks2.activityStack
import app.callbacks2.debugLog
import androidx.activity.result.ActivityResultCallback
import app.model.Payload
import app.result.ResultHolder
import app.transition.ListenerAction
import app.transition.StateListener
import app.transition.StateSource
import app.transport.TransportCallback
import app.transport.TransportHook
import app.version.VersionInfo
import app.version.VersionPublisher
import app.version.VersionRegistry
import app.version.VersionSource
import com.android.billingclient.api.i
import com.android.billingclient.api.q_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.inmobi.media.wa
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.SettingActivity
import com.zennevik.minovan.activity.SplashActivity
import com.zennevik.minovan.activity.StickerPackListActivity
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Shared callback implementation; [kind] selects the behaviour of each callback.
 */
class TaskDispatcher(val kind: Int) :
    ComponentFactory,
    q_2,
    OnCompleteListener<Any?>,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ActivityResultCallback<Any?>,
    Continuation<Any?, Any?>,
    ValueExtractor,
    TransportHook,
    ListenerAction,
    TransportCallback,
    SuccessContinuation<Any?, Any?>,
    VersionSource {

    override fun onError(e: Exception) {
    }

    /**
     * Encodes the Payload with the shared Encoders.encoder into an in-memory stream. On
     * IOException it returns whatever bytes were written before the failure instead of throwing,
     * so the result can be partial or empty.
     */
    override fun apply(obj: Any?): Any? {
        val payload = obj as Payload
        val encoder = Encoders.encoder
        var bytes: ByteArray
        val stream = ByteArrayOutputStream()
        try {
            encoder.encode(payload, stream)
            bytes = stream.toByteArray()
        } catch (e: IOException) {
            bytes = stream.toByteArray()
        }
        return bytes
    }

    override fun b(billingResult: i, list: List<*>?) {
        when (kind) {
            // Kind 3 passes the billing result and list to wa.a, and every other kind passes them
            // to wa.b.
            3 -> wa.a(billingResult, list)
            else -> wa.b(billingResult, list)
        }
    }

    override fun onActivityResult(obj: Any?) {
        val result = obj as ActivityResult

        val defaultValue = StickerPackListActivity.ZERO
        val resultCode = result.resultCode
        // Only result code 0 (Activity.RESULT_CANCELED) is inspected. A log line is written only
        // when the returned intent carries a validation_error string extra.
        if (resultCode == 0) {
            val intent = result.data
            if (intent != null) {
                intent.getStringExtra("validation_error")?.let {
                    debugLog("Validation failed:$it")
                }
            }
        }
    }

    override fun extract(context: Context?): String {
        // Every branch dereferences context with !!, so a null context throws
        // NullPointerException.
        return when (kind) {
            27 -> {
                val targetSdk = context!!.applicationInfo?.targetSdkVersion
                targetSdk?.toString() ?: ""
            }

            28 -> {
                var minSdk = ""
                val appInfo = context!!.applicationInfo
                if (appInfo != null) {
                    // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get
                    // an empty string.
                    if (Build.VERSION.SDK_INT >= 24) {
                        minSdk = appInfo.minSdkVersion.toString()
                    }
                }
                minSdk
            }

            else -> {
                val sdkInt = Build.VERSION.SDK_INT
                // The checks run in order and the first matching feature wins, so a device
                // reporting both television and watch yields "tv". Embedded is checked only from
                // API 26, and no match gives an empty string.
                when {
                    context!!.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                    context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                    context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                    sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                    else -> ""
                }
            }
        }
    }

    override fun dispatch(listener: StateListener, source: StateSource) {
        // Kinds 20 to 23 select start, end, cancel and pause, and any other kind resumes. Pause
        // and resume are called without the source.
        when (kind) {
            23 -> listener.onPause()
            20 -> listener.onStart(source)
            21 -> listener.onEnd(source)
            22 -> listener.onCancel(source)
            else -> listener.onResume()
        }
    }

    override fun create(componentContainer: ComponentContainer?): Any? {
        // Kinds 0, 1 and 2 call TransportRegistrar's c, b and a, and kind 6 calls
        // FirebaseInstallationsRegistrar.a. Every other kind builds a VersionPublisher over the
        // container's set of VersionInfo.
        return when (kind) {
            1 -> TransportRegistrar.b(componentContainer!!)
            2 -> TransportRegistrar.a(componentContainer!!)
            0 -> TransportRegistrar.c(componentContainer!!)
            6 -> FirebaseInstallationsRegistrar.a(componentContainer!!)
            else -> {
                val versions = componentContainer!!.setOf(VersionInfo::class.java)
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        // The instance is read again inside the class lock, so a thread that lost
                        // the race reuses the registry the winner stored instead of replacing it.
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                VersionPublisher(versions, registry)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Resets the stored rate count to 0 whether or not the task succeeded;
            // SharedPreferences.apply writes asynchronously.
            5 -> {
                val store = PersonStore.instance()
                store.prefs.edit().putInt(store.rateCountKey, 0).apply()
            }

            9 -> {
                val defaultValue = SettingActivity.defaultValue
            }

            10 -> {
                val defaultValue = SplashActivity.DEFAULT_VALUE
                task.isSuccessful
                val stack = activityStack
            }

            else -> {
                val defaultValue = SplashActivity.DEFAULT_VALUE
                // The default branch stores the task outcome as the topic-subscribe flag: true on
                // success, false otherwise.
                if (!task.isSuccessful) {
                    val store = PersonStore.instance()
                    store.prefs.edit().putBoolean(store.isFirebaseTopicSubscribeKey, false).apply()
                } else {
                    val store = PersonStore.instance()
                    store.prefs.edit().putBoolean(store.isFirebaseTopicSubscribeKey, true).apply()
                }
                val stack = activityStack
            }
        }
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        val mainActivity = MainActivity.instance
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val mainActivity = MainActivity.instance
    }

    override fun then(task: Task<Any?>): Any? {
        // The incoming task is not inspected: kind 15 yields 403 and every other kind yields -1.
        return when (kind) {
            15 -> 403
            else -> -1
        }
    }

    override fun then(obj: Any?): Task<Any?> {
        // The input is only cast, so a non-null value of another type throws ClassCastException.
        // The returned task is already complete with a null result.
        val result = obj as ResultHolder?
        return Tasks.forResult(null)
    }

}
