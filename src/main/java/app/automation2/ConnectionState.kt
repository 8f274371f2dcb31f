/*
 * Hub connection events: restored, or lost with a hub list string.
 */
package app.automation2

sealed class ConnectionState {

    object HubRestored: ConnectionState()

    class HubLost(val hubList: String): ConnectionState()
}
