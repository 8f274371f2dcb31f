/*
 * Handles a mesh response during group setting: a bulb status reply moves the device to
 * SEND_T2400_SUCCESS, reports completion on the main thread and adds the device.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.os.Handler
import android.os.Looper
import mesh.source.BulbStatusSource
import app.common.runSafely
import device.setup.ProvisionEvent
import devicesetup.DeviceUpdate
import mesh.command.MeshResponseParser

class GroupSettingResultHandler(
    private val deviceUpdate: DeviceUpdate,
    private val viewModel: ProvisionProgressViewModel
) : (MeshResponseParser?, String?) -> Unit {
    override fun invoke(parsedResponse: MeshResponseParser?, rawResponse: String?) {
        runSafely {
            if (deviceUpdate.state == ProvisionEvent.SETTING_GROUP_SUCCESS) {
                val bulbStatusMessage = parsedResponse as? BulbStatusSource ?: return@runSafely
                // Changing the state first ends the polling loop in sendT2400Coroutine and makes
                // later replies fail the state check above.
                deviceUpdate.state = ProvisionEvent.SEND_T2400_SUCCESS
                Handler(Looper.getMainLooper()).post { viewModel.sendEvent(ProgressState.CompletedState) }
                val device = ProvisionProgressViewModel.createDeviceFor(viewModel, bulbStatusMessage, deviceUpdate)
                runSafely(viewModel.AddDeviceLambda(viewModel, device, deviceUpdate))
            }
        }
    }
}
