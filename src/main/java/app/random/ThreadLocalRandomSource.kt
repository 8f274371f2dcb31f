/*
 * Each read of impl asks implStorage for the Random to use.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomSource() : AbstractRandom() {
    private val implStorage = ImplStorage()
    override val impl: Random get() = implStorage.get()
}
