/*
 * Connection states passed as events; Disconnected is the only one.
 */
package app.aircondition

sealed class ConnectionState {
  object Disconnected : ConnectionState()
}
