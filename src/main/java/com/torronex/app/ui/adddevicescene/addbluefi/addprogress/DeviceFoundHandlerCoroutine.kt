/*
 * Reads the mesh service data from a scanned advertisement, taking the first 16 bytes as the
 * device UUID and the little-endian value at offset 16 as OOB info. UUIDs that the view model
 * already reports as provisioning are skipped. For a new UUID, a NodeInfo is built and attached to
 * the first listed device with the same Bluetooth address, and that entry is set to PROVISIONING.
 * When hasNonProvisioningDevice returns true, scanning stops and the view model's timeout handler
 * runs.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import com.torronex.bean.NodeInfo
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.util.Arrays
import device.setup.ProvisionEvent
import java.nio.ByteOrder

/**
 * Parses beacon advertisements and stores provisioning metadata for discovered devices.
 */
internal class DeviceFoundHandlerCoroutine(
    private val device: AdvertisingDevice,
    private val viewModel: ProvisionProgressViewModel
) {
    suspend fun run() {
        val serviceData: ByteArray? = MeshUtils.getMeshServiceData(device.scanRecord, true)
        if (serviceData != null && serviceData.size >= 17) {
            val uuid = ByteArray(16)
            System.arraycopy(serviceData, 0, uuid, 0, 16)
            val oobInfo = MeshUtils.bytes2Integer(serviceData, 16, 2, ByteOrder.LITTLE_ENDIAN)
            // An early return keeps a repeated advertisement from replacing node info that is
            // already attached.
            if (viewModel.checkProvisioningUuid(uuid)) {
                return
            }
            val node = NodeInfo()
            node.meshAddress = -1
            node.deviceUUID = Arrays.bytesToHexString(uuid)
            val deviceUUID: String = Arrays.bytesToHexString(uuid)
            val isCertSupport: Boolean = MeshUtils.isCertSupported(oobInfo)
            val tip = StringBuilder()
            tip.append("device found -> device uuid : $deviceUUID -- oobInfo: $oobInfo")
            tip.append(" -- certSupported?$isCertSupport")
            node.macAddress = device.device.address

            // orEmpty turns a null LiveData value into an empty list, so no entry matches.
            val devices = viewModel.devicesLiveData.value.orEmpty()
            // Matching uses the Bluetooth address rather than the UUID. If several entries share
            // an address, only the first receives the node. If none matches, the node is dropped.
            val list = devices.filter { it.device.address == device.device.address }
            if (list.isNotEmpty()) {
                list[0].setNodeInfo(node)
                list[0].setState(ProvisionEvent.PROVISIONING)
            }
            if (viewModel.hasNonProvisioningDevice()) {
                MeshService.getInstance().stopScan()
                viewModel.handleBlueFiTimeout()
            }
        }
    }
}
