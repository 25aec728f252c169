/*
 * Receives loaded images for the emoji builder and stores each one in the activity field chosen by
 * slot, always at 512×512. Most slots also show the bitmap in the matching ImageView; slots 5, 6,
 * 14 and any unlisted value only store it. Some slots share a field: 4 and 13 set
 * backgroundBitmap, 5 and 14 set overlayBitmap, and 6 and the fallback set eyeBitmap. Whichever of
 * a pair loads last wins.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.images.ResourceTarget
import com.zennevik.minovan.editor.CreateEmojiActivity

class EmojiBitmapTarget(val activity: CreateEmojiActivity, val slot: Int) : ResourceTarget() {
    /**
     * Each branch casts obj to Bitmap, so any other resource type throws ClassCastException.
     */
    override fun onResourceReady(obj: Any) {
        when (slot) {
            0 -> {
                // With filter false, createScaledBitmap picks the nearest source pixel, so a
                // 128×128 source becomes blocks of 4×4 identical pixels.
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.extraBitmapP = bmp
                activity.binding.extraImageP.setImageBitmap(bmp)
            }
            1 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.extraBitmapQ = bmp
                activity.binding.extraImageQ.setImageBitmap(bmp)
            }
            2 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.extraBitmapR = bmp
                activity.binding.extraImageR.setImageBitmap(bmp)
            }
            3 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.extraBitmapS = bmp
                activity.binding.extraImageS.setImageBitmap(bmp)
            }
            4 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.backgroundBitmap = bmp
                activity.binding.backgroundImage.setImageBitmap(bmp)
            }
            5 -> {
                // The overlay is only stored; nothing on screen changes here.
                activity.overlayBitmap = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
            }
            6 -> {
                activity.eyeBitmap = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
            }
            7 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.mouthBitmap = bmp
                activity.binding.mouthImage.setImageBitmap(bmp)
            }
            8 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.shapeBitmap = bmp
                activity.binding.shapeImage.setImageBitmap(bmp)
            }
            9 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.accessoryBitmap = bmp
                activity.binding.accessoryImage.setImageBitmap(bmp)
            }
            10 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.hatBitmap = bmp
                activity.binding.hatImage.setImageBitmap(bmp)
            }
            11 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.glassesBitmap = bmp
                activity.binding.glassesImage.setImageBitmap(bmp)
            }
            12 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.noseBitmap = bmp
                activity.binding.noseImage.setImageBitmap(bmp)
            }
            13 -> {
                val bmp = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
                activity.backgroundBitmap = bmp
                activity.binding.backgroundImage.setImageBitmap(bmp)
            }
            14 -> {
                activity.overlayBitmap = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
            }
            else -> {
                activity.eyeBitmap = Bitmap.createScaledBitmap(obj as Bitmap, 512, 512, false)
            }
        }
    }

    /**
     * Nothing is reset here, so the stored bitmaps and ImageViews keep the last loaded image.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
