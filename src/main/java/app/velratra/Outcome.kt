/*
 * Closed set of three singleton states: pending, success, failure.
 */
package app.velratra

sealed class Outcome {
    object Pending : Outcome()
    object Success : Outcome()
    object Failure : Outcome()
}
