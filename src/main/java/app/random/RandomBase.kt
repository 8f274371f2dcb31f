/*
 * Builds uniform range draws on three primitives that subclasses supply: nextBits, nextInt and
 * nextLong. Each range method picks a path from the span. A power-of-two span takes exactly that
 * many random bits. Other positive spans use rejection sampling. A span whose subtraction
 * overflowed repeats full-width draws until one lands in range. The companion Default forwards
 * every call to a platform instance, so RandomBase can itself be used as a generator.
 */
package app.random

import exceptions.PlatformRandomProvider
import java.io.Serializable

abstract class RandomBase {

    /**
     * Returns [bitCount] random bits in an [Int].
     */
    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    open fun nextInt(from: Int, until: Int): Int {
        RandomSupport.checkRange(from, until)
        val range = until - from
        // Int.MIN_VALUE here is the wrapped span 2^31, e.g. from = -1, until = Int.MAX_VALUE.
        if (range > 0 || range == Int.MIN_VALUE) {
            // range and -range keeps only the lowest set bit, so it equals range only for powers
            // of two. For example, range 8 → nextBits(3) gives 0..7, which is added to from.
            if ((range and -range) == range) {
                val n = RandomSupport.powerOfTwoExponent(range)
                val rnd = nextBits(n)
                return from + rnd
            } else {
                // Rejection sampling avoids modulo bias when the range is not a power of two.
                while (true) {
                    val bits = nextInt().ushr(1)
                    val value = bits % range
                    // bits - value starts this draw's block of range values. Adding range - 1
                    // overflows when that block runs past Int.MAX_VALUE, so the incomplete block
                    // is discarded.
                    if (bits - value + (range - 1) < 0) continue
                    return from + value
                }
            }
        } else {
            // Reached when until - from overflows, e.g. from = -2_000_000_000 and until =
            // 2_000_000_000.
            while (true) {
                val rnd = nextInt()
                if (from <= rnd && rnd < until) return rnd
            }
        }
    }

    abstract fun nextLong(): Long

    open fun nextLong(from: Long, until: Long): Long {
        RandomSupport.checkRange(from, until)
        val range = until - from
        if (range > 0) {
            if ((range and -range) == range) {
                // A single-bit range lies wholly in either its low or its high 32-bit half.
                val lowBits = range.toInt()
                val highBits = range.ushr(32).toInt()
                val offset = if (lowBits != 0) {
                    val rnd = nextBits(RandomSupport.powerOfTwoExponent(lowBits))
                    // Note: This must zero extend the result
                    rnd.toLong() and 0xFFFFFFFFL
                } else {
                    // highBits 1 means range 2^32, covered by one zero-extended nextInt. For range
                    // 2^40, highBits is 256, so 8 random bits sit above a full random low word.
                    when (highBits) {
                        1 -> nextInt().toLong() and 0xFFFFFFFFL
                        else -> (nextBits(RandomSupport.powerOfTwoExponent(highBits)).toLong() shl 32) +
                                (nextInt().toLong() and 0xFFFFFFFFL)
                    }
                }
                return from + offset
            } else {
                // Rejection sampling avoids modulo bias when the range is not a power of two.
                while (true) {
                    val bits = nextLong().ushr(1)
                    val value = bits % range
                    if (bits - value + (range - 1) < 0) continue
                    return from + value
                }
            }
        } else {
            // Reached when until - from overflows Long, including a span of exactly 2^63, which
            // fails range > 0.
            var value: Long
            while (true) {
                value = nextLong()
                if (from <= value && value < until) break
            }
            return value
        }
    }

    /**
     * Delegates every call to the default, platform-specific [RandomBase] instance.
     */
    companion object Default : RandomBase(), Serializable {
        /**
         * The default, platform-specific [RandomBase] instance.
         */
        private val defaultImpl: RandomBase = PlatformRandomProvider.defaultRandom()

        /**
         * Range calls are forwarded too, so any overrides in defaultImpl take effect.
         */
        override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)
        override fun nextInt(): Int = defaultImpl.nextInt()
        override fun nextInt(from: Int, until: Int): Int = defaultImpl.nextInt(from, until)
        override fun nextLong(): Long = defaultImpl.nextLong()
        override fun nextLong(from: Long, until: Long): Long = defaultImpl.nextLong(from, until)
    }
}
