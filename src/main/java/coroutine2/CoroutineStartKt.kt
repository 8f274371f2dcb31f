/*
 * Helpers that start or resume a coroutine through its interceptor in a cancellable way. If
 * starting throws, runSafely resumes the given completion with the error and then rethrows it.
 */
package coroutine2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.resumeCancellableWith

// 启动协程
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    // 接受者
    receiver: R,
    // 协程结束时被恢复的Continuation
    completion: Continuation<T>,
    // 传给resumeCancellableWith的回调
    onCompletion: ((Throwable) -> Unit)? = null
) = runSafely(completion) {
    // 创建协程
    createCoroutineUnintercepted(receiver, completion)
        // 拦截协程
        .intercepted()
        // 恢复协程，传递后续操作
        .resumeCancellableWith(Result.success(Unit), onCompletion)
}

// 拦截并以可取消的方式恢复已创建的协程，失败时通知fatalCompletion
fun Continuation<Unit>.dispatchCancellable(fatalCompletion: Continuation<*>) = runSafely(fatalCompletion) {
    // Resuming with Unit starts the coroutine body on its dispatcher.
    intercepted().resumeCancellableWith(Result.success(Unit))
}

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        // 失败时以异常恢复completion，并重新抛出
        completion.resumeWithException(e)
        // Rethrown so that the caller also sees the failure after the completion has been
        // notified.
        throw e
    }
}
