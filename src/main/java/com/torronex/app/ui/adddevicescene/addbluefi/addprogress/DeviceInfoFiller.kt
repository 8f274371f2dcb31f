/*
 * Copies a provisioned bulb's reported status into a Device record and attaches its mesh node
 * data. Hue and saturation come from the first two bytes of the status color, while the mesh
 * address and device key come from the DeviceUpdate's NodeInfo. As a () -> Unit, it can be passed
 * as a plain callback that runs fillDeviceFields.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import mesh.source.BulbStatusSource
import com.torronex.bean.Device
import devicesetup.DeviceUpdate
import app.common.JsonHelper
import app.common.ProvisionerDefaults

/**
 * Fills a newly provisioned device with the reported bulb status and its mesh node data.
 */
internal class DeviceInfoFiller(
    private val device: Device,
    private val bulbStatus: BulbStatusSource,
    private val viewModel: ProvisionProgressViewModel,
    private val deviceUpdate: DeviceUpdate
) : () -> Unit {
    fun fillDeviceFields() {
        device.apply {
            ipAddress = "192.168.0.0"
            physicID = bulbStatus.physicId
            groupID = viewModel.group?.id
            typeNumber = bulbStatus.typeNumber
            deviceUpdate.setDeviceName(deviceNameByDeviceType)
            // Only an onStatus of 1 counts as on, and every other value gives false.
            isOnStatus = bulbStatus.onStatus == 1
            wifiSSID = viewModel.getWifiSsid()

            lightMode = bulbStatus.lightMode
            val colorHSV: ByteArray = bulbStatus.color.bytes
            // Masking with 0xFF reads the signed byte as unsigned, so byte -56 becomes 200.
            h = colorHSV[0].toInt() and 0xFF
            s = colorHSV[1].toInt() and 0xFF
            kTemp = bulbStatus.white.kTemp
            brightness = bulbStatus.white.brightness
            majorVersion = bulbStatus.majorVersion
            minorVersion = bulbStatus.minorVersion
            patchVersion = bulbStatus.patchVersion
            // Falls back to address 0 when the update has no node info.
            meshAddress = deviceUpdate.getNodeInfo()?.meshAddress ?: 0
            // The device key is written only when the node has one, so any earlier value is kept
            // otherwise.
            deviceUpdate.getNodeInfo()?.deviceKey?.let {
                deviceKey = it
            }
            name = deviceNameByDeviceType

            //We need to configure the node programmatically
            ProvisionerDefaults.configureNode(
                deviceUpdate.getNodeInfo()!!,
                viewModel.getMeshInfo()!!
            )

            // Serialized after configureNode so the stored JSON includes that configuration. The
            // !! calls above throw NullPointerException if node info or mesh info is null.
            meshConfiguration = JsonHelper.gson.toJson(deviceUpdate.getNodeInfo())

            // Power counters start at zero for a newly added device.
            lastUpdatePowerConsumption = 0L
            totalPowerConsumption = 0f
        }
    }

    override fun invoke() {
        fillDeviceFields()
    }
}
