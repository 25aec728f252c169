package app.timing

import android.graphics.drawable.Animatable
import animated.AnimatedDrawable
import controller.AbstractFrescoListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Records when a request is submitted and stores on the drawable the time taken until the final image is set.
 */
class AnimationTimingListener(
    val drawable: AnimatedDrawable
) : AbstractFrescoListener() {

    var startTime: Long = -1L

    override fun onSubmit(id: String) {
        startTime = System.currentTimeMillis()
    }

    override fun onFinalImageSet(
        id: String,
        imageInfo: ImageInfo?,
        animatable: Animatable?
    ) {
        val duration = System.currentTimeMillis() - startTime
        drawable.elapsedTime = duration
        drawable.invalidateSelf()
    }

}
