/*
 * Iterates one of several backing sources through a single iterator, with a choosing how hasNext
 * and next read c, and b holding the cursor. In mode 0, b counts down from the x_2's c while next
 * reads e from the front; the array and list modes count b up from zero. In modes 2 to 5 a byte of
 * -1, for example, comes out as UByte 255.
 */
package d9

import app.buffer.x_2
import kotlin.toUByte
import kotlin.toUInt
import kotlin.toULong
import kotlin.toUShort
import s8.c_2

// a selects the source: 0 walks an x_2 backwards, 1 an object array,
// 2-5 byte/int/long/short arrays, anything else a c_2 list.
open class i(val c: Any?, val a: Int) : Iterator<Any?> {
    var b = 0

    constructor(array: Array<*>) : this(array, 1)

    /**
     * Only this constructor seeds b with the element count; through the primary constructor, mode
     * 0 starts at 0 and reports no elements.
     */
    constructor(source: x_2) : this(source, 0) {
        b = source.c
    }

    final override fun hasNext(): Boolean {
        return when (a) {
            0 -> b > 0
            1 -> b < (c as Array<*>).size
            2 -> b < (c as ByteArray).size
            3 -> b < (c as IntArray).size
            4 -> b < (c as LongArray).size
            5 -> b < (c as ShortArray).size
            else -> b < (c as c_2).a()
        }
    }

    final override fun next(): Any? {
        when (a) {
            0 -> {
                val source = c as x_2
                // With c equal to 3, b goes 3, 2, 1, so next reads e[0], e[1], e[2], and hasNext
                // turns false at 0.
                val remaining = b--
                return source.e[source.c - remaining]
            }
            1 -> {
                try {
                    return (c as Array<*>)[b++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Undoes the increment so that a failed call leaves the cursor where it was.
                    b--
                    throw NoSuchElementException(e.message)
                }
            }
            2 -> {
                val index = b
                val values = c as ByteArray
                // Bounds are checked before b moves, so a call past the end changes nothing.
                if (index >= values.size) {
                    throw NoSuchElementException(b.toString())
                }
                b = index + 1
                // Each primitive is wrapped in UByte, UInt, ULong or UShort according to its array type.
                return values[index].toUByte()
            }
            3 -> {
                val index = b
                val values = c as IntArray
                if (index >= values.size) {
                    throw NoSuchElementException(b.toString())
                }
                b = index + 1
                return values[index].toUInt()
            }
            4 -> {
                val index = b
                val values = c as LongArray
                if (index >= values.size) {
                    throw NoSuchElementException(b.toString())
                }
                b = index + 1
                return values[index].toULong()
            }
            5 -> {
                val index = b
                val values = c as ShortArray
                if (index >= values.size) {
                    throw NoSuchElementException(b.toString())
                }
                b = index + 1
                return values[index].toUShort()
            }
            else -> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val index = b++
                return (c as c_2).get(index)
            }
        }
    }
}
