/*
 * Runs on the main looper and sets anyOnline true if any device is online with
 * onStatusInOtherState set.
 */
package com.torronex.app.ui.mainscene.home

internal class Rs485RelayStateUpdater(
    private val viewModel: HomeViewModel
) : Runnable {
    override fun run() {
        val hasOnlineDevice = viewModel.devices.any { it.onStatusInOtherState && it.isOnline }
        viewModel.anyOnline.value = hasOnlineDevice
    }
}
