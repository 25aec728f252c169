/* Stand-in for kotlinx.serialization's internal PrimitiveArrayBuilder (not public): only the members this app's copies override. Kotlin, as its subclasses override an abstract property. */
package app.buffer

abstract class ArrayBuffer<T, A> {
    abstract var size: Int
    abstract fun ensureCapacity(capacity: Int)
    abstract fun toArray(): A
}
