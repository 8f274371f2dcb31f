/*
 * Thin wrappers over Kotlin coroutine intrinsics: one creates a coroutine with a receiver without
 * starting it, and the other wraps a continuation with its context's interceptor.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

// Creates the coroutine without intercepting it or starting it.
fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    return createCoroutineUnintercepted(receiver, completion)
}

fun <T> Continuation<T>.interceptedContinuation(): Continuation<T> {
    return intercepted()
}
