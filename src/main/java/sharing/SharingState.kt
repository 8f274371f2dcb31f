/*
 * Two singleton states that mark sharing as enabled or disabled.
 */
package sharing

sealed class SharingState {
    object SharingStateEnabled : SharingState()
    object SharingStateDisabled : SharingState()
}
