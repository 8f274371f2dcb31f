/*
 * Callable taking two arguments, P1 and P2, and returning R.
 */
package app.functions

interface Function2<P1, P2, R> : Function<R> {
    fun invoke(param1: P1, param2: P2): R
}
