/*
 * Runs one of several jobs as a Runnable, chosen by mode: mode 0 saves a bitmap as a new sticker,
 * and the other modes call static mediation-service methods. The private constructor keeps
 * everything in untyped slots, and each public constructor fills them in its own order. run casts
 * the slots back by mode, so a slot's meaning depends on mode: in mode 0, payload holds the file
 * name, extra the pack and callback the file.
 */
package app.callbacks3

import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import app.utils.BitmapSaver
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.q2_2
import com.applovin.impl.t2_2
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.updateStickerPack
import java.io.File

/**
 * Mode 0 saves a new sticker into the pack of a [SavedStickerDetailActivity];
 * the other modes forward their slots to the ad mediation service.
 */
class StickerSaveTask private constructor(
    val mode: Int,
    val host: Any?,
    val subject: Any?,
    val name: Any?,
    val params: Any?,
    val payload: Any?,
    val extra: Any?,
    val callback: Any?
) : Runnable {

    /**
     * Ad constructor: the Activity goes into extra and the listener into callback. Mode must be
     * nonzero, since mode 0 would cast these slots as sticker data.
     */
    constructor(
        impl: MediationServiceImpl?,
        subject: Any?,
        name: Any?,
        params: Any?,
        payload: Any?,
        activity: Activity?,
        listener: com.applovin.impl.mediation.ads.a_2.a_3?,
        mode: Int
    ) : this(mode, impl, subject, name, params, payload, activity, listener)

    /**
     * Sticker constructor, always mode 0: file goes into callback and fileName into payload.
     */
    constructor(
        activity: SavedStickerDetailActivity,
        bitmap: Bitmap,
        name: String,
        params: String,
        pack: CreatedPackModel?,
        file: File,
        fileName: String
    ) : this(0, activity, bitmap, name, params, fileName, pack, file)

    private fun saveSticker() {
        val activity = host as SavedStickerDetailActivity
        val bitmap = subject as Bitmap
        // Writes the bitmap to custom.png before any branch, so this happens on every path.
        BitmapSaver.saveBitmap(activity.applicationContext, bitmap, "custom.png")
        val length = (name as String).length
        val fileName = payload as String
        // When name and params are both non-empty, the path may upload the sticker and otherwise
        // ends with a sync; when either is empty, the sticker is only added locally.
        if (length > 0 && (params as String).length > 0) {
            if (activity.createdStickerPack.privateKey.length > 0) {
                val pack = extra as CreatedPackModel?
                if (pack!!.isCreated == true) {
                    activity.dialog.show()
                    activity.uploadPackImage(callback as File, pack.community_id, activity.isAnimated, fileName, fileName, bitmap)
                    return
                }
            }
            // Appends a Sticker named fileName to the pack's list and writes the list back to the
            // pack.
            val stickers = activity.stickerPack.stickers as ArrayList<Sticker>
            stickers.add(Sticker(fileName, ArrayList()))
            activity.stickerPack.stickers = stickers
            // A pack with no tray image yet takes this bitmap as its tray icon and tray image.
            if (activity.stickerPack.trayImageFile.isEmpty()) {
                BitmapSaver.saveTrayIcon(activity.applicationContext, bitmap, activity.stickerPack.identifier)
                val trayImage = BitmapSaver.saveTrayImage(activity.applicationContext, bitmap, activity.identifier)
                activity.stickerPack.trayImageFile = trayImage
            }
            // Persists the pack, redraws the list and then syncs; the else branch does the same
            // steps without the sync.
            updateStickerPack(activity.stickerPack)
            activity.refreshStickerList()
            activity.checkAndSyncPack()
        } else {
            val stickers = activity.stickerPack.stickers as ArrayList<Sticker>
            stickers.add(Sticker(fileName, ArrayList()))
            activity.stickerPack.stickers = stickers
            if (activity.stickerPack.trayImageFile.isEmpty()) {
                BitmapSaver.saveTrayIcon(activity.applicationContext, bitmap, activity.stickerPack.identifier)
                val trayImage = BitmapSaver.saveTrayImage(activity.applicationContext, bitmap, activity.identifier)
                activity.stickerPack.trayImageFile = trayImage
            }
            updateStickerPack(activity.stickerPack)
            activity.refreshStickerList()
        }
    }

    override fun run() {
        when (mode) {
            0 -> saveSticker()
            1 -> MediationServiceImpl.a(
                host as MediationServiceImpl?,
                subject as com.applovin.impl.mediation.g_2?,
                name as String?,
                params as MaxAdapterParametersImpl?,
                payload as q2_2?,
                extra as Activity?,
                callback as com.applovin.impl.mediation.ads.a_2.a_3?
            )
            else -> {
                // Modes other than 0 and 1 send the same slots to the other mediation entry point,
                // with a ViewGroup in params and a Lifecycle in payload.
                val activity = extra as Activity?
                MediationServiceImpl.h(
                    host as MediationServiceImpl?,
                    subject as t2_2?,
                    name as com.applovin.impl.mediation.g_2?,
                    params as ViewGroup?,
                    payload as androidx.lifecycle.Lifecycle?,
                    activity,
                    callback as com.applovin.impl.mediation.ads.a_2.a_3?
                )
            }
        }
    }
}
