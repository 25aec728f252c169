/*
 * Acts as a bitmap pool that creates a new bitmap on every allocation and recycles it on release,
 * keeping no pooled bitmaps between calls. It also attaches listeners to image caches held in
 * CacheRegistry, creating one ImageCache per cacheId the first time a key is seen. As a success
 * continuation and a provider it always answers true. Separately, it builds a TaskRunner from a
 * TaskConfig, and its companion turns an image reference into a clone of the image's underlying
 * bitmap reference, closing the given reference on every path.
 */
package app.bitmap

import jobs.RetryPolicy
import jobs.TaskConfig
import jobs.TaskRunner
import jobs.TaskSettings
import images.CloseableBitmap
import pool.BitmapPool
import memory.MemoryTrimmable
import com.facebook.common.references.CloseableReference
import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import keys.CacheKey
import java.util.concurrent.Executors
import providers.CacheListener
import providers.Provider
import imagecache.CacheRegistry
import imagecache.ImageCache
import prefs.PrefsListWriter

class BitmapCache : BitmapPool, MemoryTrimmable, SuccessContinuation<Void?, Boolean>, Provider {
    /**
     * Both allocate methods call createBitmap directly, so each call returns a new bitmap and
     * nothing is reused.
     */
    override fun allocate(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun allocateUnpooled(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Recycling frees the bitmap's pixel memory, so callers must not draw or read the bitmap after
     * releasing it.
     */
    override fun release(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun clear() {
    }

    override fun trim(level: Int) {
    }

    fun initCache(context: Context?, key: CacheKey?, listener: CacheListener?) {
        val caches = CacheRegistry.caches

        // The class lock makes lookup and insert atomic, so two callers with the same cacheId end
        // up sharing one ImageCache.
        synchronized(CacheRegistry::class.java) {
            if (key != null) {
                var cache = caches[key.cacheId()] as ImageCache?
                if (cache == null) {
                    cache = ImageCache(context, key)
                    caches[key.cacheId()] = cache
                    // Return values of these calls are not used
                    key.prepare()
                    key.cacheId()
                }

                cache.addListener(listener)
                key.prepare()
                key.cacheId()
            }
        }

        val observer = com.google.android.play.core.appupdate.b_2.c
        // The refresh runs whether or not a key was given, but only when that static field is set.
        if (observer != null) {
            (observer as PrefsListWriter).refresh()
        }
    }

    override fun get(): Any? {
        return true
    }

    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    fun buildRunner(config: TaskConfig): TaskRunner {
        val settings = TaskSettings(
            config.id,
            config.type,
            config.name,
            config.listener
        )
        // Each runner gets its own single-thread executor, so work submitted through one runner
        // runs one task at a time in submission order.
        val executor = Executors.newSingleThreadExecutor()

        return TaskRunner(
            settings,
            config.data,
            RetryPolicy(config.delayMillis, config.intervalMillis, config.timeoutMillis),
            config.extras,
            config.listener,
            executor
        )
    }

    companion object {
        // Clones the bitmap reference held by a valid image reference and releases the given reference
        @JvmStatic
        fun fetchCachedBitmap(ref: CloseableReference<*>?): CloseableReference<*>? {
            var cloned: CloseableReference<*>? = null
            var hasImage = false
            try {
                if (CloseableReference.isValid(ref) && ref!!.get() is CloseableBitmap) {
                    val closeableImage = ref.get() as CloseableBitmap
                    cloned = synchronized(closeableImage) {
                        // cloneOrNull yields null when the underlying reference is no longer
                        // valid, so the method can return null even after hasImage is set.
                        CloseableReference.cloneOrNull(closeableImage.underlying)
                    }
                    hasImage = true
                }
            } catch (e: Throwable) {
                CloseableReference.closeSafely(ref)
                throw e
            }
            // An invalid reference or a value that is not a CloseableBitmap still closes the
            // reference and yields null.
            if (!hasImage) {
                CloseableReference.closeSafely(ref)
                return null
            }
            // The earlier isValid check guarantees ref is non-null here; the clone stays open and
            // the caller owns it.
            ref!!.close()
            return cloned
        }
    }
}
