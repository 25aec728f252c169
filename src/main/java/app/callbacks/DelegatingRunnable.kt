/*
 * Runs one of nine actions chosen by opcode, with first, second and flag cast inside each branch
 * as needed. Most branches pass the three values unchanged to static methods of other classes.
 * Branch 2 writes a preference and sets or clears the notification delegate, and it always
 * completes the given task. Every other opcode treats first as a StickerOptionsFragment, closes
 * its dialog, and either opens the video trimmer for a file or shows an error toast, depending on
 * flag.
 */
package app.callbacks

import app.callbacks2.showToast
import app.home.StickerOptionsFragment

import notification.NotificationDelegates
import preferences.SharedPreferencesProvider

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.util.Log

import com.applovin.impl.c0_2
import com.applovin.impl.l2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.media.d7_2
import com.inmobi.media.f5_2
import com.inmobi.media.f7_2
import com.inmobi.media.u2_2
import com.ironsource.el
import com.ironsource.sdk.controller.v_2
import com.zennevik.minovan.editor.VideoTrimmerActivity
import com.unity3d.mediation.LevelPlayAdInfo

import java.io.File

/**
 * The primary constructor takes first, flag, second, opcode; the two secondary constructors only
 * reorder these, and the first of them fixes opcode to 0.
 */
class DelegatingRunnable(
    val first: Any?,
    val flag: Boolean,
    val second: Any?,
    val opcode: Int

) : Runnable {

    constructor(first: d7_2, second: f7_2, flag: Boolean) :
            this(first, flag, second, 0)

    constructor(flag: Boolean, first: Any?, second: Any?, opcode: Int) :
            this(first, flag, second, opcode)

    override fun run() {

        when (opcode) {

            0 -> {
                d7_2.a(first as d7_2, second as f7_2, flag)
                return
            }

            1 -> {
                u2_2.c(first as String, flag, second as f5_2)
            }

            2 -> {

                val context = first as Context
                val tcs = second as TaskCompletionSource<Void?>

                // The task is completed on every path, including failures
                try {
                    // The work runs only when the calling binder uid matches this app's uid;
                    // otherwise it logs and returns, and the finally block still completes the
                    // task.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + context.packageName
                        )
                        return
                    }

                    // The initialized flag is written with apply, which saves in the background,
                    // before the delegate is changed.
                    val editor = SharedPreferencesProvider.getPreferences(context).edit()
                    editor.putBoolean(
                        "proxy_notification_initialized",
                        true
                    )
                    editor.apply()

                    val notificationManager = context.getSystemService(
                        NotificationManager::class.java
                    )
                    // A true flag sets the delegate; a false flag clears it only when the current
                    // delegate is exactly com.google.android.gms, leaving any other delegate in
                    // place.
                    if (flag) {
                        NotificationDelegates.setDelegate(notificationManager)
                    } else {
                        if ("com.google.android.gms" == notificationManager.getNotificationDelegate()) {
                            NotificationDelegates.clearDelegate(notificationManager)
                        }
                    }
                } finally {
                    // trySetResult does not throw if the task already has a result, so this is
                    // harmless on every exit path.
                    tcs.trySetResult(null)
                }
            }

            3 -> {
                c0_2.a(first as c0_2, flag, second as Runnable)
            }

            4 -> {
                l2_2.A(flag, first as MaxAdRevenueListener, second as MaxAd)
            }

            5 -> {
                l2_2.H(flag, first as MaxAdRequestListener, second as String)
            }

            6 -> {
                el.g(flag, first as LevelPlayAdInfo, second as el)
            }

            7 -> {
                v_2.r_2.b(first as v_2.r_2, flag, second as String)
            }

            else -> {

                val optionsFragment = first as StickerOptionsFragment
                // The null check and isShowing test guard the dismiss, so a missing or hidden
                // dialog is skipped.
                if (optionsFragment.dialog != null &&
                    optionsFragment.dialog!!.isShowing
                ) {
                    optionsFragment.dialog!!.dismiss()
                }
                // When flag is true, second must be a File whose absolute path is sent with the
                // fragment's identifier; when false, second is ignored. requireActivity throws
                // IllegalStateException if the fragment is detached.
                if (flag) {
                    val intent = Intent(
                        optionsFragment.requireActivity(),
                        VideoTrimmerActivity::class.java
                    )
                    intent.putExtra(
                        "EXTRA_PATH",
                        (second as File).absolutePath
                    )
                    intent.putExtra(
                        "identifier",
                        optionsFragment.identifier
                    )
                    optionsFragment.startActivity(intent)
                } else {
                    val main =
                        optionsFragment.requireActivity()
                    showToast(main, "Something went wrong...")

                }

            }
        }
    }
}
