/*
 * Posted to the main looper after a three-gang write; it sets anyOnline if any online device has
 * onStatusInOtherState.
 */
package com.torronex.app.ui.mainscene.home

internal class ThreeSwitchStateUpdater(
    private val viewModel: HomeViewModel
) : Runnable {
    override fun run() {
        val hasOnlineDevice = viewModel.devices.any { it.onStatusInOtherState && it.isOnline }
        viewModel.anyOnline.value = hasOnlineDevice
    }
}
