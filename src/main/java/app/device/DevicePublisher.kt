/*
 * Links one device to MQTT through the MqttManager held in listener, and nothing is sent or
 * subscribed while it is null. subscribe() registers handlers on the device's home topic and on
 * its presence connected and disconnected topics. Each of these handlers updates connected and
 * posts DeviceFocusEvent on the main thread. subscribe() then publishes the local address in a
 * DeviceIdCommand to the home topic. send() and publish() write to that same home topic, and
 * replies arriving there go to the callback from the latest send().
 */
package app.device

import android.os.Handler
import android.os.Looper
import command.Command
import app.automation.DeviceIdCommand
import app.common.JsonHelper
import app.common.runSafely
import app.common.toPaddedHexString
import app.device.event.DeviceEvent
import app.mqtt.MqttManager
import responses.StatusResponse
import com.torronex.bean.Device
import com.torronex.bean.dao.DataManager
import eventbus.EventBus2
import mesh.command.MeshResponseParser

class DevicePublisher(val device: Device) {

    var listener: MqttManager? = null

    var homeTopic = ""
    var connectedTopic = ""
    var disconnectedTopic = ""
    var connected = false

    /**
     * Only one callback is held at a time. Each send() replaces it, and a send() without a
     * callback clears it, so later replies no longer reach an earlier caller.
     */
    var responseCallback: ((MeshResponseParser?, String?) -> Unit)? = null

    init {
        runSafely {
            homeTopic = "location/home/" + device.physicID.toPaddedHexString()
            // The backslash stops Kotlin from reading $aws as a string template. The topic
            // therefore keeps the literal $aws/events/presence prefix that AWS IoT uses for client
            // lifecycle events.
            disconnectedTopic = "\$aws/events/presence/disconnected/" + device.physicID.toPaddedHexString()
            connectedTopic = "\$aws/events/presence/connected/" + device.physicID.toPaddedHexString()
        }
    }

    private fun publishDeviceState() {
        runSafely {
            listener?.publish(homeTopic, DeviceIdCommand(DataManager.getInstance().getLocalAddress()))
        }
    }

    fun send(msg: Command, callback: ((MeshResponseParser?, String?) -> Unit)? = null) {
        runSafely {
            responseCallback = callback
            listener?.publish(homeTopic, msg)
        }
    }

    fun publish(message: String?) {
        runSafely {
            listener?.publishText(homeTopic, message)
        }
    }

    fun subscribe() {
        runSafely {
            listener?.subscribe(homeTopic) { response, topic ->
                runSafely {
                    if (response is StatusResponse) {
                        if (response.deviceId == device.physicID) {
                            JsonHelper.gson.toJson(response)
                            //device ko bị mất kết nối
                            connected = true
                            Handler(Looper.getMainLooper()).post {
                                EventBus2.post(DeviceEvent.DeviceFocusEvent(device))
                            }
                            // background
                            device.updateDeviceStatusBySyncResponse(response)
                        }

                    }
                    // This runs for every message on the home topic, not only for matching
                    // StatusResponse ones, and it runs after the status handling above.
                    responseCallback?.invoke(response, topic)
                }

            }

            listener?.subscribe(connectedTopic) { _, _ ->
                runSafely {
                    //device con kết nối vô mạng lan  ->  background
                    //focus
                    connected = true
                    Handler(Looper.getMainLooper()).post {
                        EventBus2.post(DeviceEvent.DeviceFocusEvent(device))
                    }
                }
            }

            // A disconnect still posts DeviceFocusEvent, so subscribers have to read connected to
            // tell the two presence events apart.
            listener?.subscribe(disconnectedTopic) { _, _ ->
                runSafely {
                    //device bì mất kết nối vô mạng lan  ->  background
                    //background
                    connected = false
                    Handler(Looper.getMainLooper()).post {
                        EventBus2.post(DeviceEvent.DeviceFocusEvent(device))
                    }
                }
            }

            publishDeviceState()
        }
    }
}
