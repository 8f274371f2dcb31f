/*
 * Location events: a stateless Idle singleton, and a selection carrying an ID.
 */
package app.location.event

sealed class LocationEvent {
    object Idle : LocationEvent()
    class LocationSelected(val locationID: String) : LocationEvent()
}
