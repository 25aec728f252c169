/*
 * Keeps reusable objects on a fixed-capacity stack. release pushes an object and acquire pops the
 * one released most recently. size marks where the filled slots end, and the capacity never grows
 * after construction.
 */
package app.pool

import pooled.PooledObject

open class ObjectPool : Pool {

    /**
     * Slots 0 until size hold pooled objects, and every slot from size upward is kept null.
     */
    private val items: Array<Any?>

    private var size = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }

    /**
     * The scan compares by identity (===), so an equal but distinct object is accepted while
     * releasing the same object twice throws. When the pool is full the object is dropped and
     * false returned: with capacity 2 and 2 pooled, a third release returns false.
     */
    override fun release(instance: Any): Boolean {
        var i = 0
        val count = size
        var contains = false
        while (i < count) {
            if (items[i] === instance) {
                contains = true
                break
            }
            i++
        }
        if (contains) {
            throw IllegalStateException("Already in the pool!")
        }
        return if (size < items.size) {
            items[size++] = instance
            true
        } else {
            false
        }
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val instance = items[--size]
            // Nulling the popped slot means the pool keeps no reference to an object it has handed
            // out.
            items[size] = null
            return instance
        }
        return null
    }

    /**
     * Skips the duplicate scan, and when the pool is full it drops the object without any result
     * to say so.
     */
    fun addUnchecked(instance: PooledObject) {
        if (size < items.size) {
            items[size++] = instance
        }
    }
}
