/*
 * Copies each reported status onto the cached device with the same id, stamps its last-update time
 * in the controller and recounts online devices after each applied update.
 */
package com.torronex.app.ui.mainscene.home

import qf.DeviceStatusUpdate

/**
 * Copies reported states onto the matching cached devices.
 */
internal class BrightnessStateUpdater(
    private val updates: List<DeviceStatusUpdate>,
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        for (update in updates) {
            val matching = viewModel.devices.filter { update.deviceId == it.id }
            // Updates with no matching device are skipped, and only the first match is changed.
            if (matching.isNotEmpty()) {
                matching[0].isOnStatus = update.onStatus
                matching[0].brightness = update.brightness
                // A null or empty states value keeps the previous states instead of clearing them.
                if (!update.otherStates.isNullOrEmpty()) {
                    matching[0].otherStates = update.otherStates
                }
                val deviceController = viewModel.database.deviceController
                deviceController?.devices?.get(matching[0].id)?.lastUpdateTime = update.timestamp.toLong()
                viewModel.recountOnlineDevices()
            }
        }
    }
}
