/*
 * Declares a suspending run step and a plain delivery step, each taking untyped values.
 */
package coroutines.callback

interface ContinuationCallback {
    suspend fun runSuspend(callback: Any)
    fun deliver(chunk: Any)
}
