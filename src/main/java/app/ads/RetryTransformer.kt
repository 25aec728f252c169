package app.ads

import io.reactivex.rxjava3.core.Observable as j_2
import io.reactivex.rxjava3.functions.Function as n_2

class RetryTransformer(val delayMillis: Long) : n_2<j_2<Throwable>, j_2<*>> {
    /**
     * Shared by every stream this instance is applied to.
     */
    var attemptCount = 0
    override fun apply(attempts: j_2<Throwable>): j_2<*> {
        val shouldRetry = RetryDelayFunction(this)
        return attempts.flatMap { shouldRetry(it) }
    }
}
