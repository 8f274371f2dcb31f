/*
 * Possible results of an add-zone request, handled by AddZoneDialogFragment.onEvent.
 */
package app.addzone

sealed class AddZoneEvent {
    object Success : AddZoneEvent()
    object Retry : AddZoneEvent()
    object HubDisconnected : AddZoneEvent()
}
