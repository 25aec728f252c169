/*
 * Packs a target object and an integer kind into a Runnable, so one class can carry many different
 * deferred actions. When run, the code casts target to whatever type the chosen branch expects, so
 * a mismatched pair fails with ClassCastException at run time rather than at construction. The
 * branches include UI updates such as showing or dismissing dialogs, requesting focus or layout,
 * and swapping in a cropped image. Others dispatch lifecycle events, write a list into
 * preferences, or pick the next screen after the splash. No state is kept beyond the two fields.
 */
package app.tasks

import consent.ConsentManager
import messaging.IntentTask
import throttle.Throttler
import errors.LaunchError
import hosts.LauncherHost
import settings.SettingsHolder
import listeners.NoOpClickListener
import prefs.PrefsListWriter
import launchers.ActivityLauncher
import actions.DeferredAction

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.lifecycle.K_2
import androidx.lifecycle.Lifecycle

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.k_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.e_2
import com.zennevik.minovan.activity.BrataTroStatusActivity
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.MainActivity
import com.zennevik.minovan.activity.PromptAIStatusActivity
import com.zennevik.minovan.activity.SplashActivity
import com.zennevik.minovan.design.RotationImageView
import com.zennevik.minovan.editor.CreateEmojiActivity
import com.zennevik.minovan.editor.CropActivity
import com.zennevik.minovan.editor.EditorActivity
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager

import java.util.ArrayDeque

// Runs the action selected by kind on target
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0 through 28 each have their own branch; any other value, negatives included,
        // falls through to the last branch.
        when (kind) {
            28 -> (target as e_2).g()
            // When the layout has no edit text, the layout request is skipped.
            27 -> { val active = target as TextInputLayout; active.editText?.requestLayout() }
            26 -> { val field = target as com.google.android.material.textfield.i; val visible = field.h.isPopupShowing(); field.t(visible); field.m = visible }
            25 -> (target as com.google.android.material.textfield.c_2).t(true)
            // The follow-up is posted rather than run inline, so it runs on a later pass of the
            // view's message queue, after focus has been requested.
            24 -> { val et = target as EditText; et.requestFocus(); et.post(com.google.android.material.bottomappbar.a_2(1, et)) }
            23 -> MaxAdPlacer.c(target as MaxAdPlacer)
            22 -> MaxNativeAdView.c(target as MaxNativeAdView)
            21 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            20 -> k_2.b(target as k_2)
            19 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            18 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            17 -> MaxFullscreenAdImpl.b_2.d(target as MaxFullscreenAdImpl.b_2)
            16 -> MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)
            15 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            14 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            // This builds a new action with kind 29 and enqueues it on the holder's queue instead
            // of running it now.
            13 -> { val holder = target as SettingsHolder; val action = DeferredAction(holder, 29); (holder.queue as NoOpClickListener).enqueue(action) }
            // The failure is reported through the launcher's onError callback instead of being
            // thrown from run.
            12 -> ((target as LauncherHost).launcher() as ActivityLauncher).onError(LaunchError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4))
            // Pause is dispatched before the stop check, so when both guards are zero a single run
            // sends ON_PAUSE and then ON_STOP.
            11 -> { val it = target as K_2; if (it.b == 0) { it.c = true; it.f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE) }; if (it.a == 0 && it.c) { it.f.handleLifecycleEvent(Lifecycle.Event.ON_STOP); it.d = true } }
            10 -> Throttler.flush(target as Throttler)
            9 -> (target as EditorActivity).loadingDialog.show()
            // The image view is redrawn with the cropped bitmap before the loading view's
            // animation is cleared and the view is hidden.
            8 -> { val act = target as CropActivity; (act.binding.imageView as RotationImageView).invalidate(); (act.binding.imageView as RotationImageView).setImage(act.bitmap); (act.binding.loadingView as View).clearAnimation(); (act.binding.loadingView as View).visibility = View.GONE }
            // If no loading dialog exists, nothing is dismissed.
            7 -> { val act = target as CreateEmojiActivity; act.loadingDialog?.dismiss() }
            // trySetResult leaves an already completed task unchanged, so finishing late after
            // normal completion is harmless.
            6 -> { val task = target as IntentTask; Log.w("FirebaseMessaging", "Service took too long to process intent: " + task.intent.action + " finishing."); task.completion.trySetResult(null) }
            5 -> {
                val writer = target as PrefsListWriter
                // Holding the deque's monitor keeps other code that locks it from changing the
                // items while they are serialized.
                synchronized(writer.items as ArrayDeque<*>) {
                    val editor = (writer.prefs as SharedPreferences).edit()
                    val key = writer.key as String
                    val builder = StringBuilder()
                    // Every item is followed by the separator, so items a and b with a comma give
                    // "a,b," and an empty deque stores an empty string.
                    for (s in writer.items as ArrayDeque<String>) {
                        builder.append(s)
                        builder.append(writer.separator as String)
                    }
                    // commit writes synchronously on the current thread while the deque lock is
                    // still held.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            4 -> ConsentManager.runDeferred(target as ConsentManager)
            // A missing isFirstRun flag reads as false and leads to the login screen; both paths
            // finish the splash so back navigation does not return to it.
            3 -> { val act = target as SplashActivity; if (act.getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", false)) { act.startActivity(Intent(act, MainActivity::class.java)); act.finish() } else { act.startActivity(Intent(act, LoginActivity::class.java)); act.finish() } }
            2 -> (target as PromptAIStatusActivity).refreshStatus()
            1 -> (target as BrataTroStatusActivity).refreshStatus()
            0 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            else -> BiddingBaseManager.c(target as BiddingBaseManager)
        }
    }
}
