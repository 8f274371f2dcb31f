/*
 * Turns a scanned advertising device into a new provisioning entry. It reads the mesh service
 * data, takes the first 16 bytes as the device UUID and the next two as OOB info, and skips UUIDs
 * already being provisioned. It then adds a PROVISIONING DeviceUpdate to the view model's nodes
 * and posts an Idle event.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.os.Handler
import android.os.Looper
import com.torronex.bean.NodeInfo
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.util.Arrays
import devicesetup.DeviceUpdate
import java.nio.ByteOrder
import device.setup.ProvisionEvent

internal class DeviceMeshFoundLambda(
    private val device: AdvertisingDevice,
    private val viewModel: ZalvaNiaProgressViewModel,
) {
    operator fun invoke() {
        val serviceData = MeshUtils.getMeshServiceData(device.scanRecord, true)
        // Missing service data, or data shorter than 17 bytes, drops the scan result silently.
        if (serviceData == null || serviceData.size < 17) return

        val deviceUUID = ByteArray(16)
        System.arraycopy(serviceData, 0, deviceUUID, 0, deviceUUID.size)
        // The OOB value is read little-endian from offsets 16 and 17.
        val oob = MeshUtils.bytes2Integer(serviceData, 16, 2, ByteOrder.LITTLE_ENDIAN)
        // Returns before any entry is built when the view model reports this UUID as already
        // provisioning.
        if (viewModel.isNodeProvisioningProxy(deviceUUID)) return

        val nodeInfo = NodeInfo()
        nodeInfo.meshAddress = -1
        nodeInfo.deviceUUID = Arrays.bytesToHexString(deviceUUID)
        val uuid = Arrays.bytesToHexString(deviceUUID)
        val certSupport = MeshUtils.isCertSupported(oob)
        "device found -> device uuid : $uuid -- oobInfo: $oob -- certSupported?$certSupport"

        nodeInfo.macAddress = device.device.address
        val provisionDevice = DeviceUpdate(
            device = device.device,
            state = ProvisionEvent.PROVISIONING
        )
        provisionDevice.nodeInfo = nodeInfo
        // The name is applied before the entry joins nodes and is keyed by the hex UUID string.
        viewModel.updateNodeNameProxy(nodeInfo.deviceUUID ?: "", provisionDevice)
        viewModel.nodes.add(provisionDevice)

        // The Idle event is posted to the main looper because OnDeviceMeshFoundLambda runs this
        // lambda on the IO dispatcher.
        Handler(Looper.getMainLooper()).post(DeviceFoundRunnable(viewModel))
    }
}
