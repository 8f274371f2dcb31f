/*
 * Sealed UI event type whose only shown state is Idle.
 */
package sharing

sealed class ShareUiEvent {
    object Idle : ShareUiEvent()
}
