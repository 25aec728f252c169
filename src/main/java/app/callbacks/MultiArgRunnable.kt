/*
 * Holds five untyped arguments and a kind, so one Runnable class can defer several five-argument
 * calls; run casts each argument to the type its branch needs. Kinds 0, 2, 3 and 4 forward to
 * static helpers of imported classes, and every other kind except 1 forwards to a load helper.
 * Kind 1 finishes adding a GIF sticker in SavedStickerDetailActivity: it looks up the created
 * pack, builds the sticker file's path under the activity's files directory, and then either
 * uploads it or adds it to the local pack and refreshes the list.
 */
package app.callbacks

import loading.LoadContext
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import com.applovin.impl.h2_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.t2_2
import com.applovin.sdk.AppLovinAd
import com.inmobi.media.i2_2
import com.inmobi.media.n2
import com.inmobi.media.o2_2
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.whatsappCode.addGifStickerToStickerPack
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import com.vungle.ads.internal.downloader.k_2
import com.vungle.ads.internal.util.m_2
import java.io.File

/**
 * Argument order is positional and fixed for each kind; swapping two values of the same type, such
 * as the four strings of kind 1, compiles and runs but passes the wrong data.
 */
class MultiArgRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val secondArg = this.second
        val firstArg = this.first
        val thirdArg = this.third
        val fifthArg = this.fifth
        val fourthArg = this.fourth

        when (this.kind) {
            0 -> n2.a(firstArg as n2?, secondArg as i2_2?, thirdArg as Handler?, fourthArg as o2_2?, fifthArg as WebView?)
            1 -> { // add a GIF sticker to the saved pack
                // Kind 1 expects the pack id, the activity, the file name, id and token in that
                // order, all non-null; a null or mistyped argument throws at these casts.
                val packId = firstArg as String
                val activity = secondArg as SavedStickerDetailActivity
                val id = fourthArg as String
                val token = fifthArg as String

                // The lookup result may be null; only the upload path dereferences it with !!, so
                // a missing pack throws there and not on the local paths.
                val createdPackModel = getCreatedPackById(packId)

                val fileName = thirdArg as String
                // The path is the pack identifier followed by the file name inside filesDir; for
                // example, identifier "p1" and file "a.gif" give filesDir/p1/a.gif.
                val file = File(
                    activity.filesDir,
                    "${activity.stickerPack.identifier}/$fileName"
                )

                // There are three outcomes. With id and token both non-empty, a non-empty private
                // key uploads the file, and an empty key adds it locally and also calls
                // checkAndSyncPack. If either id or token is empty, the file is added locally
                // without that sync.
                if (id.isNotEmpty() && token.isNotEmpty()) {
                    if (activity.createdStickerPack.privateKey.isNotEmpty()) {
                        // activity.dialog is not dismissed on this path, unlike on the two local
                        // paths.
                        activity.uploadPackImage(
                            file,
                            createdPackModel!!.community_id,
                            activity.isAnimated,
                            fileName,
                            "",
                            null,
                        )
                    } else {
                        activity.dialog.dismiss()
                        addGifStickerToStickerPack(
                            activity,
                            activity.stickerPack,
                            fileName,
                            "",
                        )
                        // The list is refreshed after the sticker is added, so it includes the new
                        // entry.
                        activity.refreshStickerList()
                        activity.checkAndSyncPack()
                    }
                } else {
                    activity.dialog.dismiss()
                    addGifStickerToStickerPack(
                        activity,
                        activity.stickerPack,
                        fileName,
                        "",
                    )
                    activity.refreshStickerList()
                }
            }
            2 -> h2_2.b(
                firstArg as h2_2?,
                secondArg as androidx.lifecycle.Lifecycle?,
                thirdArg as AppLovinAd?,
                fourthArg as ViewGroup?,
                fifthArg as Context?,
            )
            3 -> MediationServiceImpl.e(
                firstArg as MediationServiceImpl?,
                secondArg as t2_2?,
                thirdArg as com.applovin.impl.mediation.g_2?,
                fourthArg as Activity?,
                fifthArg as com.applovin.impl.mediation.ads.a_2.a_3?
            )
            4 -> com.applovin.impl.z0.e(
                firstArg as com.applovin.impl.z0?,
                secondArg as View?,
                thirdArg as FrameLayout?,
                fourthArg as ViewTreeObserver?,
                fifthArg as GlobalLayoutCallback?,
            )
            else -> com.vungle.ads.internal.load.f_2.a(
                firstArg as com.vungle.ads.internal.load.e_2?,
                secondArg as LoadContext?,
                thirdArg as m_2?,
                fourthArg as k_2?,
                fifthArg as com.vungle.ads.internal.executor.e_2?,
            )
        }
    }
}
