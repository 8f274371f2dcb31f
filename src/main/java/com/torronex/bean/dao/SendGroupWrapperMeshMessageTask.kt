/*
 * Sends one message to the group's mesh address. If the mesh service refuses it, each device in
 * the group is sent its own command through the device controller instead.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import com.telink.ble.mesh.foundation.MeshService
import mesh.command.MeshCommandFactory

internal class SendGroupWrapperMeshMessageTask(
    private val factory: MeshCommandFactory,
    private val wrapper: GroupWrapper,
    private val dataManager: DataManager,
    private val devices: List<Device>
) : () -> Unit {
    override fun invoke() {
        val mg = factory.buildMessage(wrapper.group.meshAddress)
        // A false return from sendMeshMessage triggers the per-device fallback. On success nothing
        // else is sent.
        if (!MeshService.getInstance().sendMeshMessage(mg)) {
            val groupDev = dataManager.getDevicesForGroup(devices)
            if (groupDev.isNotEmpty()) {
                for (eachDev in groupDev) {
                    val meshCommand =
                        factory.buildForDevice(wrapper.group.meshAddress, eachDev)
                    // Devices for which buildForDevice returns null are skipped. Nothing is sent
                    // when deviceController is null.
                    if (meshCommand != null) {
                        dataManager.deviceController?.sendCommand(eachDev, meshCommand)
                    }
                }
            }
        }
    }

}
