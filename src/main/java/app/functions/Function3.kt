/*
 * Callable taking three arguments, P1, P2 and P3, and returning R.
 */
package app.functions

interface Function3<P1, P2, P3, R> : Function<R> {
    fun invoke(param1: P1, param2: P2, param3: P3): R
}
