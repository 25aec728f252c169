package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.callbacks3.ActivityCallback
import app.dialogs.EmojiDialog
import com.zennevik.minovan.editor.EditorActivity
import java.io.File
import java.io.FileOutputStream

/**
 * The editor's toolbar: 0 back, 1 add a text sticker, 2 add an emoji, 3 save. Saving writes the
 * sticker as temp_files/custom.png and goes on to the pack (ActivityCallback kind 5): a static
 * sticker is everything shown, 512 x 512; for an animated one it is the layer of stickers drawn
 * over the GIF, at the GIF's size, which the pack screen lays over every frame.
 */
class ToolbarClickListener(val kind: Int, val activity: EditorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.showTextEditor(0, null)
            2 -> EmojiDialog(activity).show()
            else -> {
                val tempDir = File(activity.filesDir, "temp_files")
                tempDir.mkdirs()
                val bitmap = if (activity.isAnimated) stickerLayer(File(tempDir, "custom.gif")) else shownSticker()
                FileOutputStream(File(tempDir, "custom.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                ActivityCallback(activity, 5).invoke()
            }
        }
    }

    /** The stickers (and stroke border) only, over the part of the view the GIF fills, at the GIF's size. */
    private fun stickerLayer(gif: File): Bitmap {
        val stickers = activity.binding.stickerView.createBitmap()
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(gif.absolutePath, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return fit(stickers, 512, 512)
        val shown = RectF()
        Matrix().apply {
            setRectToRect(
                RectF(0f, 0f, options.outWidth.toFloat(), options.outHeight.toFloat()),
                RectF(0f, 0f, stickers.width.toFloat(), stickers.height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }.mapRect(shown, RectF(0f, 0f, options.outWidth.toFloat(), options.outHeight.toFloat()))
        val out = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888)
        val area = Rect()
        shown.round(area)
        Canvas(out).drawBitmap(stickers, area, Rect(0, 0, out.width, out.height), null)
        return out
    }

    /** The picture (overlay and placed image) with the stickers on it, without selection handles. */
    private fun shownSticker(): Bitmap {
        val stickerView = activity.binding.stickerView
        val container = activity.binding.stickerContainer
        val handles = stickerView.showHandles
        stickerView.showHandles = false
        val out = Bitmap.createBitmap(maxOf(1, stickerView.width), maxOf(1, stickerView.height), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val viewAt = IntArray(2).also { stickerView.getLocationInWindow(it) }
        val containerAt = IntArray(2).also { container.getLocationInWindow(it) }
        canvas.save()
        canvas.translate((containerAt[0] - viewAt[0]).toFloat(), (containerAt[1] - viewAt[1]).toFloat())
        container.draw(canvas)
        canvas.restore()
        var parent = stickerView.parent
        while (parent != null && parent !== container) parent = parent.parent
        if (parent == null) stickerView.draw(canvas)
        stickerView.showHandles = handles
        return fit(out, 512, 512)
    }

    /** The bitmap scaled to fit width x height, centred on a transparent background. */
    private fun fit(source: Bitmap, width: Int, height: Int): Bitmap {
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val matrix = Matrix()
        matrix.setRectToRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        Canvas(out).drawBitmap(source, matrix, android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG))
        return out
    }
}
