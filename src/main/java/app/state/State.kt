/*
 * Three singleton states in a sealed hierarchy, so a when over State can be exhaustive without an
 * else branch.
 */
package app.state

sealed class State {
    object Ready: State()
    object Waiting: State()
    object Done: State()
}
