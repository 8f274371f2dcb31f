package coroutine

import main.dispatch.JobNode

/**
 * List node that is also a handler taking the completion cause.
 */
internal abstract class CancelHandler : JobNode(), (Throwable?) -> Unit {
    /**
     * Subclasses supply the reaction; the cause may be null.
     */
    abstract fun onCancel(cause: Throwable?)
}
