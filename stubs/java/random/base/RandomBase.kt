/* Stand-in for kotlin-stdlib's internal kotlin.random.AbstractPlatformRandom (not public): a Random backed by a java.util.Random. Kotlin, as its subclass overrides an abstract property. */
package random.base

import java.util.Random

abstract class RandomBase : kotlin.random.Random() {
    abstract val impl: Random

    override fun nextBits(bitCount: Int): Int = (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    override fun nextInt(): Int = impl.nextInt()
    override fun nextInt(until: Int): Int = impl.nextInt(until)
    override fun nextLong(): Long = impl.nextLong()
    override fun nextBoolean(): Boolean = impl.nextBoolean()
    override fun nextDouble(): Double = impl.nextDouble()
    override fun nextFloat(): Float = impl.nextFloat()
}
