/*
 * Allocates the next unicast address and starts mesh provisioning for one device on the IO
 * dispatcher. An invalid address marks a PROVISIONING device as failed, posts CompletedState to
 * the main thread and hands off to bindFirstProvisioningFor; otherwise the address is written into
 * nodeInfo for the later binding step.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.os.Handler
import android.os.Looper
import app.common.runSafely
import com.torronex.bean.bluetooth.CertCacheService
import device.setup.ProvisionEvent
import devicesetup.DeviceUpdate
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.entity.ProvisioningDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters
import com.telink.ble.mesh.util.Arrays
import com.telink.ble.mesh.util.MeshLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startProvisionCoroutine(
    viewModel: ProvisionProgressViewModel,
    deviceUpdate: DeviceUpdate
) {
    withContext(Dispatchers.IO) {
        val database = viewModel.database
        val meshInfo = ProvisionProgressViewModel.getMeshInfo(viewModel)
        // Throws if the view model has no mesh info.
        val nextMeshAddress = database.computeNextMeshAddress(meshInfo!!)
        MeshLogger.d("alloc address: $nextMeshAddress")
        if (!MeshUtils.validUnicastAddress(nextMeshAddress)) {
            // Only a device still in PROVISIONING is marked failed; a device in any other state
            // keeps its state.
            if (deviceUpdate.state == ProvisionEvent.PROVISIONING) {
                deviceUpdate.state = ProvisionEvent.PROVISION_FAIL
                Handler(Looper.getMainLooper()).post {
                    viewModel.sendEvent(
                        ProgressState.CompletedState
                    )
                }
            }
            ProvisionProgressViewModel.bindFirstProvisioningFor(viewModel)
        } else {
            // With no nodeInfo nothing is provisioned and no event is sent.
            deviceUpdate.nodeInfo?.let { nodeInfo ->
                runSafely {
                    val provisioningDevice = ProvisioningDevice(
                        deviceUpdate.device,
                        Arrays.hexToBytes(nodeInfo.deviceUUID),
                        nextMeshAddress
                    )
                    provisioningDevice.rootCert = CertCacheService.getInstance().rootCert
                    // startBindingCoroutine reads this address back to build its BindingDevice.
                    deviceUpdate.nodeInfo?.meshAddress = nextMeshAddress
                    provisioningDevice.autoUseNoOOB = true
                    val provisioningParameters = ProvisioningParameters(provisioningDevice)
                    MeshService.getInstance().startProvisioning(provisioningParameters)
                }
            }
        }
    }
}
