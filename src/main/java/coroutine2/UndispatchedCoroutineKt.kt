/*
 * Runs a suspend block on the current thread without going through a dispatcher.
 * startUndispatchedCoroutine reports the outcome to a completion. undispatchedResult returns the
 * outcome directly, or returns COROUTINE_SUSPENDED while the block or the scope's children are
 * still running.
 */
package coroutine2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

internal fun <T, R> startUndispatchedCoroutine(
    block: suspend R.() -> T, receiver: R, completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion's thread context is in place while the block's synchronous part runs, and
        // it is restored even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            // 不经过调度，直接在当前线程执行挂起函数
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A value that is not COROUTINE_SUSPENDED means the block finished at once, so its result is
    // delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }

}


internal fun <T, R> undispatchedResult(
    uCont: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T
): Any? {
    val initResult = try {
        block.startCoroutineUninterceptedOrReturn(receiver, uCont)
    } catch (e: Throwable) {
        // The error becomes a completion state so that the scope still goes through
        // makeCompletingOnce.
        CompletedExceptionally(e)
    }
    return when {
        initResult === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state: Any? = uCont.makeCompletingOnce(initResult)
            // Unfinished children make the caller suspend. A failed state rethrows its cause.
            if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
            else if(state is CompletedExceptionally) throw state.cause
            else state.unboxState()
        }
    }

}
