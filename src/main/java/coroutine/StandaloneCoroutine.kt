/*
 * Runs a block with itself as receiver and completion, so the block's result completes it.
 */
package coroutine

import coroutine2.resumeWithUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

private class StandaloneCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) : AbstractCoroutine<T>(parentContext, false) {

    /**
     * Created but not started; onStart resumes it to run the block.
     */
    private val continuation = block.createCoroutineUnintercepted(receiver = this, completion = this)

    override fun onStart() {
        continuation.resumeWithUnit(this)
    }
}
