/*
 * Routes image-producer consumer callbacks into a ProducerDataSource when kind is 0, or into an
 * L_2 for any other kind. target must have the type that matches kind, or the cast throws
 * ClassCastException. On the data-source path, the source's fields are read and written under the
 * source's own lock. Subscriber notification, result closing and listener calls run after that
 * lock is released. On the L_2 path, each forwarded call sits in a try/finally, so
 * BitmapSaver.mark() runs before it and again after it, even when it throws.
 */
package app.image.fetch

import android.util.Pair
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSubscriber
import app.task.TaskRunnable
import app.trace.BitmapSaver
import com.facebook.common.internal.Preconditions
import com.facebook.imagepipeline.producers.L_2
import com.facebook.imagepipeline.producers.c_2
import java.io.Closeable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor

/**
 * Consumer that forwards events to a [ProducerDataSource] when [kind] is 0,
 * otherwise to an [L_2].
 */
class ForwardingConsumer(
    val target: Any?,
    val kind: Int
) : c_2() {

    override fun f(throwable: Throwable?) {
        when (kind) {
            0 -> {
                val source = target as ProducerDataSource
                val context = source.producerContext
                // The listener's h is called only when source.j returns true for this throwable
                // together with the context extras.
                if (source.j(throwable, context.f)) {
                    source.producerListener.h(context, throwable)
                }
            }
            else -> {
                try {
                    BitmapSaver.mark()
                    (target as L_2).f(this, throwable)
                } finally {
                    BitmapSaver.mark()
                }
            }
        }

    }

    override fun j(progress: Float) {
        when (kind) {
            0 -> {
                val source = target as ProducerDataSource
                var notify = false
                synchronized(source) {
                    // Progress is kept only while b is false, a is 1 and the new value is not
                    // below the stored e. For example, with e at 0.5 a report of 0.4 is dropped,
                    // while 0.5 or 0.6 is stored and triggers notification.
                    if (!source.b && source.a == 1 && !(progress < source.e)) {
                        source.e = progress
                        notify = true
                    }
                }
                if (notify) {
                    // Each subscriber gets one TaskRunnable on the executor paired with it in the
                    // queue. This runs outside the synchronized block, so subscriber code never
                    // runs while the source's lock is held.
                    val iterator = (source.f as ConcurrentLinkedQueue<Pair<*, *>>).iterator()
                    while (iterator.hasNext()) {
                        val pair = iterator.next()
                        val subscriber = pair.first as DataSubscriber<*>?
                        (pair.second as Executor).execute(TaskRunnable(source, false, subscriber, 21))
                    }
                }

            }
            else -> {
                try {
                    BitmapSaver.mark()
                    (target as L_2).h(this, progress)
                } finally {
                    BitmapSaver.mark()
                }
            }
        }

    }

    override fun h(status: Int, result: Any?) {
        when (kind) {
            0 -> {
                val source = target as ProducerDataSource
                val context = source.producerContext
                // The incoming reference is cloned so the source holds its own reference. Every
                // path below either stores this clone or closes it.
                val value: Any? = CloseableReference.cloneOrNull(result as CloseableReference<*>?)
                val isLast = c_2.a(status)
                val extras = context.f
                var isSet = false

                // Whichever result is not kept by the source gets closed.
                var resultToClose: Any? = null
                try {
                    synchronized(source) {
                        // This uses the same b/a check as progress. When c_2.a(status) is true, a
                        // becomes 2 and e becomes 1.0, so any later result or progress call fails
                        // this check.
                        if (!source.b && source.a == 1) {
                            isSet = true
                            if (isLast) {
                                source.a = 2
                                source.e = 1.0f
                            }
                            val previous = source.c
                            // The comparison is by identity: if the same reference arrives again,
                            // nothing is swapped or closed. Otherwise the previous result is
                            // handed back for closing.
                            if (previous !== value) {
                                source.c = value
                                resultToClose = previous
                            }
                        } else {
                            resultToClose = value
                        }
                    }
                } finally {
                    // Because the close sits in finally, the unkept reference is released even if
                    // the synchronized block throws.
                    resultToClose?.let { source.b(it) }
                }

                // Both calls happen only after a result was stored, outside the lock, and the
                // listener's d follows only for a last result.
                if(isSet) source.i()

                if (isSet && isLast) source.producerListener.d(source.producerContext)
            }
            else -> {
                val closeable = result as Closeable?
                try {
                    BitmapSaver.mark()
                    (target as L_2).g(this, closeable, status)
                } finally {
                    BitmapSaver.mark()
                }
            }
        }

    }

    override fun d() {

        when (kind) {
            0 -> {
                val source = target as ProducerDataSource
                synchronized(source) {
                    // checkState throws IllegalStateException when source.g() returns false.
                    Preconditions.checkState(source.g())
                }
            }
            else -> {
                try {
                    BitmapSaver.mark()
                    val multiplexer = target as L_2
                    synchronized(multiplexer) {
                        // Only the consumer currently registered as g on the multiplexer clears
                        // it. Any other consumer returns early and skips i(3), though the finally
                        // still calls mark().
                        val isCurrent = multiplexer.g == this
                        if (isCurrent) {
                            multiplexer.g = null
                            multiplexer.f = null
                            L_2.b(multiplexer.c)
                            multiplexer.c = null
                        } else {
                            return
                        }
                    }
                    multiplexer.i(3)
                    
                } finally {
                    BitmapSaver.mark()
                }
            }
        }
        
    }

}
