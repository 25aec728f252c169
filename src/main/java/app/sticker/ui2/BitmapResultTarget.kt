/*
 * Turns Glide's callbacks into a single resumption of a coroutine: a ready bitmap resumes it with
 * that bitmap, and a failed or cleared load resumes it with null.
 */
package app.sticker.ui2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.callbacks2.debugLog
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Hands the bitmap Glide loads for url to a waiting coroutine; null when the load fails. */
class BitmapResultTarget(private val continuation: Continuation<Bitmap?>, private val url: String) :
    CustomTarget<Bitmap>() {
    private var done = false

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = finish(resource)

    override fun onLoadFailed(errorDrawable: Drawable?) {
        debugLog("template image failed: $url")
        finish(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) = finish(null)

    private fun finish(bitmap: Bitmap?) {
        // A Continuation may be resumed only once, so done lets the first of ready, failed or
        // cleared win; for example, a clear after a success returns here instead of resuming again
        // and throwing.
        if (done) return
        done = true
        continuation.resume(bitmap)
    }
}
