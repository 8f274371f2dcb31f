/*
 * Holds one process-wide registry of FirmwareConnection objects, keyed by device id, and routes
 * each kind of command to the matching connection. loadDevices builds the map from stored hub
 * devices and must run before addDevice, which dereferences the map directly. The routing methods
 * quietly do nothing while the map is null or the id is missing. Discovery installs a callback on
 * the pinger that records newly reported IP addresses and cycles the BLE link of the matching
 * connection.
 */
package app.device

import command.Command
import app.common.runSafely
import app.firmware.FirmwarePinger
import com.torronex.bean.Device
import com.torronex.bean.User
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import mesh.command.MeshCommandFactory
import mesh.command.MeshMessageFactory
import mesh.command.MeshResponseParser
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

class DeviceManager private constructor(private val user: User) : CoroutineScope {
    var devices: HashMap<String, FirmwareConnection>? = null

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    companion object {
        private var instance: DeviceManager? = null

        val executor: ExecutorService = Executors.newFixedThreadPool(20)

        /**
         * Synchronized so that concurrent first calls create only one instance; the user argument
         * is used only on that first creation, and later calls return the existing instance
         * whatever user they pass.
         */
        @Synchronized
        fun getInstance(user: User): DeviceManager? {
            if (instance == null) {
                instance = DeviceManager(user)
            }
            return instance
        }
    }

    fun addDevice(device: Device)
    {
        runSafely {
            FirmwareConnection(device).apply {
                // The connection is stored before its links are opened, so lookups by id already
                // find it.
                devices!![device.id] = this

                bleLink?.connect()
                bleLink?.disconnect()

                iotLink?.connect()

                wifiLink?.subscribe()
            }
        }
    }

    fun loadDevices() {
        runSafely {
            // A fresh map replaces the old one, so connections added earlier through addDevice are
            // dropped.
            devices = HashMap()

            DataManager.getInstance().getAllHubDevices().forEach {
                // Clearing the address means the first discovery result for this device always
                // differs from it, which triggers a reconnect.
                it.ipAddress = null

                // Only the RS485 hub variants get their child zones loaded before the connection
                // is built.
                if (it.isHubRs485() || it.isHubRs485CCT() || it.isHubRs485Dim())
                    it.dmxZones = DataManager.getInstance().getChildZones(it.id)

                devices!![it.id] = FirmwareConnection(it)
            }
        }
    }

    fun stopAll() {
        runSafely {
            if (devices != null)
                for (k in devices!!.values)
                    // Only the BLE link connection is stopped; the IoT and Wi-Fi links are left as
                    // they are.
                    k.bleLink?.connection?.stop()
        }
    }

    fun removeDevice(device: Device) {
        runSafely {
            devices?.remove(device.id)
        }
    }

    fun handleMessage(device: Device, msg: MeshMessageFactory) {
        runSafely { devices?.get(device.id)?.sendMeshCommand(msg, device) }
    }

    fun handleStatus(device: Device, msg: MeshCommandFactory) {
        runSafely { devices?.get(device.id)?.sendMessage(msg, device) }
    }

    fun sendQuery(device: Device, msg: Command, callback: ((MeshResponseParser?, String?) -> Unit)?) {
        runSafely { devices?.get(device.id)?.sendWifiCommand(msg, callback) }
    }

    fun sendCommand(device: Device, msg: Command, callback: ((MeshResponseParser?, String?) -> Unit)?) {
        runSafely { devices?.get(device.id)?.sendHubCommand(msg, callback) }
    }

    fun dispatch(device: Device, msg: Command) {
        runSafely { devices?.get(device.id)?.sendBleMessage(msg) }
    }

    fun send(device: Device, msg: Command, callback: ((MeshResponseParser?, String?) -> Unit)? = null) {
        runSafely { devices?.get(device.id)?.routeMessage(msg, callback) }
    }

    fun handleHubMessage(deviceHub: Device, msg: Command) {
        runSafely { devices?.get(deviceHub.id)?.sendToHub(msg) }
    }

    private var discovery: FirmwarePinger? = null

    fun startDiscovery() {
        runSafely {
            // Each call installs the callback again on the instance returned here.
            discovery = FirmwarePinger.getInstance()

            discovery?.resultCallback = { scanResults -> // map: { physicId, ip }
                scanResults.forEach {
                    // Linear search by physicID over all connections; reported devices that are
                    // not in the map are ignored.
                    val d = devices?.values?.find { k -> k.device.physicID == it.key }

                    // Reconnect when the address changed or an existing link is down
                    if (d != null && (d.device.ipAddress != it.value || d.bleLink?.connected == false)) {
                        d.device.ipAddress = it.value

                        d.bleLink?.apply {
                            connect()
                            disconnect()
                        }
                    }
                }
            }

            // Ping starts only after the callback is set, so even the first results are handled.
            discovery?.startPing()
        }
    }

    fun stopDiscovery() {
        runSafely { discovery?.stopPing() }
    }
}
