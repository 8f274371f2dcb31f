package app.device

import app.common.JsonHelper
import app.common.runSafely
import app.mqtt.MqttManager
import com.telink.ble.mesh.foundation.MeshService
import com.torronex.bean.Device
import com.torronex.bean.NodeInfo
import command.Command
import mesh.command.MeshCommandFactory
import mesh.command.MeshMessageFactory
import mesh.command.MeshResponseParser
import responses.StatusResponse

/**
 * The app's link to one device; [DeviceManager] makes one per device. A command goes over the
 * BLE mesh (MeshService) to a mesh device, else over the LAN ([bleLink], the device's command port)
 * when the device has answered there, else over MQTT ([wifiLink] on the [iotLink] client).
 * [meshLink] marks a mesh node offline when it stays quiet; [syncLink] asks a device for its
 * state over MQTT. A status reply from the device updates the device.
 */
class FirmwareConnection(val device: Device) {
    /** when the device's state was last reported (set by the home screen) */
    var lastUpdateTime: Long = 0

    val meshLink: NodeStatusTimer? = if (device.isDeviceBluetoothMesh()) NodeStatusTimer().apply {
        nodeInfo = runCatching { JsonHelper.gson.fromJson(device.meshConfiguration, NodeInfo::class.java) }.getOrNull()
    } else null

    val bleLink: DeviceLocalLink? = if (device.isJustMesh()) null else DeviceLocalLink(device)

    /** null when the device is reached over the mesh only, or when no MQTT client can be made */
    val iotLink: MqttManager? = if (device.isJustMesh()) null else runCatching { MqttManager() }.getOrNull()

    val wifiLink: DevicePublisher? = iotLink?.let { client -> DevicePublisher(device).apply { listener = client } }

    val syncLink: DeviceSyncPublisher? = iotLink?.let { client -> DeviceSyncPublisher(device).apply { publisher = client } }

    /** Asks the device for its state over MQTT. */
    fun pingDeviceByIot() {
        syncLink?.requestSync { }
    }

    fun sendMeshCommand(msg: MeshMessageFactory, device: Device) {
        if (meshLink != null) sendOverMesh { msg.buildMessage(device.meshAddress) } else routeMessage(msg)
    }

    fun sendMessage(msg: MeshCommandFactory, device: Device) {
        if (meshLink != null) sendOverMesh { msg.buildDeviceMessage(device) } else routeMessage(msg)
    }

    fun sendWifiCommand(msg: Command, callback: ((MeshResponseParser?, String?) -> Unit)?) = routeMessage(msg, callback)

    fun sendHubCommand(msg: Command, callback: ((MeshResponseParser?, String?) -> Unit)?) = routeMessage(msg, callback)

    fun sendBleMessage(msg: Command) = routeMessage(msg)

    fun sendToHub(msg: Command) = routeMessage(msg)

    /**
     * Mesh commands to a device on the mesh only go over the mesh; anything else goes over the LAN
     * when the device answers there, else over MQTT. [callback] gets the device's replies.
     */
    fun routeMessage(msg: Command, callback: ((MeshResponseParser?, String?) -> Unit)? = null) {
        runSafely {
            if (bleLink == null && meshLink != null) {
                when (msg) {
                    is MeshCommandFactory -> return@runSafely sendOverMesh { msg.buildDeviceMessage(device) }
                    is MeshMessageFactory -> return@runSafely sendOverMesh { msg.buildMessage(device.meshAddress) }
                }
            }
            val reply = replyHandler(callback)
            val lan = bleLink
            if (lan != null && lan.connected && lan.connection?.send(msg, reply) == true) return@runSafely
            wifiLink?.send(msg, reply)
        }
    }

    private fun sendOverMesh(build: () -> com.telink.ble.mesh.core.message.MeshMessage?) {
        runSafely { build()?.let { MeshService.getInstance().sendMeshMessage(it) } }
    }

    private fun replyHandler(callback: ((MeshResponseParser?, String?) -> Unit)?): (MeshResponseParser?, String?) -> Unit =
        { response, text ->
            if (response is StatusResponse && response.deviceId == device.physicID) {
                device.updateDeviceStatusBySyncResponse(response)
            }
            callback?.invoke(response, text)
        }
}
