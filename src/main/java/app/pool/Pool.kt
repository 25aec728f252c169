package app.pool

/**
 * An object pool: acquire gives a pooled instance or null, release puts one back and says whether
 * it was kept.
 */
interface Pool {
    fun acquire(): Any?

    fun release(instance: Any): Boolean
}
