package app.editor

import com.zennevik.minovan.editor.EditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Outlines the static sticker in [color] at the editor's stroke width (off the main thread), then
 * shows it where the sticker is shown: the placed image of a text template, the composed picture
 * of an image template (fetched again), or the overlay.
 */
suspend fun ApplyFilterCoroutine(activity: EditorActivity, color: Int) {
    val original = activity.originalBitmap ?: return
    val outlined = withContext(Dispatchers.Default) {
        EditorActivity.outlineBitmap(original, color, activity.strokeWidth.toFloat())
    }
    withContext(Dispatchers.Main) {
        activity.currentBitmap = outlined
        if (activity.isTemplate && activity.isTemplateText) {
            activity.binding.rotationImage.setImage(outlined)
        } else if (activity.isTemplate) {
            activity.loadImage(if (activity.imageFrontUrl.toString().isNotEmpty()) activity.imageFrontUrl.toString() else activity.imageBackUrl.toString())
        } else {
            activity.binding.overlayImage.setImageBitmap(outlined)
        }
    }
}
