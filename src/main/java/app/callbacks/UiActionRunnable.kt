/*
 * Defers a single-argument action chosen by kind, keeping one receiver and one argument that run()
 * casts to the needed types when it executes. Some branches forward to ad SDK internals. Others
 * finish app screens: updating stored persons after a server reply, filling a package list,
 * swapping editor images, or completing pending results through a ReplySink, a CallbackHolder or a
 * TaskCompletionSource. Values wrapped in Ref holders are read only when run() executes, so the
 * last value assigned before that moment is the one used.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.adview.a_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.media.f5_2
import com.inmobi.media.i2_2
import com.inmobi.media.k_2
import com.inmobi.media.r1_2
import com.inmobi.media.u2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.zennevik.minovan.activity.StickerPackListActivity
import com.zennevik.minovan.avatar.PackageActivity
import com.zennevik.minovan.avatar.StatusActivity
import com.zennevik.minovan.avatar.model.AddPerson
import com.zennevik.minovan.avatar.model.PackageList
import com.zennevik.minovan.design.RotationImageView
import com.zennevik.minovan.editor.EditorActivity

import java.util.HashMap

import kotlin.jvm.internal.Ref

import app.zaltavik.PromptFragment
import app.dialogs.LoadingDialog
import app.avatar.PackageViewHolder
import app.avatar.PackageAdapter
import app.callbacks2.PersonStore
import app.callbacks2.finishAllActivities
import app.channel.ReplySink
import androidx.core.content.res.ResourcesCompat.FontCallback
import app.callbacks3.ActivityCallback
import billing.AppComponent
import app.holders.CallbackHolder
import app.maps.MapHandler
import app.messaging.MessageHandler
import app.platform.IntentHandler
import app.platform.PlatformError
import app.platform.ResultProducer
import app.results.ResultStatus
import app.polling.PollRunnable
import app.values.ResultValue

/**
 * A single runnable type that dispatches to one of several actions.
 *
 * kind  : action discriminator
 * target: the object whose method will be called
 * arg   : single argument (cast to the correct type at runtime)
 */
class UiActionRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 ->
                r1_2.b(target as k_2, arg as String)

            1 ->
                u2_2.a(target as i2_2, arg as f5_2)

            2 ->
                InMobiSdk.c(target as SdkInitializationListener, arg as String)

            3 ->
                LevelPlayNativeAd.e(target as LevelPlayNativeAd, arg as IronSourceError)

            4 ->
                (target as FontCallback).onFontRetrieved(arg as Typeface)

            // The IntRef's element is read at run time, so a count changed after the runnable was
            // created is the one shown.
            5 ->
                (target as StickerPackListActivity).updateProgress((arg as Ref.IntRef).element)

            // Kind 6 closes the progress dialog and shows the server message. It then copies the
            // returned server id and uid, plus the activity's payment and order ids, onto the
            // matching stored person and restarts navigation at StatusActivity.
            6 -> {
                val ctx = target as PackageActivity
                ctx.dialog.dismiss()
                val person = arg as AddPerson
                Toast.makeText(ctx.applicationContext, person.message, Toast.LENGTH_SHORT).show()
                val ps = PersonStore.getInstance().getPersons()
                // Every entry whose id equals personId is updated, not only the first; if none
                // match, the unchanged list is still saved.
                for (i in ps.indices) {
                    if (ps[i].id == ctx.personId) {
                        ps[i].server_id   = person.id.toString()
                        ps[i].server_uid  = person.uid
                        ps[i].payment_id  = ctx.paymentId.toString()
                        ps[i].orderId     = ctx.orderId.toString()
                    }
                }
                // Saving comes before any activity is finished, so the new ids are persisted
                // before the screens close.
                PersonStore.getInstance().savePersons(ps)
                finishAllActivities()
                val intent = Intent(ctx.applicationContext, StatusActivity::class.java)
                intent.putExtra("id", ctx.personId)
                ctx.startActivity(intent)
                ctx.finish()
            }

            7 -> {
                val packageList = (arg as PackageList).packages
                val ctx = target as PackageActivity
                // !! throws NullPointerException if the response handler was never set, before the
                // adapter is built.
                val responseHandler = ctx.responseHandler!!
                val permissionToken = ctx.scope
                val listener = ActivityCallback(ctx, 3)() as AppComponent
                val adapter = PackageAdapter(ctx, packageList, responseHandler, listener, permissionToken)
                ctx.binding.rvItems.adapter = adapter
            }

            // Kind 8 performs the same person update as kind 6 but without payment or order ids,
            // then hides the id layout and starts polling on the activity's handler; the runnable
            // is also stored in pollRunnable, so the activity holds the posted instance.
            8 -> {
                val ctx = target as StatusActivity
                ctx.dialog.dismiss()
                val person = arg as AddPerson
                Toast.makeText(ctx.applicationContext, person.message, Toast.LENGTH_SHORT).show()
                val ps = PersonStore.getInstance().getPersons()
                for (i in ps.indices) {
                    if (ps[i].id == ctx.personId) {
                        ps[i].server_id  = person.id.toString()
                        ps[i].server_uid = person.uid
                    }
                }
                PersonStore.getInstance().savePersons(ps)
                (ctx.binding.llIdLayout as LinearLayout).visibility = View.GONE
                val pollRunnable = PollRunnable(ctx, 6)
                ctx.pollRunnable = pollRunnable
                ctx.handler.post(pollRunnable)
            }

            9 ->
                ((target as PackageViewHolder).binding.label as TextView).text = arg as String

            10 ->
                MapHandler.handleMap(target as MapHandler, arg as HashMap<String, Any?>)

            11 ->
                (target as IntentHandler).handleIntent(arg as Intent)

            12 -> {
                // The task completes with produce()'s value, or with any Exception it throws, so
                // waiters on the task are released in both cases.
                val tcs = arg as TaskCompletionSource<Any?>
                val producer = target as ResultProducer
                try {
                    tcs.setResult(producer.produce())
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }

            // Reverses both animators in the same run, target first.
            13 -> {
                (target  as ObjectAnimator).reverse()
                (arg as ObjectAnimator).reverse()
            }

            14 -> {
                // Kind 14 hides the loading dialog, restores the overlay from the activity's
                // previewBitmap and puts the new bitmap in the rotation view.
                val ctx      = target as EditorActivity
                ctx.loadingDialog.dismiss()
                (ctx.binding.overlayImage as ImageView).setImageBitmap(ctx.previewBitmap)
                (ctx.binding.rotationImage as RotationImageView).setImage(arg as Bitmap)

            }

            15 ->
                MessageHandler.handleMessage(target as MessageHandler, arg as String)

            16 -> {
                // The ObjectRef element is read now, not when the runnable was created, so the
                // reply carries the last value stored in it.
                val a1 = (arg as Ref.ObjectRef<*>).element
                (target  as ReplySink).reply(a1)
            }

            17 -> {
                // Only the message is forwarded; it may be null, and the exception's type and
                // stack trace are dropped.
                val a1 = (arg as Exception).message
                (target  as ReplySink).reply(PlatformError(a1))
            }

            18 ->
                (target  as ReplySink).reply(arg)

            19 -> {
                val runnable = arg as Runnable
                val dispatcher = target as androidx.appcompat.app.n_2
                // The finally block makes dispatcher.a() run even when the wrapped runnable
                // throws; the exception still propagates out of run().
                try { runnable.run() } finally { dispatcher.a() }
            }

            // Kinds 20 to 22 look up the current callback when run() executes, so a callback
            // replaced after the runnable was created receives the reply.
            20 ->
                ((target as CallbackHolder).currentCallback() as ReplySink).replyStatus(arg as ResultStatus)

            21 -> {
                val callback = (target as CallbackHolder).currentCallback()
                val a1 = (arg as Ref.ObjectRef<*>).element
                (callback as ReplySink).reply(a1)
            }

            22 ->
                ((target as CallbackHolder).currentCallback() as ReplySink).reply(arg as ResultValue)

            // Passing false tells JobScheduler that the job is finished and does not need
            // rescheduling.
            23 ->
                (target as JobInfoSchedulerService).jobFinished(arg as JobParameters, false)

            24 -> {
                val fragment = target as PromptFragment
                // Nothing happens while an ad is still loading. Otherwise the dialog is closed and
                // the button re-enabled, then the loaded ad is shown, or, if loading failed,
                // showInterstitial runs and a failure toast appears.
                if (!fragment.loadingAd) {
                    (arg as LoadingDialog).dismiss()
                    if (fragment.adLoaded) {
                        (fragment.binding.imageView4 as TextView).isEnabled = true
                        fragment.showADJava()
                    } else {
                        (fragment.binding.imageView4 as TextView).isEnabled = true
                        fragment.showInterstitial()
                        Toast.makeText(fragment.requireActivity(), "Failed to load ad..Please try again later..", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            25 ->
                AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity, arg as Long)

            26 ->
                a_2.a(target as a_2, arg as MotionEvent)

            27 -> {
                val webView = arg as WebView
                a_2.t(target as a_2, webView)
            }

            28 ->
                a_2.n(target as a_2, arg as AppLovinAd)

            else ->
                com.applovin.impl.sdk.nativeAd.b_2.e(target as com.applovin.impl.sdk.nativeAd.b_2, arg as AppLovinNativeAdImpl)
        }
    }
}
