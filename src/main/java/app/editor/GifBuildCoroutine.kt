/*
 * Renders the emoji builder's layers into an animated GIF, then opens EditorActivity. The eye and
 * mouth sources are downloaded into filesDir/temp_files and decoded into selectedImages and
 * selectedEmojis, and the longer of the two sequences sets the frame count. Each frame is a fresh
 * 512×512 canvas holding the current eye and mouth frames plus the activity's still layers, and a
 * copy of it goes into recentImages. The shorter sequence either loops or holds its last frame.
 * The frames are encoded to temp_files/custom.gif with one shared delay, and a TaskRunnable is
 * posted to the UI thread before the activity starts.
 */
package app.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import app.callbacks2.debugLog
import app.tasks.TaskRunnable
import app.utils.BitmapSaver
import com.zennevik.minovan.editor.CreateEmojiActivity
import com.zennevik.minovan.editor.EditorActivity
import com.waynejo.androidndkgif.GifDecoder
import com.waynejo.androidndkgif.GifEncoder
import java.io.File

suspend fun GifBuildCoroutine(activity: CreateEmojiActivity) {
    // temp_files holds both downloads and the output GIF; mkdirs creates it the first time.
    val file = File(activity.filesDir, "temp_files")
    if (!file.exists()) {
        file.mkdirs()
    }
    
    val decoderEye = GifDecoder()
    val decoderMouth = GifDecoder()
    // Each save decodes the frames of the parts picked for it.
    activity.selectedImages.clear()
    activity.selectedEmojis.clear()

    val width: Int
    var delay: Int
    var widthEye = 0
    var widthMouth = 0
    
    debugLog("url_eye : "+activity.eyeUrl)
    debugLog("url_mouth : "+activity.mouthUrl)

    // eyeUrl and mouthUrl must be non-null or the !! throws; an empty string means that part has
    // no animation.
    if (activity.eyeUrl!!.length > 0) {

        BitmapSaver.downloadFile(activity.applicationContext, activity.eyeUrl.toString(), "temp_files/01.gif")

        // If this fails, selectedImages stays empty and widthEye stays 0. The eye layer is then
        // skipped, or, when there is no mouth URL either, width becomes 0.
        val success = decoderEye.c(file.absolutePath+"/01.gif")
        if (success) {
            val length = decoderEye.c
            for (i in 0..<length) {
                activity.selectedImages.add(decoderEye.b(i))
            }

            // The same decoder value bounds the loop above and becomes widthEye, so widthEye
            // equals the number of eye frames added.
            widthEye = decoderEye.c
            // The frame delay comes from the eye GIF, or from the mouth GIF when the eye GIF is
            // missing or fails to load.
            delay = decoderEye.a()
        }  else {
            delay = 0
        }
    } else {
        delay = 0
    }

    if (activity.mouthUrl!!.length > 0) {
        BitmapSaver.downloadFile(activity.applicationContext, activity.mouthUrl.toString(), "temp_files/02.gif")
        val success = decoderMouth.c(file.absolutePath+"/02.gif")
        if (success) {
            val len = decoderMouth.c
            for (i in 0..<len) {
                activity.selectedEmojis.add(decoderMouth.b(i))
            }
            widthMouth = decoderMouth.c
            if (delay == 0) {
                delay = decoderMouth.a()
            }
        }
    }
    // The frame count depends on which URLs are non-empty, not on whether decoding worked. It is 0
    // with neither URL, the single part's count with one, and the larger count with both: eye 4
    // and mouth 10 give width 10.
    if (activity.eyeUrl!!.isEmpty() && activity.mouthUrl!!.isEmpty()) {
        width = 0
    } else if (activity.eyeUrl!!.isNotEmpty() && activity.mouthUrl!!.isEmpty()) {
        width = widthEye
    } else if (activity.eyeUrl!!.isEmpty() && activity.mouthUrl!!.isNotEmpty()) {
        width = widthMouth
    } else {
        width = if (widthEye > widthMouth) {
            widthEye
        } else {
            widthMouth
        }
    }
    var countEye = 0
    var countMouth = 0
    var index = 0

    activity.recentImages.clear()
    // With no animated part, the still composition is written as two identical frames.
    if (width == 0) {
        val displayedImageBitmap = activity.composeStickerBitmap()
        activity.recentImages.add(displayedImageBitmap.copy(Bitmap.Config.ARGB_8888, true))
        activity.recentImages.add(displayedImageBitmap.copy(Bitmap.Config.ARGB_8888, true))
    } else {
        while (true) {
            if (index >= width) {
                break
            } else {

                var bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
                var canvas = Canvas(bitmap)

                // Layers are drawn in a fixed order, each covering the ones before it: background,
                // eye frame, mouth frame, mouth, shape, accessory, hat, glasses, nose, then extras
                // Q, P, R and S.
                if (activity.backgroundBitmap != null) {
                    // The rescaled bitmap is written back into the activity field, and this
                    // repeats on every frame.
                    activity.backgroundBitmap = Bitmap.createScaledBitmap(activity.backgroundBitmap!!, 512, 512, false)
                    canvas.drawBitmap(activity.backgroundBitmap!!, 0f, 0f, null)
                }

                // The isNotEmpty check stops a failed decode from indexing an empty list.
                if (activity.eyeUrl!!.length > 0 && activity.selectedImages.isNotEmpty()) {
                    canvas.drawBitmap(Bitmap.createScaledBitmap(activity.selectedImages[countEye], 512, 512, false), 0f, 0f, null)
                }

                if (activity.mouthUrl!!.length > 0 && activity.selectedEmojis.isNotEmpty()) {
                    canvas.drawBitmap(Bitmap.createScaledBitmap(activity.selectedEmojis[countMouth], 512, 512, false), 0f, 0f, null)
                }

                if (activity.mouthBitmap != null) {
                    activity.mouthBitmap = Bitmap.createScaledBitmap(activity.mouthBitmap!!, 512, 512, false)
                    canvas.drawBitmap(activity.mouthBitmap!!, 0f, 0f, null)
                }

                if (activity.shapeBitmap != null) {
                    activity.shapeBitmap = Bitmap.createScaledBitmap(activity.shapeBitmap!!, 512, 512, false)
                    canvas.drawBitmap(activity.shapeBitmap!!, 0f, 0f, null)
                }

                if (activity.accessoryBitmap != null) {
                    activity.accessoryBitmap = Bitmap.createScaledBitmap(activity.accessoryBitmap!!, 512, 512, false)
                    canvas.drawBitmap(activity.accessoryBitmap!!, 0f, 0f, null)
                }

                if (activity.hatBitmap != null) {
                    activity.hatBitmap = Bitmap.createScaledBitmap(activity.hatBitmap!!, 512, 512, false)
                    canvas.drawBitmap(activity.hatBitmap!!, 0f, 0f, null)
                }

                if (activity.glassesBitmap != null) {
                    activity.glassesBitmap = Bitmap.createScaledBitmap(activity.glassesBitmap!!, 512, 512, false)
                    canvas.drawBitmap(activity.glassesBitmap!!, 0f, 0f, null)
                }

                if (activity.noseBitmap != null) {
                    activity.noseBitmap = Bitmap.createScaledBitmap(activity.noseBitmap!!, 512, 512, false)
                    canvas.drawBitmap(activity.noseBitmap!!, 0f, 0f, null)
                }

                if (activity.extraBitmapQ != null) {
                    activity.extraBitmapQ = Bitmap.createScaledBitmap(activity.extraBitmapQ!!, 512, 512, false)
                    canvas.drawBitmap(activity.extraBitmapQ!!, 0f, 0f, null)
                }

                if (activity.extraBitmapP != null) {
                    activity.extraBitmapP = Bitmap.createScaledBitmap(activity.extraBitmapP!!, 512, 512, false)
                    canvas.drawBitmap(activity.extraBitmapP!!, 0f, 0f, null)
                }

                if (activity.extraBitmapR != null) {
                    activity.extraBitmapR = Bitmap.createScaledBitmap(activity.extraBitmapR!!, 512, 512, false)
                    canvas.drawBitmap(activity.extraBitmapR!!, 0f, 0f, null)
                }

                if (activity.extraBitmapS != null) {
                    activity.extraBitmapS = Bitmap.createScaledBitmap(activity.extraBitmapS!!, 512, 512, false)
                    canvas.drawBitmap(activity.extraBitmapS!!, 0f, 0f, null)
                }

                // Only a copy is kept; a new bitmap and canvas are made on the next pass.
                activity.recentImages.add(bitmap.copy(Bitmap.Config.ARGB_8888, true))

                // At the last frame: loop back if enough frames remain, otherwise hold the last frame
                if (activity.eyeUrl!!.length > 0) {
                    // Traced with widthEye 4 and width 10: countEye runs 0,1,2,3 and resets at
                    // index 3 because 10-3-1=6 > 4. It runs 0,1,2,3 again, then stays on 3 from
                    // index 7 because 2 > 4 fails. The result is 0,1,2,3,0,1,2,3,3,3.
                    if (countEye + 1 >= widthEye) {
                        if (width - index - 1 > widthEye) {
                            countEye = 0
                        }
                    } else {
                        countEye++
                    }
                }

                if (activity.mouthUrl!!.length > 0) {
                    // The mouth counter follows the same rule as the eye counter, with the test
                    // written the other way round.
                    if (countMouth + 1 < widthMouth) {
                        countMouth++
                    } else if (width - index - 1 > widthMouth) {
                        countMouth = 0
                    }
                }
                index++
            }
        }
    }

    val file2 = File(file.absolutePath + "/custom.gif")
    // Deleting first replaces any earlier custom.gif; File.delete simply returns false when there
    // is none.
    file2.delete()

    val gifEncoder = GifEncoder()
    gifEncoder.c(file2.getAbsolutePath())
    gifEncoder.d()

    // Every frame gets the same delay, which is 0 when neither GIF decoded.
    for (frame in activity.recentImages) {
        gifEncoder.b(frame, delay)
    }

    gifEncoder.a()
    // runOnUiThread runs the task immediately if already on the main thread and otherwise queues
    // it there, so it may still be pending when the intent below starts.
    activity.runOnUiThread(TaskRunnable(activity, 7))
    val intent = Intent(activity.applicationContext, EditorActivity::class.java)
    intent.putExtra("isAnimated", activity.isAnimated)
    intent.putExtra("identifier", activity.identifier)
    activity.startActivity(intent)
}
