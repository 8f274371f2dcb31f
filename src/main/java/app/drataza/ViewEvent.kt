/*
 * Events sent from the config view model to its screen; Refresh follows a saved config.
 */
package app.drataza

sealed class ViewEvent {
    object Refresh : ViewEvent()
}
