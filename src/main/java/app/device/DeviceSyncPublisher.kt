/*
 * Asks one device to report its current states over MQTT and passes on the reply. requestSync()
 * subscribes to the device's /sync topic before it publishes the sync commands, so the handler is
 * in place before any reply can come. The commands go to the plain home topic and carry an app key
 * derived from the local address, plus a device id derived from physicID. DMX boxes and RS485 hubs
 * with child zones also get a zone command. Nothing happens while publisher is null.
 */
package app.device

import command.Command
import app.automation.SyncStatesBleMeshCommand
import app.automation.SyncStatesDmxZoneCommand
import app.common.runSafely
import app.common.toPaddedHexString
import app.mqtt.MqttManager
import com.torronex.bean.Device
import com.torronex.bean.dao.DataManager
import mesh.command.MeshResponseParser
import network.AppKeyUtil

class DeviceSyncPublisher(val device: Device) {

    var publisher: MqttManager? = null

    var topic = ""
    var responseCallback: ((MeshResponseParser?, String) -> Unit)? = null

    init {
        runSafely {
            topic = "location/home/" + device.physicID.toPaddedHexString() + "/sync"
        }
    }

    var zoneStatus: MutableMap<Int, Boolean> = HashMap()
        private set


    private fun publishSyncState() {
        runSafely {
            val msg = SyncStatesBleMeshCommand()
            val deviceinfo = SyncStatesBleMeshCommand.DeviceInfo()
            deviceinfo.appKey = AppKeyUtil.toAppKey(DataManager.getInstance().getLocalAddress())
            deviceinfo.deviceId = (AppKeyUtil.toDeviceId(device.physicID))
            msg.deviceInfo = deviceinfo
            publisher?.publish("location/home/" + device.physicID.toPaddedHexString(), msg)
            // DMX boxes and RS485 hubs also sync the states of their child zones
            if (device.isBoxDMX() || device.isHubRs485()) {
                val zones = DataManager.getInstance().getChildZones(device.id)
                // With no child zones, only the mesh command is published.
                if (zones.isNotEmpty()){
                    val msg2 = SyncStatesDmxZoneCommand()
                    val deviceinfo2 = SyncStatesDmxZoneCommand.DeviceInfo()
                    deviceinfo2.appKey = AppKeyUtil.toAppKey(DataManager.getInstance().getLocalAddress())
                    deviceinfo2.deviceId = (AppKeyUtil.toDeviceId(device.physicID))
                    msg2.deviceInfo = deviceinfo2
                    // deviceinfo2 is shared by reference with msg2, so a zoneId set after that
                    // assignment still appears in the published message.
                    deviceinfo2.zoneId = zones.map { it.zoneAddress }.toIntArray()
                    publisher?.publish("location/home/" + device.physicID.toPaddedHexString(), msg2)
                }

            }

        }
    }

    fun send(msg: Command, callback: ((MeshResponseParser?, String) -> Unit)?) {
        runSafely {
            // Each send() replaces the callback, and the reply handler in requestSync() calls
            // whichever one is current.
            responseCallback = callback

            publisher?.publish(topic, msg)
        }
    }

    fun requestSync(result: (String) -> Unit) {
        runSafely {
            publisher?.subscribe(topic) { msg, topic ->
                runSafely {
                    // The payload msg is never read. A reply is signalled by its topic alone, and
                    // responseCallback receives null as the response.
                    if (topic != null) {
                        result(topic)
                        responseCallback?.invoke(null, topic)
                    }
                }

            }

            publishSyncState()
        }


    }


}
