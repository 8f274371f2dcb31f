/*
 * On a provisioning success event, finds the tracked device by UUID on the IO dispatcher and sets
 * PROVISION_SUCCESS. Its node info then gets the element count, the hex device key and the default
 * net key index. Next, the mesh info's provision index is moved past this node's elements and
 * saved, and the device's zone color is set.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import com.torronex.bean.dao.DataManager
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.util.Arrays
import device.setup.ProvisionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background handler for successful provisioning. Updates the node state and persists the mesh
 * metadata.
 */
internal class ProvisionSuccessCoroutine(
    private val event: ProvisioningEvent,
    private val viewModel: ProvisionProgressViewModel
) {
    suspend fun run() = withContext(Dispatchers.IO) {
        val provisioningDevice = event.getProvisioningDevice()
        val deviceUUID = provisioningDevice.deviceUUID
        // A UUID that matches no tracked device leaves all state unchanged.
        val deviceUpdate = viewModel.findDeviceByUuid(deviceUUID)
        if (deviceUpdate != null) {
            deviceUpdate.setState(ProvisionEvent.PROVISION_SUCCESS)
            val nodeInfo = deviceUpdate.getNodeInfo()
            val eleNum = provisioningDevice.deviceCapability.eleNum
            nodeInfo?.elementCnt = eleNum
            nodeInfo?.deviceKey =
                (Arrays.bytesToHexString(provisioningDevice.deviceKey))

            // For a node at address 5 with 3 elements, addresses 5 to 7 are used and the index
            // becomes 8. Without mesh info, the index is not moved and nothing is saved.
            viewModel.getMeshInfo()?.let {
                nodeInfo?.netKeyIndexes?.add(it.getDefaultNetKey().index)
                //update unicast address
                it.updateProvisionIndex(
                    (deviceUpdate.getNodeInfo()?.meshAddress ?: 0) + eleNum
                )
                DataManager.getInstance().saveMeshInfo(it)
            }

            viewModel.setZoneDeviceColor(deviceUpdate)
        }
    }
}
