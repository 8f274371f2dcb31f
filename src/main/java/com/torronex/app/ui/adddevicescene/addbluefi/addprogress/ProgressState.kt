/*
 * States the provisioning view model emits; completion is posted from the provisioning steps.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

sealed class ProgressState {
    object IdleState : ProgressState()
    object CompletedState : ProgressState()
    object StartingState : ProgressState()
    object CancelledState : ProgressState()
}
