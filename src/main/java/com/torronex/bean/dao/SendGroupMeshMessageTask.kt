/*
 * Sends one mesh message to a group's address; if MeshService refuses it, falls back to a command
 * per device from getDevicesForGroup, dispatched through the device controller.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import com.torronex.bean.Group
import com.telink.ble.mesh.foundation.MeshService
import mesh.command.MeshCommandFactory

internal class SendGroupMeshMessageTask(
    private val factory: MeshCommandFactory,
    private val group: Group,
    private val dataManager: DataManager,
    private val devices: List<Device>
) : () -> Unit {
    override fun invoke() {
        val mg =
            factory.buildMessage(group.meshAddress)
        if (!MeshService.getInstance().sendMeshMessage(mg)) {
            val groupDev = dataManager.getDevicesForGroup(devices)
            if (groupDev.isNotEmpty()) {
                for (device in groupDev) {
                    val meshCommand =
                        factory.buildForDevice(group.meshAddress, device)
                    // Devices without a built command are skipped, and a null controller sends
                    // nothing.
                    if (meshCommand != null) {
                        dataManager.deviceController?.dispatch(device, meshCommand)
                    }
                }
            }
        }
    }

}
