/*
 * Backs RandomBase with the calling thread's ThreadLocalRandom, fetched anew on every access, so
 * each thread draws from its own generator.
 */
package random

import random.base.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomBase() {

    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
