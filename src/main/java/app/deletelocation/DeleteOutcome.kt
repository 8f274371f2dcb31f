/*
 * Outcome event the view model sends to the dialog after deletion.
 */
package app.deletelocation

sealed class DeleteOutcome {
    class DeleteOutcomeResult(val success: Boolean) : DeleteOutcome()
}
