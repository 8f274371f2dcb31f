package mesh.command

import command.Command
import com.torronex.bean.Device
import com.telink.ble.mesh.core.message.MeshMessage

/**
 * Builds mesh messages and commands from ids and devices.
 */
interface MeshCommandFactory : Command {

    /**
     * Builds the mesh message for [groupId].
     */
    fun buildMessage(groupId: Int): MeshMessage

    /**
     * Builds a command from two devices.
     */
    fun pairDevices(groupId: Device, devices: Device): Command

    /**
     * Builds a command for the provided device.
     */
    fun buildForDevice(id: Int, data: Device): Command

    /**
     * Builds a message from a single device rather than from an int id, unlike buildMessage.
     */
    fun buildDeviceMessage(data: Device): MeshMessage
}
