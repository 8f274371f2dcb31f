/*
 * Random source backed by the calling thread's ThreadLocalRandom, so threads do not contend.
 * Ranges include from and exclude until, and until must be greater than from.
 */
package app.random2

import app.random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractRandom() {

    override fun nextInt2(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong2(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    /**
     * Returns the current thread's generator, which should not be handed to other threads.
     */
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
