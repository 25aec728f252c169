/*
 * Pairs a coroutine mutex with an optional, replaceable subscriber.
 */
package app.session

import app.installation.Subscriber
import kotlinx.coroutines.sync.Mutex

data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)
