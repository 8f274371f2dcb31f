package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.ui.base2.BaseViewModel
import bluefi.ConfigCallback
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.dao.DataManager
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.util.Arrays
import config.HomeConfig
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch
import devicesetup.DeviceUpdate
import app.mqtt.MqttManager
import device.setup.ProvisionEvent
import mesh.source.BulbStatusSource
import app.common.isLocationEnabled
import app.common.runSafely
import app.common.toPaddedHexString
import app.wifi.WifiChangeDetector
import wificonfig.ProvisionParams

class ProvisionProgressViewModel : BaseViewModel() {

    private var wifiSsid = ""
    private var wifiPassword = ""
    private var locationId = ""
    private var netKeyIndex = 1
    private var group: Group? = null
    private var scanStartTime: Long = 0
    private var scanCallback: BleScanCallback? = null
    private var homeConfig: HomeConfig.WifiInfo? = null
    private var locationHelper: WifiChangeDetector? = null

    private var locationClient: MqttManager? = null
    private var meshInfo: MeshInfo? = null

    private val scanResultMap: MutableMap<String, ScanResult> = HashMap()
    private val scanResults: MutableList<ScanResult> = mutableListOf()
    private val devicesLiveData = MutableLiveData<List<DeviceUpdate>>()

    private val scanTimeoutMs = 4000L

    private val sigModels = MeshSigModel.getDefaultSubList()
    private var scanning = false
    private val namePrefix = "myHue_"

    @SuppressLint("NotifyDataSetChanged")
    private fun startBleScan() {
        runSafely {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val scanner = bluetoothAdapter.bluetoothLeScanner

            // On Android 12 and later, a missing BLUETOOTH_SCAN permission ends the scan attempt
            // without sending any UI event.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(
                    ApplicationHolder.application.applicationContext, Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@runSafely
            }

            if (!isLocationEnabled()) {
                sendEvent(ProgressUiState.Idle)
                return@runSafely
            }

            // Results from an earlier scan are cleared before the new one starts, so they cannot
            // mix into this list.
            scanResultMap.clear()
            scanResults.clear()
            devicesLiveData.value = mutableListOf()
            scanStartTime = SystemClock.elapsedRealtime()
            
            // No scan filter is given, so every advertiser is reported; the name filter is applied
            // in the callback.
            scanner.startScan(
                null,
                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                scanCallback
            )

            viewModelScope.launch {
                scanStartCoroutine(this@ProvisionProgressViewModel)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun advanceScanState() {
        runSafely {
            // A device waiting in SCAN_BLUETOOTH takes priority. Provisioning starts only when
            // none is waiting and one has received custom data.
            val scanBlueFiDevice =
                devicesLiveData.value?.firstOrNull { it.state == ProvisionEvent.SCAN_BLUETOOTH }
            if (scanBlueFiDevice != null) {
                viewModelScope.launch {
                    scanBlueFiLauncherCoroutine(this@ProvisionProgressViewModel, scanBlueFiDevice)
                }
            } else {
                val receiveBlueFiCustomDataDevice =
                    devicesLiveData.value?.firstOrNull {
                        it.state == ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA
                    }
                if (receiveBlueFiCustomDataDevice != null) {
                    startProvision()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startDeviceConnect(nodeInfo: DeviceUpdate) {
        runSafely {
            viewModelScope.launch { connectBlueFiCoroutine(this@ProvisionProgressViewModel, nodeInfo) }
        }
    }

    private fun assignGroupAddress() {
        runSafely {
            ensureGroupMeshAddress()
        }
    }

    private fun startDeviceBinding(nodeInfo: DeviceUpdate) {
        runSafely {
            viewModelScope.launch { startBindingCoroutine(this@ProvisionProgressViewModel, nodeInfo) }
        }
    }

    private fun bindFirstProvisioning() {
        runSafely {
            val firstDevice = devicesLiveData.value?.filter {
                it.state == ProvisionEvent.PROVISIONING
            } ?: emptyList()
            if (firstDevice.isNotEmpty()) {
                startDeviceBinding(firstDevice[0])
            }
        }
    }

    private fun hasProvisioningDevice(deviceUUID: ByteArray): Boolean {
        // The result is held in a captured var because the labelled return leaves only the
        // runSafely block. A null list or no match gives false.
        var found = false
        runSafely {
            val devices = devicesLiveData.value ?: return@runSafely
            for (item in devices) {
                // The UUID is compared as the hex string from Arrays.bytesToHexString, so stored
                // deviceUUID values must use that same format.
                if (item.state == ProvisionEvent.PROVISIONING &&
                    Arrays.bytesToHexString(deviceUUID) == item.nodeInfo?.deviceUUID
                ) {
                    found = true
                    return@runSafely
                }
            }
        }
        return found
    }

    private fun persistDeviceRecord(deviceId: Long, nodeInfo: DeviceUpdate) {
        runSafely {
            database.getDeviceRecord(deviceId) { device ->
                saveDeviceRecord(nodeInfo, deviceId, device)
            }
        }
    }

    // True when every listed device is still in the PROVISIONING state
    private fun allDevicesProvisioning(): Boolean {
        // An empty or null list also counts as true.
        val filter = devicesLiveData.value?.filter {
            it.state != ProvisionEvent.PROVISIONING
        } ?: emptyList()
        return filter.isEmpty()
    }

    private fun ensureGroupMeshAddress() {
        runSafely {
            // A nonzero address means the group was already assigned, so assignment is skipped and
            // the flow advances directly.
            if (group!!.meshAddress == 0) {
                val meshInfo = ApplicationHolder.application.meshInfo
                if (meshInfo != null) {
                    // With groupIndex 3 the address becomes 49155; a null index gives 49152.
                    val i = meshInfo.groupIndex
                    // Group address = 0xC000 | group index
                    group!!.meshAddress = 49152 or (i ?: 0)
                    viewModelScope.launch { ensureGroupCoroutine(this@ProvisionProgressViewModel) }
                    advanceScanState()
                } else {
                    // Without mesh info no device can proceed, so every listed device is marked as
                    // failed at once.
                    devicesLiveData.value?.forEach {
                        it.state = ProvisionEvent.GROUP_MESH_ADDRESS_NOT_FOUND
                    }
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(ProgressUiState.Idle)
                    }
                }
            } else {
                advanceScanState()
            }
        }
    }

    private fun isWifiConfigValid(): Boolean {
        // The id stays -1 unless the current SSID matches the home config's SSID.
        var configId = if (wifiSsid != homeConfig?.ssid) -1
        else homeConfig?.Id ?: -1
        
        // Fall back to the stored SSID list
        if (configId == -1) {
            for (ssid in DataManager.getInstance().ssidEvents) {
                if (wifiSsid == ssid) {
                    // A stored-list match yields 1, which lies outside the warning range, so it
                    // never triggers the 5G warning.
                    configId = 1
                    break
                }
            }
        }

        if (isGroupIdInRange(configId)) {
            sendEvent(ProgressUiState.Show5GWarningState)
            return false
        }

        return true
    }

    @SuppressLint("MissingPermission")
    private fun sendWifiConfig(callback: ConfigCallback) {
        runSafely {
            val params = ProvisionParams()
            params.netKeyIndex = netKeyIndex
            params.ssid = wifiSsid.toByteArray()
            params.password = getWifiPassword()

            // When the check fails, the warning has already been sent and the callback is never
            // invoked, so no parameters reach the device.
            if (isWifiConfigValid()) {
                callback.onConfig(params)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun resetDeviceState(nodeInfo: DeviceUpdate) {
        runSafely {
            viewModelScope.launch { resetDeviceCoroutine(nodeInfo, this@ProvisionProgressViewModel) }
        }
    }

    private fun retryDeviceProvision(nodeInfo: DeviceUpdate) {
        runSafely {
            viewModelScope.launch { retryProvisionCoroutine(nodeInfo) }
        }
    }

    private fun createDevice(client: BulbStatusSource, nodeInfo: DeviceUpdate): Device {
        val device = Device()
        // The same Device instance passed to createDeviceCoroutine is the one returned.
        runSafely {
            createDeviceCoroutine(device, client, this@ProvisionProgressViewModel, nodeInfo)
        }
        return device
    }

    private fun searchDeviceByAddress(meshAddress: Int): DeviceUpdate? {
        var result: DeviceUpdate? = null
        runSafely {
            devicesLiveData.value?.forEach { item ->
                if (item.nodeInfo != null && item.nodeInfo?.meshAddress == meshAddress) {
                    result = item
                    return@runSafely
                }
            }
        }
        return result
    }

    private fun searchDeviceByUuid(deviceUUID: ByteArray): DeviceUpdate? {
        var result: DeviceUpdate? = null
        runSafely {
            if (devicesLiveData.value != null) {
                val deviceUUIDStr = Arrays.bytesToHexString(deviceUUID)
                devicesLiveData.value?.forEach { item ->
                    if (item.nodeInfo?.deviceUUID.equals(deviceUUIDStr)) {
                        result = item
                        return@runSafely
                    }
                }
            }
        }
        return result
    }

    // Ids in this range trigger the 5G warning
    private fun isGroupIdInRange(bluefiId: Int): Boolean {
        // The lower bound is inclusive and the upper bound exclusive: 4901 warns, 5900 does not.
        return 4901 <= bluefiId && bluefiId < 5900
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun publishScanResults(isScanning: Boolean) {
        runSafely {
            val sortedList = ArrayList(scanResultMap.values)
            // Ascending RSSI order puts the weakest signal first, so a device at -80 dBm is listed
            // before one at -45 dBm.
            sortedList.sortWith { o1, o2 -> o1.rssi.compareTo(o2.rssi) }
            scanResults.clear()
            scanResults.addAll(sortedList)
            // Each publish builds new DeviceUpdate objects, so any state set on items of the
            // previous list is not carried over.
            val devicesList = scanResults.map { DeviceUpdate(device = it.device) }
            // LiveData.value may only be set on the main thread, and the follow-up steps read the
            // list just posted.
            Handler(Looper.getMainLooper()).post {
                devicesLiveData.value = devicesList
                if (isScanning) {
                    if (devicesList.isNotEmpty()) {
                        // Group assignment, and through it the next scan step, starts only for a
                        // publish made while scanning that found at least one device.
                        assignGroupAddress()
                    } else {
                        sendEvent(ProgressUiState.RefreshListState)
                    }
                }
            }
        }
    }

    fun onProvisioningEvent(provisioningEvent: ProvisioningEvent) {
        runSafely {
            viewModelScope.launch { provisioningCoroutine(provisioningEvent, this@ProvisionProgressViewModel) }
        }
    }

    fun handleBlueFiTimeout() {
        runSafely {
            val devices = devicesLiveData.value
            if (devices != null) {
                // Each device still waiting for custom data is moved to timeout, and one Idle
                // event is posted per such device.
                devices.forEach { item ->
                    if (item.state == ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA) {
                        item.state = ProvisionEvent.BLUE_MESH_SCAN_TIMEOUT
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(ProgressUiState.Idle)
                        }
                    }
                }
                val provisioning = devices.filter {
                    it.state == ProvisionEvent.PROVISIONING
                }
                // After the timeout handling, binding continues with the first device that is
                // still provisioning.
                if (provisioning.isNotEmpty()) {
                    startDeviceBinding(provisioning[0])
                }
            }
        }
    }

    fun registerLocationListener(wifiId: Long, bluetoothDevice: DeviceUpdate) {
        runSafely {
            // The MQTT client is created and connected once and then reused. A new subscription is
            // added on every call.
            if (locationClient == null) {
                locationClient = MqttManager()
                locationClient?.connect()
            }
            locationClient?.subscribe("location/home/" + toPaddedHexString(wifiId)) { }
            viewModelScope.launch { registerLocationCoroutine(bluetoothDevice, this@ProvisionProgressViewModel, wifiId) }
        }
    }

    // Inner BLE scan callback
    inner class BleScanCallback : ScanCallback() {

        @SuppressLint("MissingPermission")
        private fun handleScanResult(result: ScanResult) {
            runSafely {
                putIfNameMatches(result)
            }
        }

        private fun putIfNameMatches(result: ScanResult) {
            val deviceName = result.device.name
            // Devices that advertise no name never match, because a null name compares unequal to
            // true.
            if (deviceName?.startsWith(namePrefix) == true) {
                // Keying by MAC address makes repeated advertisements from one device replace its
                // earlier result instead of adding duplicates.
                scanResultMap[result.device.address] = result
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            handleScanResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { handleScanResult(it) }
        }
    }

    // Setters
    fun setLocationClient(locatClient: MqttManager?) { locationClient = locatClient }
    fun setGroup(value: Group?) { group = value }
    fun setWifiSsid(wifiSsid: String) { this.wifiSsid = wifiSsid }
    fun setWifiPassword(wifiPassword: String) { this.wifiPassword = wifiPassword }
    fun setLocationId(locationId: String) { this.locationId = locationId }

    // Getters
    fun getLocationClient(): MqttManager? = locationClient
    fun getGroup(): Group? = group
    fun getWifiSsid(): String = wifiSsid
    fun getWifiPassword(): String = wifiPassword
    fun getDevicesLiveData(): MutableLiveData<List<DeviceUpdate>> = devicesLiveData
    fun getLocationId(): String = locationId

    fun onDeviceEvent(event: Event<String>) {
        runSafely {
            viewModelScope.launch { deviceEventCoroutine(event, this@ProvisionProgressViewModel) }
        }
    }

    fun loadLocation(locationID: String) {
        runSafely {
            setLocationId(locationID)
            homeConfig = HomeConfig.from(database.currentHome)
            locationHelper = WifiChangeDetector.getInstance(database.currentHome)
            // This stores a snapshot, but ensureGroupMeshAddress reads meshInfo from
            // ApplicationHolder again rather than from this field.
            meshInfo = ApplicationHolder.application.meshInfo
        }
    }

    fun onAdvertisingDevice(device: AdvertisingDevice) {
        runSafely {
            viewModelScope.launch { advertisingCoroutine(device, this@ProvisionProgressViewModel) }
        }
    }

    fun onBindingFailed(event: BindingEvent) {
        runSafely {
            val deviceUUID = event.bindingDevice.deviceUUID
            val result = searchDeviceByUuid(deviceUUID) ?: return@runSafely
            // Only a device that was provisioned successfully becomes BIND_FAIL. For other states
            // nothing changes and no further binding is started.
            if (result.state == ProvisionEvent.PROVISION_SUCCESS) {
                result.state = ProvisionEvent.BIND_FAIL
                Handler(Looper.getMainLooper()).post {
                    sendEvent(ProgressUiState.Idle)
                }
                bindFirstProvisioning()
            }
        }
    }

    fun onBindingEvent(event: BindingEvent) {
        runSafely {
            viewModelScope.launch { bindingCoroutine(event, this@ProvisionProgressViewModel) }
        }
    }

    fun onProvisioningFailed(event: ProvisioningEvent) {
        runSafely {
            val deviceUUID = event.provisioningDevice.deviceUUID
            val result = searchDeviceByUuid(deviceUUID) ?: return@runSafely
            // The failure is recorded whatever the device's prior state, and binding then moves on
            // to the next provisioning device.
            result.state = ProvisionEvent.PROVISION_FAIL
            bindFirstProvisioning()
        }
    }

    fun isAllDevicesDone(): Boolean {
        // An empty or null list counts as done.
        val filter = devicesLiveData.value?.filter { it.isProvisioning() } ?: emptyList()
        return filter.isEmpty()
    }

    private fun startProvision() {
        runSafely {
            viewModelScope.launch { startProvisionCoroutine(this@ProvisionProgressViewModel) }
        }
    }

    fun initScan() {
        runSafely {
            // The callback must exist before startBleScan, because startScan receives this field.
            scanCallback = BleScanCallback()
            startBleScan()
        }
    }
}
