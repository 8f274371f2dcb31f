/*
 * Builds a binding request for the node held in the device update and hands it to the shared mesh
 * service over GATT only. The object is itself a no-argument function, so callers run it by
 * invoking it, and nodeInfo must be set by then because both reads use !!.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import devicesetup.DeviceUpdate
import com.telink.ble.mesh.core.access.BindingBearer
import com.telink.ble.mesh.entity.BindingDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.BindingParameters
import com.telink.ble.mesh.util.Arrays

/**
 * Starts binding the device.
 */
class BindingStartAction(
    private val viewModel: ZalvaNiaProgressViewModel,
    private val deviceUpdate: DeviceUpdate
) : () -> Unit {

    private fun startBindingDevice() {
        // This is null when the view model has no mesh info or no default app key index, and the
        // constructor below then gets 0.
        val appKeyIndex = viewModel.getMeshInfo()?.getDefaultAppKeyIndex()
        val bindingDevice = BindingDevice(
            deviceUpdate.nodeInfo!!.meshAddress,
            Arrays.hexToBytes(deviceUpdate.nodeInfo!!.deviceUUID),
            appKeyIndex ?: 0
        )
        bindingDevice.setBearer(BindingBearer.GattOnly)

        // Start binding
        MeshService.getInstance()
            .startBinding(BindingParameters(bindingDevice))
    }

    override fun invoke() {
        startBindingDevice()
    }
}
