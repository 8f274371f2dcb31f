/*
 * Disposes the wrapped handle whenever the handler is invoked, ignoring the cause it receives.
 */
package coroutine

private class DisposeOnCancel(private val handle: DisposableHandle) : CancelHandlerBase() {
    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }

    override fun toString(): String = "DisposeOnCancel[$handle]"
}
