/*
 * Events the delete-group view model sends to its dialog. Confirmed marks the end of the delete.
 */
package app.deletegroup

sealed class DialogEvent {
    object Confirmed : DialogEvent()
}
