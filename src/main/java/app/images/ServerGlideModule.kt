/*
 * Swaps Glide's GlideUrl-to-stream loader for one that first rewrites each address through
 * BitmapSaver.onServer, then lets Glide's stock HTTP loader fetch the rewritten address. Glide
 * calls registerComponents while it initialises, so the swap covers the GlideUrl loads that
 * follow.
 */
package app.images

import android.content.Context
import app.utils.BitmapSaver
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.InputStream

/**
 * Glide's downloads go where BitmapSaver's go: an address on the reserved .example domain is sent
 * to the app's server (BitmapSaver.onServer). Named in the manifest as a GlideModule.
 */
@Suppress("DEPRECATION")
class ServerGlideModule : com.bumptech.glide.module.GlideModule {
    /**
     * No builder options are changed, so Glide keeps its default caching and decoding settings.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Glide's replace drops the loaders already registered for this model and data pair,
        // leaving ServerUrlLoader as the only one.
        registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = ServerUrlLoader()
            override fun teardown() {}
        })
    }

    private class ServerUrlLoader : ModelLoader<GlideUrl, InputStream> {
        /**
         * The stock HTTP loader does the actual download once the address has been rewritten.
         */
        private val http = HttpGlideUrlLoader()

        /**
         * toHttpUrl throws on an address okhttp cannot parse, so such a load fails here, before
         * any request is made.
         */
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
            http.buildLoadData(GlideUrl(BitmapSaver.onServer(model.toStringUrl().toHttpUrl()).toString()), width, height, options)

        /**
         * Claims every GlideUrl, because the rewrite applies to all of them.
         */
        override fun handles(model: GlideUrl) = true
    }
}
