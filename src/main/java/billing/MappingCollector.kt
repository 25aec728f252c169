/*
 * Wraps a downstream FlowCollector and reshapes each value by type before passing it on. Type 1
 * forwards a ProductDetails one-time price string, 0 forwards whether a number is positive, 2
 * drops nulls, and any other type unwraps a ResultState.
 */
package billing

import com.android.billingclient.api.ProductDetails
import datastate.ResultEmpty
import datastate.ResultFailure
import datastate.ResultState
import datastate.ResultSuccess
import datastate.ResultUninitialized
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(val upstream: FlowCollector<Any?>, val type: Int)  : FlowCollector<Any?>  {
    override suspend fun emit(value: Any?) {
        when (type) {
            1 -> {
                (value as ProductDetails?)?.oneTimePurchaseOfferDetails?.formattedPrice?.let {
                    upstream.emit(it)
                }
            }
            0 -> {
                // For example 3 emits true, while 0 or -2 emits false; a null or non-Number value
                // throws.
                upstream.emit(((value as Number).toInt() > 0))
            }
            2 -> {
                if (value != null) {
                    upstream.emit(value)
                }
            }
            else -> {
                // A failure rethrows its stored error into the collecting coroutine.
                when(val result = value as ResultState<*>){
                    is ResultFailure -> throw result.error
                    is ResultSuccess -> {
                        upstream.emit(result.value)
                    }
                    is ResultEmpty, is ResultUninitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
        }
    }
}
