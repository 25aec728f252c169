package images

import android.content.Context
import android.net.Uri
import app.utils.BitmapSaver
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher
import com.facebook.imagepipeline.producers.ProducerContext
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Fresco, as the app calls it: set up once at start, then a new controller builder per image. */
object FrescoRequests {
    /**
     * Fresco keeps to its Java parts (heap buffers, Java transcoder): its native libraries are built for Android devices.
     * Its downloads go where Glide's and BitmapSaver's go (BitmapSaver.onServer).
     */
    @JvmStatic
    fun initialize(context: Context) = Fresco.initialize(
        context,
        ImagePipelineConfig.newBuilder(context).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).setNetworkFetcher(ServerFetcher()).apply { experiment().setNativeCodeDisabled(true) }.build(),
    )

    private class ServerFetcher : HttpUrlConnectionNetworkFetcher() {
        override fun createFetchState(consumer: Consumer<EncodedImage>, context: ProducerContext) = object : HttpUrlConnectionNetworkFetchState(consumer, context) {
            override fun getUri(): Uri = Uri.parse(BitmapSaver.onServer(super.getUri().toString().toHttpUrl()).toString())
        }
    }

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
