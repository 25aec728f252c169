/*
 * Passes each error through a RetryDelayFunction to get a delay or a final error.
 */
package app.ads

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class RetryTransformer(val delayMillis: Long) : Function<Observable<Throwable>, Observable<*>> {
    /**
     * Nothing here resets it, so the count carries over across applies.
     */
    var attemptCount = 0
    override fun apply(attempts: Observable<Throwable>): Observable<*> {
        val shouldRetry = RetryDelayFunction(this)
        return attempts.flatMap { shouldRetry(it) }
    }
}
