package app.images

import android.graphics.Bitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide bitmap target that hands the loaded bitmap to [onResourceReady] with one argument;
 * subclasses also say what [onLoadCleared] releases.
 */
abstract class ResourceTarget : CustomTarget<Bitmap>() {
    abstract fun onResourceReady(obj: Any)

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onResourceReady(resource as Any)
    }
}
