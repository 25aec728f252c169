/*
 * Starts a producer in its constructor with a kind-0 ForwardingConsumer that feeds results back
 * into this source, after first calling the listener's j. Results are CloseableReferences: b
 * closes them and d hands out clones.
 */
package app.image.fetch

import com.facebook.common.references.CloseableReference
import app.trace.BitmapSaver
import com.facebook.imagepipeline.producers.N_2
import com.facebook.imagepipeline.producers.T_2
import com.facebook.imagepipeline.producers.x_2

class ProducerDataSource(
    producer: N_2,
    val producerContext: T_2,
    val producerListener: x_2,
) : com.facebook.datasource.b_2() {

    init {
        BitmapSaver.mark()
        val extras = producerContext.f
        BitmapSaver.mark()
        producerListener.j(producerContext)
        BitmapSaver.mark()
        producer.a(ForwardingConsumer(this, kind = 0), producerContext)
    }

    override fun a(): Boolean {
        // Only when super.a() succeeds and h() is false are the listener's f and the context's e
        // also called.
        if (!super.a()) return false

        if (!h()) {
            producerListener.f(producerContext)
            producerContext.e()
        }

        return true

    }

    override fun b(result: Any?) {
        CloseableReference.closeSafely(result as CloseableReference<*>?)
    }

    override fun d(): Any? {
        return CloseableReference.cloneOrNull(super.d() as CloseableReference<*>?)
    }


}
