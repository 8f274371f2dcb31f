/*
 * Events updateConfig emits: saving, unsupported device or failed reply, saved.
 */
package app.briralia

sealed class ConfigState {
    object SavingState: ConfigState()
    object UnsupportedState: ConfigState()
    object SavedState: ConfigState()
}
