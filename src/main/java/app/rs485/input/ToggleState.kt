/*
 * Two-valued on/off state, as singleton subclasses of a sealed class.
 */
package app.rs485.input

sealed class ToggleState {
    object On : ToggleState()
    object Off : ToggleState()
}
