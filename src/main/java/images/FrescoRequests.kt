package images

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType

/** Fresco, as the app calls it: set up once at start, then a new controller builder per image. */
object FrescoRequests {
    /** Fresco keeps to its Java parts (heap buffers, Java transcoder): its native libraries are built for Android devices. */
    @JvmStatic
    fun initialize(context: Context) = Fresco.initialize(
        context,
        ImagePipelineConfig.newBuilder(context).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).apply { experiment().setNativeCodeDisabled(true) }.build(),
    )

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
