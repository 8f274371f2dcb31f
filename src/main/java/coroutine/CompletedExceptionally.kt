package coroutine

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Holds the exception that a job or continuation completed with and whether it was handled.
 */
internal open class CompletedExceptionally(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * Int, not Boolean, because AtomicIntegerFieldUpdater needs a volatile int field; 0 unhandled,
     * 1 handled.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0

    private companion object {
        /**
         * Name must match _handled; one updater serves every instance.
         */
        val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }

    val isHandled: Boolean get() = handledUpdater.get(this) != 0

    /**
     * Returns `true` the first time it is invoked and `false` afterwards.
     */
    fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${this::class.simpleName}[$cause]"
}
