/*
 * Defers one of three calls behind a Callable, picked by kind with up to three untyped arguments.
 * Kind 0 forwards to a static helper. Kind 1 submits a wrapped callable and its completer to the
 * wrapped executor and returns the resulting Future. Any other kind looks up an image for a
 * CacheProducer, first in its staging area and then in the disk cache. That lookup checks for
 * cancellation before doing any work, checks for thread interruption afterwards, and returns null
 * when the image is missing or reading it fails.
 */
package app.callbacks

import cachekeys.ImageKey
import executors.ExecutorWrapper
import futures.ResultCompleter
import images.ImageData
import logging.LogWriter
import logging.Logger
import producers.CacheProducer
import references.ResourceReference
import com.inmobi.media.Fd
import com.inmobi.media.f5_2
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class ResultCallable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        when (this.kind) {
            0 -> return Fd.a(
                this.first as Fd?,
                this.second as String?,
                this.third as f5_2?,
            )
            1 -> {
                val executorWrapper = this.first as ExecutorWrapper
                val callable = this.second as Callable<*>?
                val completer = this.third as ResultCompleter?
                return executorWrapper.executor.submit(com.applovin.impl.sdk.utils.b_2(21, callable, completer))
            }
            else -> {
                return findOrReadImage(
                    this.first as AtomicBoolean,
                    this.second as CacheProducer,
                    this.third as ImageKey,
                )
            }
        }
    }

    // Takes the image from the staging area, or else reads it from the disk cache
    private fun findOrReadImage(
        cancelledFlag: AtomicBoolean,
        producer: CacheProducer,
        imageRequest: ImageKey,
    ): Any? {
        // Checked before any lookup, so a cancelled request costs no disk read; the exception
        // propagates to whatever runs this callable.
        if (cancelledFlag.get()) {
            throw CancellationException()
        }
        var closeableReference: ImageData? = producer.stagingArea.get(imageRequest)
        val logDataSource = imageRequest.key
        if (closeableReference == null) {
            Logger.logVerbose(logDataSource, CacheProducer::class.java, "Did not find image for %s in staging area")
            try {
                // A null disk result and any exception during the read or wrapping both end in a
                // null return, so the caller cannot tell a miss from a failure.
                val readFromDiskCache = producer.readFromDiskCache(imageRequest)
                    ?: return null
                // The reference made here is closed in finally, so it is released even when
                // building ImageData throws.
                val reference = ResourceReference.of(readFromDiskCache)
                try {
                    closeableReference = ImageData(reference)
                } finally {
                    reference.close()
                }
            } catch (e: Exception) {
                return null
            }
        } else {
            Logger.logVerbose(logDataSource, CacheProducer::class.java, "Found image for %s in staging area")
        }
        // Thread.interrupted also clears the thread's interrupt flag. Both null cases have already
        // returned at this point, so the image exists and is closed before throwing, which
        // releases the reference this method holds.
        if (Thread.interrupted()) {
            if (Logger.delegate.isLoggable(2)) {
                LogWriter.println(
                    2,
                    CacheProducer::class.java.simpleName,
                    "Host thread was interrupted, decreasing reference count",
                )
            }
            closeableReference!!.close()
            throw InterruptedException()
        }
        return closeableReference
    }
}
