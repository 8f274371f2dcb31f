/*
 * Keeps a direct local-network link to one device and reports when that device answers. connect()
 * stops any earlier connection and creates a new one aimed at the device's IP on a fixed port.
 * disconnect() then attaches the listener, turns on auto-reconnect and starts it, so connect() has
 * to run first. On connect the listener sends the local address in a DeviceIdCommand, and a
 * matching StatusResponse sets connected.
 */
package app.device

import android.os.Handler
import android.os.Looper
import app.automation.DeviceIdCommand
import app.common.runSafely
import app.device.event.DeviceEvent
import responses.StatusResponse
import com.torronex.bean.Device
import com.torronex.bean.dao.DataManager
import eventbus.EventBus2
import mesh.command.MeshResponseParser
import network.NetworkUtils
import local.LocalConnection

class DeviceLocalLink(val device: Device) {
    var connection: LocalConnection? = null
    var connected = false

    /**
     * When the device has no IP address, an empty host is passed. Nothing is started here; a
     * connection made before is stopped.
     */
    fun connect() {
        runSafely {
            connection?.stop()
            connection = LocalConnection(
                    NetworkUtils.getHostIp(), device.ipAddress
                    ?: "", 22480)
        }
    }

    private val listener = object : LocalConnection.Listener {
        override fun onConnected() {
            runSafely {
                connection!!.send(DeviceIdCommand(DataManager.getInstance().getLocalAddress()))
            }
        }

        override fun onResponse(response: MeshResponseParser) {
            runSafely {
                device.physicID.toString()
                if (response is StatusResponse) {
                    // Non-status responses, and status responses from other devices, are ignored
                    // and leave connected unchanged.
                    if (response.deviceId == device.physicID) {
                        connected = true
                        // The event is posted through the main looper, so subscribers receive
                        // DeviceSelectedEvent on the main thread.
                        Handler(Looper.getMainLooper()).post {
                            EventBus2.post(DeviceEvent.DeviceSelectedEvent(device))
                        }
                    }

                }


            }

        }
    }

    fun disconnect() {
        runSafely {
            connection?.setListener(listener)?.setAutoReconnect(true)?.start()
        }
    }
}
