/*
 * Runs on the caller's thread and sends SceneState.Error when isOn is true, SceneState.Success
 * when false.
 */
package com.torronex.app.ui.mainscene.home

internal class ChangeStateRunnable(
    private val isOn: Boolean,
    private val viewModel: HomeViewModel
) : Runnable {
    override fun run() {
        if (isOn) {
            viewModel.sendEvent(SceneState.Error)
        } else {
            viewModel.sendEvent(SceneState.Success)
        }
    }
}
