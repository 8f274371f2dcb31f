package app.random

import java.util.Random

public abstract class AbstractRandom : RandomBase() {

    /**
     * The other methods here all draw from this source.
     */
    abstract val impl: Random

    override fun nextBits(bitCount: Int): Int = RandomSupport.mod(impl.nextInt(), bitCount)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextLong(): Long = impl.nextLong()
}
