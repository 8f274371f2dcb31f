/*
 * Handles a key-bind success event by finding the tracked device with the event's UUID. If it is
 * found, the node is marked bound, composition data is copied unless the device was default-bound,
 * and the state becomes BIND_SUCCESS. The idle UI state is posted through the main looper, and
 * then the device state is reset.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.foundation.event.BindingEvent
import device.setup.ProvisionEvent

/**
 * Marks the provisioning device as bound and schedules persistence.
 */
internal class BindSuccessCoroutine(
    private val event: BindingEvent,
    private val viewModel: ProvisionProgressViewModel
) {
    suspend fun run() {
        val bindingDevice = event.getBindingDevice()
        val deviceUUID = event.getBindingDevice().deviceUUID
        val deviceUpdate = viewModel.findDeviceByUuid(deviceUUID)
        if (deviceUpdate == null) {
            // When no tracked device has this UUID, the view model's bindFirstProvisioningFor runs
            // and no entry is changed.
            viewModel.bindFirstProvisioningFor()
        } else {
            deviceUpdate.getNodeInfo()?.bound = true
            if (!bindingDevice.isDefaultBound) {
                deviceUpdate.getNodeInfo()?.compositionData = bindingDevice.compositionData
            }
            deviceUpdate.setState(ProvisionEvent.BIND_SUCCESS)
            // The main looper is used because this code runs on the IO dispatcher when
            // KeyBindSuccessCoroutine starts it.
            Handler(Looper.getMainLooper()).post(BindSuccessRunnable(viewModel))
            viewModel.resetDeviceStateFor(deviceUpdate)
        }
    }
}
