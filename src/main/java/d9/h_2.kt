/*
 * Holds an immutable description made of a name, a c_2 kind and a fixed number of elements, each
 * with a name, annotations, a child g_2 and a boolean flag, all copied out of an a_2 builder at
 * construction. Lookups go by index into parallel arrays or by name through j. Equality compares
 * the names, the type parameters and, for each element, the child's i() and d().
 */
package d9

import com.facebook.imageutils.c_2
import app.buffer.a0_2
import app.buffer.k_2

class h_2(
    serialName: String,
    kind: c_2,
    elementsCount: Int,
    typeParameters: List<g_2>,
    builder: a_2
) : g_2, k_2 {

    val a: String = serialName
    val b: c_2 = kind
    val c: Int = elementsCount

    val d: List<Annotation> = builder.b

    val e: HashSet<String> = builder.c.toHashSet()

    val f: Array<String> = builder.c.toTypedArray()

    val g: Array<g_2> = a0_2.c(builder.e)

    val h: Array<List<Annotation>> = builder.f.toTypedArray()

    val i_2: BooleanArray = builder.g.toBooleanArray()

    // Position of each element name in f.
    val j: Map<String, Int> = f.withIndex().map { it.value to it.index }.toMap()

    val k: Array<g_2> = a0_2.c(typeParameters)
    /**
     * Computed on the first hashCode call and then reused, which holds because every input is a
     * val.
     */
    val l: Lazy<Int> = lazy { multiHash(g, k, a) }

    override fun a(): Set<String> = e

    override fun b(): Boolean = false

    override fun d(): c_2 = b

    override fun e(): Int = c

    override fun getAnnotations(): List<Annotation> = d

    override fun isInline(): Boolean = false

    override fun i(): String = a

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is h_2) return false
        if (a != other.i()) return false
        if (!k.contentEquals(other.k)) return false
        if (c != other.e()) return false

        for (index in 0 until c) {
            if (h(index).i() != other.h(index).i()) return false
            if (h(index).d() != other.h(index).d()) return false
        }
        return true
    }

    override fun hashCode(): Int = l.value

    override fun toString(): String = (0 until c).joinToString(", ", "$a(", ")") {
        "${f(it)}: ${h(it).i()}"
    }

    /**
     * Unknown names give -3; when a name repeats, j holds its last index.
     */
    override fun c(name: String): Int = j[name] ?: -3

    override fun g(index: Int): List<Annotation> = h[index]

    override fun h(index: Int): g_2 = g[index]

    override fun j(index: Int): Boolean = i_2[index]

    override fun f(index: Int): String = f[index]
}
