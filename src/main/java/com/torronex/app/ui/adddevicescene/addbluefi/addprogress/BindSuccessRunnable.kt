package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

/**
 * Posts the idle state to the view model after a successful key bind.
 */
internal class BindSuccessRunnable(private val viewModel: ProvisionProgressViewModel) : Runnable {
    /**
     * Posted to the main looper, so the UI state changes on the main thread.
     */
    override fun run() {
        viewModel.updateState(ProgressUiState.Idle)
    }
}
