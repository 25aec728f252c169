/*
 * Runs one of many deferred calls chosen by an integer kind, holding the call's four arguments in
 * untyped slots until run() casts them to the types that branch needs. The secondary constructors
 * only reorder their parameters into the primary one, so a caller can pass values in the order of
 * the call it defers; the one taking an n_2 also fixes the kind at 18. Most branches forward
 * straight to ad SDK routines. Kind 6 hands a transport event to a registered backend and reports
 * the outcome to a callback, kind 22 saves a sticker tray image, and any kind no branch matches
 * persists session user metadata.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.G6
import com.inmobi.media.S7_2
import com.inmobi.media.f5_2
import com.inmobi.media.hd
import com.inmobi.media.id
import com.inmobi.media.z6
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.rr
import com.ironsource.sr
import com.ironsource.yr
import com.zennevik.minovan.whatsappCode.StickerPack

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

import app.adinit.InitCallback
import app.assets.AssetCallback
import app.backend.DecoratingBackend
import app.utils.BitmapSaver
import app.callbacks2.DispatchTask
import app.crashmeta.SessionMetadata
import app.delivery.ScheduleCallback
import app.installation.MetadataFileStore
import app.installation.UserIdJson
import app.scheduling.EventScheduler
import app.sticker.ui3.MyPacksFragment
import app.storage.EventDatabase
import app.transport.EventTarget
import app.transport.TransportEvent
import app.util.CloseUtils

/**
 * The four slots carry no fixed type; each branch of run() decides which slot becomes which
 * parameter. For kind 6, for example, target is the EventScheduler, context the EventTarget, name
 * the ScheduleCallback and extra the TransportEvent.
 */
class CallbackRunnable(
    val kind: Int,
    val target: Any?,
    val name: Any?,
    val context: Any?,
    val extra: Any?,
    // only distinguishes this constructor's signature from the others
    flag: Boolean
) : Runnable {


    constructor(kind: Int, name: String?, target: Any?, context: Any?, extra: Any?
    ) : this(kind, target, name, context, extra, false)


    /**
     * Takes a Context first and kind last; the values land in the same slots as with the primary
     * constructor, and only the parameter order differs.
     */
    constructor(context: Context?, target: Any?, name: Any?, extra: Any?,
        kind: Int
    ) : this(kind, target, name, context, extra, false)


    constructor(target: Any?, context: Any?, name: Any?, extra: Any?,
        kind: Int
    ) : this(kind, target, name, context, extra, false)



    /**
     * Fixes kind at 18, whose branch passes context, name, target and extra back to n_2.a in that
     * order.
     */
    constructor(context: Context?, name: String?, target: com.vungle.ads.internal.n_2?, extra: InitCallback?
    ) : this(18, target, name, context, extra, false)


    /**
     * extra is typed Comparable here, but run() still casts it per kind, so a kind whose branch
     * expects another type throws ClassCastException.
     */
    constructor(name: String?, target: Any?, context: Any?, extra: Comparable<*>?,
        kind: Int
    ) : this(kind, target, name, context, extra, false)


    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Nothing checks the slots first: a slot of the wrong type for the kind makes its cast
        // throw ClassCastException out of run(), and a kind that matches no branch runs the
        // session-metadata code at the end.
        when (kind) {
            0 ->
                G6.a(target as G6, context as Context, name as String, extra as z6)

            1 ->
               S7_2.a(name as String, target as S7_2, context as JSONObject, extra as String)

            2 ->
                hd.b(target as com.inmobi.media.h_2, context as AdConfig, name as id, extra as f5_2)

            3 ->
               InMobiSdk.a(context as Context, target as SdkInitializationListener, name as String, extra as JSONObject)

           4 ->
              IronSourceNativeAdAdapter.a(target as IronSourceNativeAdAdapter, context as JSONObject, extra as NativeAdSmashListener, name as String)

           5 ->
                LevelPlayNativeAd.b(target as LevelPlayNativeAd, context as AdapterNativeAdData, name as AdapterNativeAdViewBinder, extra as AdInfo)
            6 -> {
                // Kind 6 looks up the backend named by the destination, decorates the event with
                // it and schedules delivery, reporting the outcome to the callback instead of
                // throwing.
                val destination = context as EventTarget
                val backendName = destination.backendName
                val callback = name as ScheduleCallback
                val event = extra as TransportEvent
                val scheduler = target as EventScheduler
                val logger = EventScheduler.logger
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    // A missing backend is not thrown; the callback receives an
                    // IllegalArgumentException carrying the same message that is logged.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // If the registered backend is not a DecoratingBackend, the cast throws
                        // ClassCastException, and the catch below turns it into a failed callback.
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = DispatchTask(scheduler, destination, decorated, 5)
                        (guard as EventDatabase).runGuarded(task)
                        // Null signals success and is sent only after runGuarded returns normally.
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    // Exceptions from the lookup, the decoration or the guarded run end here and
                    // are passed to the callback rather than leaving run().
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }

            7 ->
               a1_2.b(target as a1_2, context as com.applovin.impl.adview.a_2, extra as Activity, name as String)

            8 ->
              com.applovin.impl.h_2.a(target as com.applovin.impl.h_2, context as com.applovin.impl.h_2.b_2, name as String, extra as String)

            9 ->
                h2_2.c(target as h2_2, context as Context, extra as AppLovinFullscreenAdViewObserver, name as ViewGroup)

            10 ->
                l2_2.r(target as AppLovinAdViewEventListener, context as AppLovinAd, name as AppLovinAdView, extra as AppLovinAdViewDisplayErrorCode)

            11 ->
                MaxFullscreenAdImpl.j(target as MaxFullscreenAdImpl, name as Activity, context as Context, extra as com.applovin.impl.mediation.d_2.b_2)

           12 ->
               MaxFullscreenAdImpl.c(target as MaxFullscreenAdImpl, name as String, context as String, extra as Activity)

           13 ->
                com.applovin.impl.sdk.c_2.b(target as com.applovin.impl.sdk.c_2, context as File, name as com.applovin.impl.sdk.c_2.c_3, extra as com.applovin.impl.sdk.c_2.a_2)

           14 ->
                ImageViewUtils.c(name as String, target as com.applovin.impl.sdk.j_2, context as ImageView, extra as Uri)
           15 ->
                z1_2.a(target as z1_2, name as String, context as y1, extra as JSONObject)

            16 ->
                MintegralMediationAdapter.a(target as MintegralMediationAdapter, name as MutableMap<String, Any>, context as Context, extra as InitializationCompleteCallback)
            17 ->
                yr.b(context as Context, target as rr, name as sr, extra as Context)

            18 ->
                com.vungle.ads.internal.n_2.a(context as Context, name as String, target as com.vungle.ads.internal.n_2, extra as InitCallback)

            19 ->
               com.vungle.ads.internal.load.c_2.b.a(target as File, context as com.vungle.ads.internal.load.c_2.b, name as com.vungle.ads.internal.downloader.i, extra as com.vungle.ads.internal.load.c_2)

            20 ->
                com.vungle.ads.internal.load.f_2.a.b(target as File, context as File, name as AssetCallback, extra as File)

            21 ->
                com.vungle.ads.internal.load.f_2.a.a(target as com.vungle.ads.internal.downloader.a_2, context as com.vungle.ads.internal.downloader.i, name as AssetCallback, extra as File)

            22 -> {
                // Kind 22: requireActivity throws IllegalStateException if the fragment is no
                // longer attached, in which case nothing is saved and the pack keeps its previous
                // tray file.
                val activity = (target as MyPacksFragment).requireActivity()
                val stickerBitmapFile = BitmapSaver.saveTrayImage(activity, context as Bitmap, name as String)
                (extra as StickerPack).trayImageFile = stickerBitmapFile
            }

            else ->  {
                // Fallback kind: writes the session's user ID file, then its custom keys, then its
                // rollouts, skipping each step when there is nothing to write.
                val metadata = target as SessionMetadata
                val reference = (metadata.userIdRef as AtomicMarkableReference<*>).reference as String?
                val sessionId = name as String?
                val store = metadata.store as MetadataFileStore
                // If no user ID is set, no user-data file is written for the session.
                if (reference != null) {
                    val userId = (metadata.userIdRef as AtomicMarkableReference<*>).reference as String?
                    val file = store.files.getSessionFile(sessionId, "user-data")
                    // Declared outside the try so that finally can close it; it stays null if
                    // opening the FileOutputStream throws, and closeQuietly is then handed null.
                    var bufferedWriter: BufferedWriter? = null
                    try {
                        // Produces a one-field object such as {"userId":"u1"}, written as UTF-8
                        // over the file's previous contents.
                        val userJson: JSONObject = UserIdJson()
                        userJson.put("userId", userId)
                        val json = userJson.toString()
                        bufferedWriter = BufferedWriter(
                            OutputStreamWriter(
                                FileOutputStream(file),
                                MetadataFileStore.UTF8
                            )
                        )
                        bufferedWriter.write(json)
                        bufferedWriter.flush()
                    } catch (e: Exception) {
                        // Write failures are only logged, so the keys and rollouts below are still
                        // written.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        CloseUtils.closeQuietly(bufferedWriter, "Failed to close user metadata file.")
                    }
                }
                val keys = context as Map<String, String>
                // An empty key map or rollout list skips its store call entirely.
                if (keys.isNotEmpty()) {
                    store.writeKeys(sessionId, keys, false)
                }
                val rollouts = extra as List<Any?>
                if (rollouts.isNotEmpty()) {
                    store.writeRollouts(sessionId, rollouts)
                }

                return
            }
        }
    }
}
