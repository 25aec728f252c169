/*
 * StickerDetailTask is an Action whose private constructor stores a mode together with an untyped
 * target, a string and an integer, and invoke casts the target back according to the mode. Two
 * public constructors take the same types in swapped order, (position, fileName) for mode 0 and
 * (fileName, position) for mode 1, so argument order alone picks the action. Mode 0 re-saves a
 * sticker's file as original.png and opens the crop screen. Mode 1 shows a removal confirmation
 * dialog. Mode 2 builds an array of ImageRequest values from a prefix and a list of names.
 */
package app.callbacks3

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.buffer.ImageRequestParams
import app.ui.DialogBuilder
import app.utils.BitmapSaver
import app.actions.Action
import com.facebook.imagepipeline.nativecode.c_2
import com.zennevik.minovan.R
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.editor.CropActivity
import d9.g_2 as ImageRequest
import serialization.internal.ImageRequestConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class StickerDetailTask private constructor(
    private val mode: Int,
    private val target: Any,
    private val fileName: String,
    private val position: Int
) : Action {


    constructor(activity: SavedStickerDetailActivity, position: Int, fileName: String) : this(
        0, activity, fileName, position
    )

    constructor(activity: SavedStickerDetailActivity, fileName: String, position: Int) : this(1, activity, fileName, position)

    /**
     * Here count is stored as position and prefix as fileName, with params as the target.
     */
    constructor(count: Int, prefix: String, params: ImageRequestParams) : this(2, params, prefix, count)

    override fun invoke(): Any? {
        return when (mode) {
            // Reload the sticker image and open it in the crop screen
            0 -> {
                val activity = target as SavedStickerDetailActivity
                // stickers!! throws if the list is null, and position must be a valid index, or
                // the lookup throws IndexOutOfBoundsException.
                val imageFileName = activity.stickerPack.stickers!![position].imageFileName
                val imageId = activity.stickerPack.stickers!![position].imageId
                val storageDir = activity.applicationContext.filesDir
                var image:Bitmap? = null
                // A missing file only prints a stack trace, so image stays null and is still
                // passed to saveBitmap.
                try {
                    // The path is filesDir joined with fileName; use closes the stream, and
                    // decodeStream can still yield null for data it cannot decode.
                    image = FileInputStream(File("$storageDir/$fileName")).use { BitmapFactory.decodeStream(it) }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                BitmapSaver.saveBitmap(activity.applicationContext, image, "original.png")

                // opens crop activity
                val i = Intent(activity.applicationContext, CropActivity::class.java)
                i.putExtra("isAnimated", activity.isAnimated)
                i.putExtra("identifier", activity.identifier)
                // The position is sent as a String, so the crop screen must read it as a string
                // extra.
                i.putExtra("stickerPosition", position.toString())
                i.putExtra("imageId", imageId)
                activity.startActivity(i)
            }

            // Ask for confirmation before removing the sticker
            1 -> {
                val activity = target as SavedStickerDetailActivity
                val builder = DialogBuilder(activity)
                // The message is the remove_sticker text with "?" appended.
                val message = activity.getString(R.string.remove_sticker) + "?"
                builder.setMessage(message)
                builder.setNegativeButton(
                    activity.getString(R.string.cancel), DismissDialogListener(0)
                )
                // Deletion happens only from the positive button, through ConfirmDeleteListener
                // with the same fileName and position; cancel just dismisses.
                builder.setPositiveButton(
                    activity.getString(R.string.delete_sticker), ConfirmDeleteListener(activity, fileName, position)
                )
                val alert = builder.build()
                alert.show()
            }

            else -> {
                // The array has count slots, and a negative count throws
                // NegativeArraySizeException. Each slot i gets the key "prefix.names[i]", so
                // prefix "a" with names x and y and count 2 gives "a.x" and "a.y". names must hold
                // at least count entries.
                val nArr = arrayOfNulls<ImageRequest>(position)
                for (i in 0 until position) {
                    nArr[i] = c_2.e(
                        "$fileName.${(target as ImageRequestParams).names[i]}",
                        ImageRequestConfig.defaultConfig,
                        arrayOf()
                    )
                }
                // Mode 2 returns the filled array as the value of invoke; a count of 0 returns an
                // empty array.
                nArr
            }

        }
    }
}
