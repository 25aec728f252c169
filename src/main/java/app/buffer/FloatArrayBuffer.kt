package app.buffer

/**
 * Growable buffer of floats; [size] is the number of filled slots.
 */
internal class FloatArrayBuffer : ArrayBuffer<Float, FloatArray>() {
    var data: FloatArray = FloatArray(0)
    override var size: Int = 0

    override fun ensureCapacity(capacity: Int) {
        if (data.size < capacity) {
            // Grows to at least double the current size, so 4 asked for 5 becomes 8, and asked for
            // 20 becomes 20.
            val newSize = if (capacity < data.size * 2) data.size * 2
            else capacity
            data = data.copyOf(newSize)
        }
    }

    override fun toArray(): FloatArray {
        return data.copyOf(size)
    }
}
