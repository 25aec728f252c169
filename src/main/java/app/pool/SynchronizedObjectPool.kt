/*
 * Shares an ObjectPool between threads by running acquire and release under one private lock, so
 * calls never interleave inside the scan or the push and pop.
 */
package app.pool

class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {

    private val lock = Any()

    override fun release(instance: Any): Boolean = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): Any? = synchronized(lock) {
        super.acquire()
    }
}
