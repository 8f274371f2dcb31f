/*
 * The results the dialog reacts to: move outcome, connection loss and cancellation.
 */
package app.melrefen

sealed class MoveEvent {
    class MoveSuccessEvent(val isSuccess: Boolean) : MoveEvent()
    class ConnectionLostEvent(val listDeviceName:String) : MoveEvent()
    object MoveCancelEvent: MoveEvent()
}
