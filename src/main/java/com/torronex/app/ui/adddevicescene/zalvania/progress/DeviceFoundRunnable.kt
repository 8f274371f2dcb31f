/*
 * Sends BleMeshProgress.Idle through the view model; DeviceMeshFoundLambda posts it to the main
 * looper.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

internal class DeviceFoundRunnable(
    private val viewModel: ZalvaNiaProgressViewModel,
) : Runnable {

    override fun run() {
        viewModel.sendEvent(BleMeshProgress.Idle)
    }
}
