/*
 * Polls a device with status queries over the location client until its group-setting reply
 * arrives or the attempts run out.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import app.automation.StatusQueryCommand
import app.common.toPaddedHexString
import device.setup.ProvisionEvent
import devicesetup.DeviceUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun sendT2400Coroutine(
    deviceUpdate: DeviceUpdate,
    viewModel: ProvisionProgressViewModel,
    deviceId: Long
) {
    withContext(Dispatchers.IO) {
        // Publish the status query every 5 s, at most six times, while the group setting is pending
        var attempt = 0
        // State is checked only before each publish, so a reply can end the loop up to 5 s late; a
        // null locationClient skips publishing but still waits.
        while (attempt <= 5 && deviceUpdate.state == ProvisionEvent.SETTING_GROUP_SUCCESS) {
            viewModel.locationClient?.publish(
                "location/home/${deviceId.toPaddedHexString()}",
                StatusQueryCommand(viewModel.database.statusQueryArgument())
            )
            delay(5000L)
            attempt++
        }
    }
}
