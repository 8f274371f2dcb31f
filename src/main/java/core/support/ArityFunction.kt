/*
 * A Function type whose implementations also expose an integer arity.
 */
package core.support

interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
