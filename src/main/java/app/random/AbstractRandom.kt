/*
 * Adapts a java.util.Random supplied by subclasses to RandomBase's bit, int and long draws.
 */
package app.random

import java.util.Random

public abstract class AbstractRandom : RandomBase() {

    abstract val impl: Random

    /**
     * Keeps the top bitCount bits. For bitCount 0 the mask is 0, which cancels the 32-bit shift
     * that wraps to zero.
     */
    override fun nextBits(bitCount: Int): Int = impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextLong(): Long = impl.nextLong()
}
