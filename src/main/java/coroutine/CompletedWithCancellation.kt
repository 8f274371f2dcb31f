package coroutine

/**
 * A wrapper around a result to be completed and cancellation handler.
 */
public data class CompletedWithCancellation(
    @JvmField public val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
