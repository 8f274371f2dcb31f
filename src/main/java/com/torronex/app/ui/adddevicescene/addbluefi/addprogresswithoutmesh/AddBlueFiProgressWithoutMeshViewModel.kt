/*
 * Provisions a list of BlueFi bulbs one at a time and then registers each one through MQTT.
 * scanBlueFi takes the first entry still at SCAN_BLUETOOTH. connectBlueFi opens a BlufiClient,
 * sends the Wi-Fi credentials once the MTU is settled and reads the bulb id from the custom data
 * reply. The id is checked with the service. If the bulb is not already bound, sendT2400ToIot
 * polls the bulb's MQTT topic until a status packet arrives and the device is stored. Each
 * DeviceUpdate's event field is the shared state, and every final outcome sets an event and calls
 * scanBlueFi again, which moves on to the next waiting bulb.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogresswithoutmesh

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.dao.DataManager
import com.torronex.bean.serviceonly.AddDeviceResult
import com.torronex.bean.serviceonly.StatusResponse
import com.torronex.hueservice.bean.ServiceErrorType
import app.automation.StatusQueryCommand
import device.setup.ProvisionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mqtt.MqttManager
import config.HomeConfig
import app.devicesetup.DeviceUpdate
import api.HueService as ServiceRequest
import mesh.source.BulbStatusSource
import app.common.runInBackground as runTask
import app.common.toPaddedHexString
import app.wifi.WifiChangeDetector
import blufi.espressif.BlufiCallback
import blufi.espressif.BlufiClient
import blufi.espressif.params.BlufiConfigureParams
import blufi.espressif.params.BlufiParameter
import blufi.espressif.response.BlufiScanResult
import blufi.espressif.response.BlufiStatusResponse
import blufi.espressif.response.BlufiVersionResponse
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Provisions BlueFi bulbs over BLE and registers them once they report
 * their status on the MQTT home topic.
 */
class AddBlueFiProgressWithoutMeshViewModel : BaseViewModel() {

    /**
     * Read only by createDeviceFromStatus, as the source of the stored device's group id.
     */
    private var group: Group? = null
    private var protocolVersion = 0
    private var wifiPassword = ""
    private var wifiSsid = ""
    private var locationId = ""
    /**
     * Wi-Fi info captured by setLocation. It stays null until that method's task has run, and
     * checkSsidMatches compares its ssid with wifiSsid.
     */
    private var homeConfig: HomeConfig.WifiInfo? = null
    private var wifiChangeDetector: WifiChangeDetector? = null
    /**
     * Queue that scanBlueFi walks in list order. Replacing it through setDeviceUpdates or devices
     * changes what later scans see.
     */
    private var deviceUpdates: MutableList<DeviceUpdate> = mutableListOf()
    private var retryCount = 1
    /**
     * Created by the first sendT2400ToIot call and reused for every later bulb, so all topic
     * subscriptions share one manager.
     */
    private var mqttManager: MqttManager? = null
    /**
     * Keyed by Bluetooth address so the timeout in scanBlueFi and the custom-data handler can both
     * find and close a bulb's client. The map is concurrent because these callbacks run on
     * separate tasks.
     */
    private val blueFiClients = ConcurrentHashMap<String, BlufiClient>()

    /**
     * Builds a code and lets setup go on only when it falls outside the blocked range. If the
     * chosen SSID equals homeConfig's, the code is that config's Id; otherwise it is -1, or 1 when
     * the SSID is listed in DataManager's ssidEvents. Example: an SSID that differs from home but
     * is in ssidEvents gives 1, which passes.
     */
    private fun checkSsidMatches(): Boolean {
        val config = homeConfig
        // With homeConfig still null, config?.ssid is null and never equals the non-null wifiSsid,
        // so the code starts at -1.
        var code: Int = if (wifiSsid == config?.ssid && config != null) config.Id else -1
        if (code == -1) {
            // Checked only when the home match failed. The loop stops at the first equal entry.
            for (event in DataManager.getInstance().ssidEvents) {
                if (wifiSsid == event) { code = 1; break }
            }
        }
        // A code in [4901, 5900) blocks the setup.
        if (isCodeInRange(code)) {
            updateState(ProgressState.Success)
            return false
        }
        return true
    }

    /** Sends the Wi-Fi credentials to the bulb if the network check passes. */
    @SuppressLint("MissingPermission")
    private fun sendConfig(callback: BlufiClient) {
        // The params are built and the check runs inside runTask rather than on the GATT callback
        // that triggered the send.
        runTask {
            val params = BlufiConfigureParams().apply {
                setOpMode(retryCount)
                // Kotlin's toByteArray encodes as UTF-8, so non-ASCII network names reach the bulb
                // as their UTF-8 bytes.
                setStaSSIDBytes(wifiSsid.toByteArray())
                setStaPassword(wifiPassword)
            }
            // When the check fails nothing is sent, and the bulb keeps CONNECT_BLUE_FI_SUCCESS
            // until the 15 s timeout in scanBlueFi marks it BLUE_FI_SCAN_TIMEOUT.
            if (checkSsidMatches()) {
                callback.configure(params)
            }
        }
    }

    /**
     * Connects to the bulb over BLE GATT, sends the Wi-Fi credentials once the
     * MTU is settled and reads back the bulb id from its custom data.
     */
    private fun connectBlueFi(deviceUpdate: DeviceUpdate) {
        runTask {
            // Set first so the 15 s check in scanBlueFi treats this bulb as still connecting.
            deviceUpdate.event = ProvisionEvent.CONNECT_BLUE_FI
            val client = BlufiClient(ApplicationHolder.application.applicationContext, deviceUpdate.bluetoothDevice)
            // Registered before connect() so the timeout can close the client even if no callback
            // ever fires.
            blueFiClients[deviceUpdate.bluetoothDevice.address] = client
            // This callback handles link-level GATT events, while the BlufiCallback below handles
            // the BlueFi protocol steps on top of them.
            client.setGattCallback(object : BluetoothGattCallback() {
                @SuppressLint("MissingPermission")
                override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                    runTask {
                        val address = gatt.device.address
                        String.format("onConnectionStateChange addr=%s, status=%d, newState=%d", address, status, newState)
                        // Any non-success status closes the handle and leaves the event unchanged,
                        // so this bulb is then handled by the 15 s timeout.
                        if (status != BluetoothGatt.GATT_SUCCESS) {
                            String.format("Disconnect %s, status=%d", address, status)
                            gatt.close()
                            return@runTask
                        }
                        when (newState) {
                            BluetoothProfile.STATE_CONNECTED -> {
                                String.format("Connected %s", address)
                                // This still counts as connecting for the timeout. Only received
                                // custom data moves the bulb past the connect phase.
                                deviceUpdate.event = ProvisionEvent.CONNECT_BLUE_FI_SUCCESS
                                Handler(Looper.getMainLooper()).post {
                                    updateState(ProgressState.Failure)
                                }
                            }
                            BluetoothProfile.STATE_DISCONNECTED -> {
                                runTask {
                                    String.format("Disconnected %s", address)
                                    // Closing releases the GATT handle after a clean disconnect.
                                    // The event is not changed here.
                                    gatt.close()
                                }
                            }
                        }
                    }
                }

                @SuppressLint("MissingPermission")
                override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                    runTask {
                        String.format(Locale.ENGLISH, "onServicesDiscovered status=%d", status)
                        // A failed discovery disconnects, which leads back to
                        // onConnectionStateChange and its close.
                        if (status != BluetoothGatt.GATT_SUCCESS) {
                            gatt.disconnect()
                            String.format("Discover services error status %d", status)
                        }
                    }
                }

                @SuppressLint("MissingPermission")
                override fun onCharacteristicWrite(
                    gatt: BluetoothGatt,
                    characteristic: BluetoothGattCharacteristic?,
                    status: Int
                ) {
                    runTask {
                        // A failed write ends the link. The bulb's event stays as it was, so the
                        // timeout decides its outcome.
                        if (status != BluetoothGatt.GATT_SUCCESS) {
                            gatt.disconnect()
                            String.format("WriteChar error status %d", status)
                        }
                    }
                }

                override fun onDescriptorWrite(
                    gatt: BluetoothGatt?,
                    descriptor: BluetoothGattDescriptor,
                    status: Int
                ) {
                    runTask {
                        String.format("onDescriptorWrite status=%d", status)
                        if (descriptor.uuid == BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR &&
                            descriptor.characteristic.uuid == BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC
                        ) {
                            String.format(Locale.ENGLISH, "Set notification enable %s", if (status == 0) " complete" else " failed")
                        }
                    }
                }

                override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
                    runTask {
                        String.format("onMtuChanged status=%d, mtu=%d", status, mtu)
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            String.format("Set mtu complete, mtu=%d ", mtu)
                        } else {
                            // 20 bytes is what fits in one packet under the BLE default MTU of 23
                            // minus the 3-byte ATT header, so packets stay valid without a larger
                            // MTU.
                            client.setPostPackageLengthLimit(20)
                            String.format("Set mtu failed, mtu=%d, status=%d", mtu, status)
                        }
                        // The credentials are sent after the MTU callback whether or not the MTU
                        // change succeeded. The only difference is the extra setPostPackageLengthLimit(20) on
                        // failure. Sending waits for this callback, unless requestMtu is refused.
                        viewModelScope.launch {
                            withContext(Dispatchers.IO) {
                                sendConfig(client)
                            }
                        }
                    }
                }
            })
            client.setBlufiCallback(object : BlufiCallback() {
                @SuppressLint("MissingPermission")
                override fun onGattPrepared(blueFiClient: BlufiClient?, gatt: BluetoothGatt, service: BluetoothGattService?, cmd: BluetoothGattCharacteristic?, custom: BluetoothGattCharacteristic?) {
                    runTask {
                        // If any of the three BlueFi GATT parts is missing, the link is dropped
                        // before the MTU request, so no credentials are ever sent.
                        if (service == null || cmd == null || custom == null) {
                            gatt.disconnect(); return@runTask
                        }
                        "Request MTU " + 512
                        // 512 is requested so larger payloads fit. The flow continues in
                        // onMtuChanged, or here with 20 when the request is refused.
                        if (!gatt.requestMtu(512)) {
                            String.format("Request mtu %d failed", 512)
                            // Same 20-byte limit as the failed-MTU path, because no onMtuChanged
                            // will follow a refused request.
                            client.setPostPackageLengthLimit(20)
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    sendConfig(client)
                                }
                            }
                        }
                    }
                }

                override fun onDeviceScanResult(blueFiClient: BlufiClient?, status: Int, results: List<BlufiScanResult>) {
                    runTask {
                        if (status == 0) {
                            val builder = StringBuilder()
                            builder.append("Receive device scan result:\n")
                            for (result in results) {
                                builder.append(result.toString())
                                builder.append("\n")
                            }
                        } else {
                            "Device scan result error, code=$status"
                        }
                    }
                }

                override fun onDeviceStatusResponse(blueFiClient: BlufiClient?, status: Int, response: BlufiStatusResponse) {
                    runTask {
                        if (status == 0) {
                            String.format("Receive device status response:\n%s", response.generateValidInfo())
                        } else {
                            "Device status response error, code=$status"
                        }
                    }
                }

                override fun onDeviceVersionResponse(blueFiClient: BlufiClient?, status: Int, response: BlufiVersionResponse) {
                    runTask {
                        if (status == 0) {
                            String.format("Receive device version: %s", response.versionString)
                        } else {
                            "Device version error, code=$status"
                        }
                    }
                }

                override fun onError(blueFiClient: BlufiClient?, status: Int) {
                    runTask {
                        String.format(Locale.ENGLISH, "Receive error code %d", status)
                    }
                }

                // A non-zero status leaves the event untouched, so the bulb ends through the
                // timeout unless custom data still arrives.
                override fun onPostConfigureParams(blueFiClient: BlufiClient?, status: Int) {
                    runTask {
                        if (status != 0) {
                            "Post configure params failed, code=$status"
                        }
                    }
                }

                override fun onReceiveCustomData(blueFiClient: BlufiClient?, status: Int, data: ByteArray?) {
                    runTask {
                        // Only a zero status advances the bulb. Setting
                        // RECEIVE_BLUE_FI_CUSTOM_DATA stops the 15 s timeout, which checks only
                        // the two connect events.
                        if (status == 0) {
                            deviceUpdate.event = ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA
                            // The first 12 characters are the bulb id in hex.
                            val macUtf8 = String(data!!, Charsets.UTF_8)
                            // A null payload makes !! throw, and fewer than 12 characters makes
                            // substring throw, both inside this task.
                            val hexStr = macUtf8.substring(0, 12)
                            String.format("Receive custom data:\n%s", hexStr)
                            // Parsed as base 16. For example, "0000000000FF" gives 255. Twelve hex
                            // digits top out at 281474976710655, which fits in a Long.
                            val uuid01 = java.lang.Long.parseLong(hexStr, 16)
                            uuid01.toString()
                            deviceUpdate.uuid = uuid01
                            Handler(Looper.getMainLooper()).post {
                                updateState(ProgressState.Failure)
                            }
                            // The BLE link is released as soon as the id is known. Every later
                            // step for this bulb uses the network only.
                            blueFiClients.remove(deviceUpdate.bluetoothDevice.address)
                            client.close()
                            checkDeviceStatusAndSendT2400ToIot(uuid01, deviceUpdate)
                        } else {
                            "Receive custom data error, code=$status"
                        }
                    }
                }
            })
            client.connect()
        }
    }

    /**
     * Asks the service whether the bulb is already bound to an account and
     * only goes on with [sendT2400ToIot] when it is not.
     */
    private fun checkDeviceStatusAndSendT2400ToIot(uuid01: Long, deviceUpdate: DeviceUpdate) {
        // Asks the service about the bulb id. A status matching Added gives
        // DEVICE_EXIST_OTHER_ACCOUNT and Owner gives DEVICE_EXIST. An error or null result gives
        // CHECK_DEVICE_STATUS_FAIL. Each of these calls scanBlueFi to move on, while any other
        // status hands off to sendT2400ToIot.
        runTask {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    database.checkDeviceStatus(uuid01, object : ServiceRequest.Callback<StatusResponse> {
                        override fun onError(code: ServiceErrorType, message: String?) {
                            runTask {
                                deviceUpdate.event = ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
                                Handler(Looper.getMainLooper()).post {
                                    updateState(ProgressState.Failure)
                                }
                                scanBlueFi()
                            }
                        }

                        override fun onSuccess(result: StatusResponse?) {
                            runTask {
                                if (result != null) {
                                    // Compared by the status string against each AddDeviceResult
                                    // message, so an unknown status falls through to the send
                                    // branch.
                                    if (AddDeviceResult.Added.message == result.status) {
                                        deviceUpdate.event = ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT
                                        Handler(Looper.getMainLooper()).post {
                                            updateState(ProgressState.Failure)
                                        }
                                        scanBlueFi()
                                    } else if (AddDeviceResult.Owner.message == result.status) {
                                        deviceUpdate.event = ProvisionEvent.DEVICE_EXIST
                                        Handler(Looper.getMainLooper()).post {
                                            updateState(ProgressState.Failure)
                                        }
                                        scanBlueFi()
                                    } else {
                                        // Only this branch keeps RECEIVE_BLUE_FI_CUSTOM_DATA.
                                        // sendT2400ToIot needs that event for both its packet
                                        // handler and its polling loop.
                                        sendT2400ToIot(uuid01, deviceUpdate)
                                    }
                                } else {
                                    deviceUpdate.event = ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
                                    Handler(Looper.getMainLooper()).post {
                                        updateState(ProgressState.Failure)
                                    }
                                    scanBlueFi()
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /** Builds the [Device] from the status the bulb reported. */
    private fun createDeviceFromStatus(status: BulbStatusSource, deviceUpdate: DeviceUpdate): Device {
        // Maps the reported status onto a new Device. The fields not taken from the packet come
        // from this view model: group, SSID and zeroed power counters.
        val device = Device()
        run {
            device.ipAddress = "192.168.0.0"
            device.physicID = status.physicId
            device.groupID = getGroup()?.id
            device.typeNumber = status.typeNumber
            // The same type-derived name is written to the DeviceUpdate here and to the Device's
            // name further down.
            deviceUpdate.name = device.deviceNameByDeviceType
            // Only the value 1 counts as on; any other value stores the device as off.
            device.isOnStatus = status.onStatus == 1
            device.wifiSSID = getWifiSsid()
            device.lightMode = status.lightMode
            val hs = status.color.bytes
            // Each byte is read as unsigned, so a byte above 127 stays positive. For example, 0xC8
            // becomes 200.
            device.h = hs[0].toInt() and 0xFF
            device.s = hs[1].toInt() and 0xFF
            device.kTemp = status.white.kTemp
            // The reported brightness is widened to Int before being stored.
            device.brightness = status.white.brightness.toInt()
            device.majorVersion = status.majorVersion
            device.minorVersion = status.minorVersion
            device.patchVersion = status.patchVersion
            device.name = device.deviceNameByDeviceType
            // Power usage counters start at zero for a newly added device.
            device.lastUpdatePowerConsumption = 0L
            device.totalPowerConsumption = 0.0f
        }
        return device
    }

    /**
     * Inclusive 4901..5899, which covers the same values as the half-open range noted in
     * checkSsidMatches.
     */
    private fun isCodeInRange(code: Int) = (code in 4901..5899)

    /**
     * Also true for an empty list, because none() returns true when there are no elements.
     */
    fun isAllDone(): Boolean = deviceUpdates.none { it.isInProgress }

    fun getMqttManager(): MqttManager? = mqttManager

    fun getGroup(): Group? = group

    fun getWifiPassword(): String = wifiPassword

    fun getWifiSsid(): String = wifiSsid

    fun getDeviceUpdates(): MutableList<DeviceUpdate> = deviceUpdates

    fun getLocationId(): String = locationId

    fun setLocationId(id: String) {
        this.locationId = id
    }

    /** Stores the location and reads the current network state for later checks. */
    fun setLocation(locationID: String) {
        // Runs as a task, so a checkSsidMatches call that happens before it finishes sees a null
        // homeConfig and relies on ssidEvents alone.
        runTask {
            setLocationId(locationID)
            homeConfig = HomeConfig.from(database.ensureWifiManager())
            wifiChangeDetector = WifiChangeDetector.getOrCreate(database.ensureWifiManager())
        }
    }

    /**
     * Connects to the first bulb still waiting for a BLE scan and marks it as
     * timed out if it is still connecting after 15 s.
     */
    @SuppressLint("MissingPermission")
    fun scanBlueFi() {
        // Drives the whole queue. Each finished bulb calls this again, and when no entry is left
        // at SCAN_BLUETOOTH the call does nothing.
        runTask {
            // The first match in list order is taken, so bulbs are handled in the order of
            // deviceUpdates, one per call.
            val head = getDeviceUpdates().firstOrNull { it.event == ProvisionEvent.SCAN_BLUETOOTH }
            if (head != null) {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        connectBlueFi(head)
                        runTask {
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    // The 15 s count starts at about the same time as the
                                    // connectBlueFi task, not when the BLE link comes up.
                                    delay(15000)
                                    // If the bulb already moved past connecting, for example to
                                    // RECEIVE_BLUE_FI_CUSTOM_DATA, the timer ends without effect.
                                    if (head.event == ProvisionEvent.CONNECT_BLUE_FI || head.event == ProvisionEvent.CONNECT_BLUE_FI_SUCCESS) {
                                        val name = head.bluetoothDevice.name
                                        "TIMEOUT_BLUE_FI_CONNECT $name"
                                        // remove returns null if the custom-data handler already
                                        // took the client, and ?. then skips close.
                                        blueFiClients.remove(head.bluetoothDevice.address)?.close()
                                        head.event = ProvisionEvent.BLUE_FI_SCAN_TIMEOUT
                                        Handler(Looper.getMainLooper()).post {
                                            updateState(ProgressState.Failure)
                                        }
                                        scanBlueFi()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Subscribes to the bulb's MQTT topic, saves the bulb once it reports its
     * status and sends the T2400 query up to 6 times, 5 s apart.
     */
    fun sendT2400ToIot(uuid01: Long, bluetoothDevice: DeviceUpdate) {
        runTask {
            // The manager is created and connected only on the first call. Later bulbs reuse it
            // without calling connect again.
            if (getMqttManager() == null) {
                setMqttManager(MqttManager())
                getMqttManager()?.connect()
            }
            // Each bulb gets its own topic built from its padded hex id. The same topic string is
            // used for the status queries below.
            getMqttManager()?.subscribe(
                "location/home/" + uuid01.toPaddedHexString()
            ) { packet, _ ->
                runTask {
                    // Packets are ignored once the event has moved on, so a second status packet
                    // after ADD_DEVICE_SUCCESS does not insert the device again. Packets of other
                    // types are also ignored.
                    if (bluetoothDevice.event == ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA && packet is BulbStatusSource) {
                        val device = createDeviceFromStatus(packet, bluetoothDevice)
                        runTask {
                            // Saving succeeds into ADD_DEVICE_SUCCESS and fails into
                            // INSERT_DB_FAIL. Both outcomes advance the queue.
                            database.insertOrUpdateDevice(device, getLocationId(), {
                                bluetoothDevice.event = ProvisionEvent.ADD_DEVICE_SUCCESS
                                Handler(Looper.getMainLooper()).post {
                                    updateState(ProgressState.Failure)
                                }
                                scanBlueFi()
                            }, {
                                bluetoothDevice.event = ProvisionEvent.INSERT_DB_FAIL
                                Handler(Looper.getMainLooper()).post {
                                    updateState(ProgressState.Failure)
                                }
                                scanBlueFi()
                            })
                        }
                    }
                }
            }
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Up to 6 queries, 5 s apart, about 30 s in all. If a status packet arrives at
                    // 7 s, queries go out at 0 s and 5 s, and the check at 10 s breaks the loop.
                    for (i in 0 until 6) {
                        if (bluetoothDevice.event != ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA) break
                        val topic = "location/home/" + uuid01.toPaddedHexString()
                        getMqttManager()?.publish(topic, StatusQueryCommand(database.getAccountInfo()))
                        delay(5000)
                    }
                    // Reached with the event unchanged only when no status packet was handled
                    // during all six rounds, so the bulb is marked AWS_FAIL and the queue moves
                    // on.
                    if (bluetoothDevice.event == ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA) {
                        bluetoothDevice.event = ProvisionEvent.AWS_FAIL
                        Handler(Looper.getMainLooper()).post {
                            updateState(ProgressState.Failure)
                        }
                        scanBlueFi()
                    }
                }
            }
        }
    }

    fun setMqttManager(m: MqttManager?) { mqttManager = m }
    fun setGroup(g: Group?) { group = g }
    fun setWifiPassword(s: String) { wifiPassword = s }
    fun setWifiSsid(s: String) { wifiSsid = s }
    fun setRetryCount(n: Int) { protocolVersion = n }
    fun setDeviceUpdates(list: MutableList<DeviceUpdate>) { deviceUpdates = list }

    // The names the progress screen uses.

    /** The group's mesh address, as the screen passes it on. */
    var meshAddress: Int = 0

    /**
     * Reads and writes the same field as getWifiPassword and setWifiPassword, so either path feeds
     * sendConfig.
     */
    var password: String
        get() = wifiPassword
        set(value) {
            wifiPassword = value
        }

    /**
     * Shares the wifiSsid field used by sendConfig, checkSsidMatches and createDeviceFromStatus.
     */
    var ssid: String
        get() = wifiSsid
        set(value) {
            wifiSsid = value
        }

    /** The bulbs the scan found, in the order shown. */
    var devices: List<DeviceUpdate>
        get() = deviceUpdates
        set(value) {
            // toMutableList makes a new list, so later changes to the caller's list do not reach
            // the queue. The getter returns the live queue.
            deviceUpdates = value.toMutableList()
        }

    /** Configures the bulbs one after another. */
    fun startConfiguring() = scanBlueFi()

    /**
     * Same result as isAllDone.
     */
    fun isAllFinished(): Boolean = isAllDone()

    /**
     * Every progress update goes through BaseViewModel's sendEvent. The background callbacks post
     * their calls to the main looper first.
     */
    private fun updateState(state: ProgressState) = sendEvent(state)
}
