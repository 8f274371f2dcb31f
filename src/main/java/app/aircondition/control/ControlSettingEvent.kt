/*
 * The three outcomes the view model reports to the setting screen.
 */
package app.aircondition.control

sealed class ControlSettingEvent {
    object DeviceLostEvent : ControlSettingEvent()
    object SuccessEvent : ControlSettingEvent()
    object RetryEvent : ControlSettingEvent()
}
