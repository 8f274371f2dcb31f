/*
 * Subscribes one model of a provisioned device to the view model's group per call, using the
 * device's attempt count as an index into sigModels. Once every index has been passed, the device
 * is marked as grouped and its record is saved. A failed send marks it failed and calls
 * bindFirstProvisioningFor.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage
import com.telink.ble.mesh.foundation.MeshService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import device.setup.ProvisionEvent
import devicesetup.DeviceUpdate

internal suspend fun AddBlueFiProgressViewModel.configGroupCoroutine(
    device: DeviceUpdate
) = withContext(Dispatchers.IO) {
    // Valid indices run from 0 to sigModels.size - 1; with 3 models, attempts reaching 3 ends the
    // loop.
    if (device.attempts > sigModels.size - 1) {
        device.state = ProvisionEvent.SETTING_GROUP_SUCCESS
        Handler(Looper.getMainLooper()).post { sendEvent(ProgressUiState.Idle) }
        // A missing timestamp is saved as 0.
        saveDeviceRecord(device.timestamp ?: 0L, device)
    } else {
        val nodeInfo = device.nodeInfo
        // A missing node info gives 0 rather than -1, so a message is still built and sent for it.
        val targetAddress = nodeInfo?.getTargetEleAdr(sigModels[device.attempts].modelId) ?: 0
        if (targetAddress == -1) {
            // no element for this model: move on to the next one
            device.incrementAttempts()
            configGroupMeshForDevice(device)
        } else {
            val configMessage = ModelSubscriptionSetMessage.getSimple(
                device.nodeInfo?.meshAddress ?: 0, 0,
                targetAddress, group!!.meshAddress,
                sigModels[device.attempts].modelId, true
            )
            // A successful send leaves the state and attempt count unchanged in this call.
            if (MeshService.getInstance().sendMeshMessage(configMessage)) {
                /* message sent */
            } else {
                device.state = ProvisionEvent.SETTING_GROUP_FAIL
                Handler(Looper.getMainLooper()).post { sendEvent(ProgressUiState.Idle) }
                bindFirstProvisioningFor()
            }
        }
    }
}
