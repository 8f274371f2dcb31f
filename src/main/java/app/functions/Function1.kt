/*
 * Callable taking one argument of type P1 and returning R.
 */
package app.functions

interface Function1<P1, R> : Function<R> {
    fun invoke(param: P1): R
}
