package images

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier

/** Fresco, as the app calls it: set up once at start, then a new controller builder per image. */
object FrescoRequests {
    @JvmStatic
    fun initialize(context: Context) = Fresco.initialize(context)

    @JvmStatic
    fun newBuilder(): PipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()

    fun onprogressModel(): PipelineDraweeControllerBuilder = newBuilder()

    @JvmStatic
    val controllerBuilderSupplier: PipelineDraweeControllerBuilderSupplier
        get() = Fresco.getDraweeControllerBuilderSupplier()

    @JvmStatic
    val builderSupplier: FrescoRequests get() = this

    @JvmStatic
    val instance: FrescoRequests get() = this
}
