package app.flows

import billing.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * upstream's values passed through MappingCollector: kind 8 turns each product's details into its
 * price text (MappingCollector type 1, which skips details without a price).
 */
@Suppress("FunctionName")
fun MappedFlow(upstream: Flow<Any?>, kind: Int): Flow<Any?> = flow {
    upstream.collect(MappingCollector(this, if (kind == 8) 1 else kind))
}
