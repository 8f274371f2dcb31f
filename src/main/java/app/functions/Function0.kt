/*
 * Callable taking no arguments and returning a result of type R.
 */
package app.functions

interface Function0<R> : Function<R> {
    fun invoke(): R
}
