package app.ads

import io.reactivex.rxjava3.core.Observable as j_2
import java.util.concurrent.TimeUnit

class RetryDelayFunction(val policy: RetryTransformer) : Function1<Throwable, j_2<*>> {
    override fun invoke(throwable: Throwable): j_2<*> {
        // Retry twice after a delay, then pass the error on.
        policy.attemptCount++
        return if (policy.attemptCount < 3) {
            j_2.timer(
                policy.delayMillis,
                TimeUnit.MILLISECONDS
            )
        } else {
            j_2.error<Any>(throwable)
        }
    }
}
