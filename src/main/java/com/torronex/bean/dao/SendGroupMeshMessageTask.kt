package com.torronex.bean.dao

import app.automation.OnOffCommand
import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import com.telink.ble.mesh.foundation.MeshService

internal class SendGroupMeshMessageTask(
    private val command: OnOffCommand,
    private val group: GroupWrapper,
    private val dataManager: DataManager,
    private val devices: List<Device>
) : () -> Unit {
    override fun invoke() {
        // A single message to the group address is tried first.
        val mesh = command.buildMessage(group.group.meshAddress)
        val sent = MeshService.getInstance().sendMeshMessage(mesh)
        if (!sent) {
            // Fall back to addressing each sendable device on its own
            val eligible = dataManager.filterSendableDevices(devices)
            if (eligible.isNotEmpty()) {
                eligible.forEach { device ->
                    val cmd = command.buildForDevice(group.group.meshAddress, device)
                    // Devices for which no command can be built are skipped; without a controller
                    // nothing is sent.
                    if (cmd != null) {
                        dataManager.deviceController?.send(device, cmd)
                    }
                }
            }
        }
    }
}
