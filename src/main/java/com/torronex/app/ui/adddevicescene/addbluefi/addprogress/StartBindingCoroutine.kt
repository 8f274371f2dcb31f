/*
 * Starts key binding for a freshly provisioned node on the IO dispatcher, using the mesh address
 * that startProvisionCoroutine stored in nodeInfo.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import devicesetup.DeviceUpdate
import com.telink.ble.mesh.core.access.BindingBearer
import com.telink.ble.mesh.entity.BindingDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.BindingParameters
import com.telink.ble.mesh.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startBindingCoroutine(viewModel: ProvisionProgressViewModel, deviceUpdate: DeviceUpdate) {
    withContext(Dispatchers.IO) {
        val meshInfo = ProvisionProgressViewModel.getMeshInfo(viewModel)
        // Throws if nodeInfo is null; with no mesh info the app key index falls back to 0.
        val bindingDevice = BindingDevice(
            deviceUpdate.nodeInfo!!.meshAddress,
            Arrays.hexToBytes(deviceUpdate.nodeInfo!!.deviceUUID),
            meshInfo?.defaultAppKeyIndex ?: 0
        )
        // Restricts binding to the GATT bearer.
        bindingDevice.bearer = BindingBearer.GattOnly
        MeshService.getInstance().startBinding(BindingParameters(bindingDevice))
    }
}
