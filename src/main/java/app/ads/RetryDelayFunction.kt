/*
 * Maps each upstream error to either a delay timer or that same error, counting attempts in the
 * shared RetryTransformer.
 */
package app.ads

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class RetryDelayFunction(val policy: RetryTransformer) : Function1<Throwable, Observable<*>> {
    override fun invoke(throwable: Throwable): Observable<*> {
        // Retry twice after a delay, then pass the error on.
        policy.attemptCount++
        return if (policy.attemptCount < 3) {
            // Only the first and second errors reach this branch, with counts 1 and 2.
            Observable.timer(
                policy.delayMillis,
                TimeUnit.MILLISECONDS
            )
        } else {
            Observable.error<Any>(throwable)
        }
    }
}
