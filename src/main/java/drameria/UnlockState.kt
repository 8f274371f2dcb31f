/*
 * Events sent from the view model; the dialog dismisses on Unlocked.
 */
package drameria

sealed class UnlockState {

    object Unlocked : UnlockState()

}
