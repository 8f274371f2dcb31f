/*
 * Drives adding bulbs to a home: a BLE scan collects nearby devices whose names start with
 * namePrefix, then each one gets the Wi-Fi settings over a BlueFi connection, is provisioned into
 * the mesh, bound, added to the account and recorded in the mesh info. devicesLiveData is the
 * shared state: each DeviceUpdate carries a ProvisionEvent state, and each step picks its next
 * device by looking for the first entry in a given state. Mesh, binding and MQTT callbacks arrive
 * through the public on... methods, which mostly launch helper coroutines in viewModelScope. The
 * public wrappers and companion functions let those helpers call back into private steps.
 * setGroup, the Wi-Fi setters and loadLocation are expected before initScan, because the group
 * address, the SSID check and the mesh info read the values they store.
 */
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
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import devicesetup.DeviceUpdate
import app.mqtt.MqttManager
import device.setup.ProvisionEvent
import mesh.source.BulbStatusSource
import app.common.isLocationEnabled
import app.common.runSafely
import com.torronex.bean.serviceonly.StatusResponse
import app.common.toPaddedHexString
import app.wifi.WifiChangeDetector
import wificonfig.ProvisionParams
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ProvisionProgressViewModel : BaseViewModel() {

    private var wifiSsid = ""
    private var wifiPassword = ""
    private var locationId = ""
    /**
     * Copied into every ProvisionParams built by sendWifiConfig; nothing in this class reassigns
     * it, so it stays 1.
     */
    private var netKeyIndex = 1
    /**
     * Must be non-null before the scan's final publish, because ensureGroupMeshAddress
     * dereferences it with !!; a meshAddress of 0 means no address has been assigned yet.
     */
    var group: Group? = null
    /**
     * Taken from elapsedRealtime, which keeps counting through sleep and ignores wall-clock
     * changes, so the scan window in scanStart is measured from a steady base.
     */
    private var scanStartTime: Long = 0
    /**
     * Created by initScan and passed to both startScan and stopScan; the scanner only stops the
     * scan that was registered with this same instance.
     */
    private var scanCallback: BleScanCallback? = null
    private var homeConfig: HomeConfig.WifiInfo? = null
    private var locationHelper: WifiChangeDetector? = null

    /**
     * Created and connected on first use by registerLocationListener, then reused for every later
     * subscription.
     */
    var locationClient: MqttManager? = null
    private var meshInfo: MeshInfo? = null

    /**
     * Matching scan results keyed by Bluetooth address, so repeated advertisements from one bulb
     * keep only the latest result. The scan callback writes it while publishScanResults reads it
     * on an IO dispatcher thread, hence a concurrent map.
     */
    val scanResultMap: MutableMap<String, ScanResult> = ConcurrentHashMap()
    /**
     * Working copy of the sorted results, rebuilt on every publish.
     */
    private val scanResults: MutableList<ScanResult> = mutableListOf()
    /**
     * The shared work list: each entry's state decides which step handles it next.
     * LiveData.setValue may only run on the main thread, which is why later writes are posted to
     * the main looper.
     */
    val devicesLiveData = MutableLiveData<List<DeviceUpdate>>()

    /**
     * Length of the scan window measured from scanStartTime; scanStart polls until it has elapsed
     * and then stops the scan.
     */
    private val scanTimeoutMs = 4000L

    val sigModels = MeshSigModel.getDefaultSubList()
    var scanning = false
    /**
     * Only devices whose advertised name starts with this prefix are kept.
     */
    val namePrefix = "myHue_"

    /**
     * Starts a fresh, unfiltered, low-latency scan and the coroutine that ends it after
     * scanTimeoutMs.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun startBleScan() {
        runSafely {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val scanner = bluetoothAdapter.bluetoothLeScanner

            // On Android 12 and later, a missing BLUETOOTH_SCAN permission makes the method return
            // without sending any event, so the screen keeps its current state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(
                    ApplicationHolder.application.applicationContext, Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@runSafely
            }

            // With location services off, the whole flow is cancelled through CancelledState
            // before anything is cleared.
            if (!isLocationEnabled()) {
                sendEvent(ProgressState.CancelledState)
                return@runSafely
            }

            // Results, the list and the start time are reset first, so a rescan never mixes in
            // devices from an earlier run.
            scanResultMap.clear()
            scanResults.clear()
            devicesLiveData.value = mutableListOf()
            scanStartTime = SystemClock.elapsedRealtime()
            
            // A null scanner, as returned while Bluetooth is off, asks the screen to refresh and
            // skips the timeout coroutine.
            if (scanner == null) {
                sendEvent(ProgressUiState.RefreshListState)
                return@runSafely
            }
            // A null filter list lets every advertisement through; name filtering happens in
            // BleScanCallback.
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

    /**
     * Moves the flow to the next BlueFi step. The first device still in SCAN_BLUETOOTH gets its
     * Wi-Fi connection. Only when none is left does a device in RECEIVE_BLUE_FI_CUSTOM_DATA start
     * the mesh scan. Devices are therefore handled one at a time, and each timeout or finish comes
     * back here through checkProvisionedDevices.
     */
    @SuppressLint("MissingPermission")
    private fun advanceScanState() {
        runSafely {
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

    /**
     * Called once the final scan publish has found at least one device.
     */
    private fun assignGroupAddress() {
        runSafely {
            ensureGroupMeshAddress()
        }
    }

    private fun startDeviceBinding(nodeInfo: DeviceUpdate) {
        runSafely {
            viewModelScope.launch { startProvisionCoroutine(this@ProvisionProgressViewModel, nodeInfo) }
        }
    }

    /**
     * Starts the next step for the first device still in PROVISIONING; an empty or missing list
     * does nothing. The failure and success handlers call this so that one failed device does not
     * stall the rest.
     */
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

    /**
     * Returns through the found flag because return@runSafely only leaves the lambda. UUIDs are
     * compared as hex strings, and only entries in PROVISIONING count.
     */
    private fun hasProvisioningDevice(deviceUUID: ByteArray): Boolean {
        var found = false
        runSafely {
            val devices = devicesLiveData.value ?: return@runSafely
            for (item in devices) {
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

    /**
     * Looks up the record for deviceId, then passes the device and the returned status, which may
     * be null, to StatusCheckCallback through the private saveDeviceRecord overload.
     */
    private fun persistDeviceRecord(deviceId: Long, nodeInfo: DeviceUpdate) {
        runSafely {
            database.getDeviceRecord(deviceId) { device ->
                saveDeviceRecord(nodeInfo, deviceId, device)
            }
        }
    }

    // True when every listed device is still in the PROVISIONING state
    private fun allDevicesProvisioning(): Boolean {
        // An empty or missing list also yields true, since nothing remains after the filter.
        val filter = devicesLiveData.value?.filter {
            it.state != ProvisionEvent.PROVISIONING
        } ?: emptyList()
        return filter.isEmpty()
    }

    /**
     * Only a meshAddress of 0 gets a new address. For group index 3, 49152 or 3 gives 49155
     * (0xC003); a null index gives 0xC000. A group that already has an address goes straight to
     * advanceScanState.
     */
    private fun ensureGroupMeshAddress() {
        runSafely {
            if (group!!.meshAddress == 0) {
                val meshInfo = ApplicationHolder.application.meshInfo
                if (meshInfo != null) {
                    val i = meshInfo.groupIndex
                    // Group address = 0xC000 | group index
                    group!!.meshAddress = 49152 or (i ?: 0)
                    // The group check runs in its own coroutine while advanceScanState continues
                    // without waiting for it.
                    viewModelScope.launch { ensureGroupCoroutine(this@ProvisionProgressViewModel) }
                    advanceScanState()
                } else {
                    // Without mesh info no group address can be built, so every listed device is
                    // marked failed and the screen is told on the main thread to go idle.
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

    /**
     * configId is homeConfig's Id only when wifiSsid equals the stored SSID; otherwise it is -1.
     * If loadLocation was never called, homeConfig is null, the comparison is against null, and
     * configId starts at -1.
     */
    private fun isWifiConfigValid(): Boolean {
        var configId = if (wifiSsid != homeConfig?.ssid) -1
        else homeConfig?.Id ?: -1
        
        // Fall back to the stored SSID list
        if (configId == -1) {
            // Any stored SSID equal to wifiSsid sets configId to 1, which lies outside the warning
            // range.
            for (ssid in DataManager.getInstance().ssidEvents) {
                if (wifiSsid == ssid) {
                    configId = 1
                    break
                }
            }
        }

        // Example: a matching homeConfig with Id 5000 sends Show5GWarningState and returns false,
        // so sendWifiConfig sends nothing.
        if (isGroupIdInRange(configId)) {
            sendEvent(ProgressUiState.Show5GWarningState)
            return false
        }

        return true
    }

    @SuppressLint("MissingPermission")
    private fun sendWifiConfig(callback: ConfigCallback) {
        runSafely {
            // The parameters are built before the check; callback.onConfig receives them only when
            // isWifiConfigValid returns true.
            val params = ProvisionParams()
            params.netKeyIndex = netKeyIndex
            params.ssid = wifiSsid.toByteArray()
            params.password = getWifiPassword()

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

    /**
     * Fills a new Device synchronously through DeviceInfoFiller and returns it.
     */
    private fun createDevice(client: BulbStatusSource, nodeInfo: DeviceUpdate): Device {
        val device = Device()
        runSafely {
            createDeviceCoroutine(device, client, this@ProvisionProgressViewModel, nodeInfo)
        }
        return device
    }

    private fun searchDeviceByAddress(meshAddress: Int): DeviceUpdate? {
        var result: DeviceUpdate? = null
        runSafely {
            devicesLiveData.value?.forEach { item ->
                if (item.nodeInfo != null && meshAddress - (item.nodeInfo?.meshAddress ?: 0) in 0 until maxOf(item.nodeInfo?.elementCnt ?: 1, 1)) {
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
                // The UUID bytes become a hex string once, which is compared exactly with each
                // node's stored deviceUUID. Entries without nodeInfo never match, and the first
                // match wins.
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
        // The lower bound is inclusive and the upper bound exclusive: 4901 and 5899 are in range,
        // 5900 is not.
        return 4901 <= bluefiId && bluefiId < 5900
    }

    /**
     * Copies the collected results into devicesLiveData. Only the call with true, made once after
     * the scan stops, moves the flow on: to group address assignment when devices were found,
     * otherwise to a list refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun publishScanResults(isScanning: Boolean) {
        runSafely {
            val sortedList = ArrayList(scanResultMap.values)
            // Sorted by ascending RSSI, so the weakest signal comes first in the list.
            sortedList.sortWith { o1, o2 -> o1.rssi.compareTo(o2.rssi) }
            scanResults.clear()
            scanResults.addAll(sortedList)
            // Each publish builds new DeviceUpdate entries from the scanned devices.
            val devicesList = scanResults.map { DeviceUpdate(device = it.device) }
            // Posted to the main looper because LiveData.setValue must run on the main thread,
            // while this method is called from an IO dispatcher.
            Handler(Looper.getMainLooper()).post {
                devicesLiveData.value = devicesList
                if (isScanning) {
                    if (devicesList.isNotEmpty()) {
                        assignGroupAddress()
                    } else {
                        sendEvent(ProgressUiState.RefreshListState)
                    }
                }
            }
        }
    }

    /**
     * Passed to processProvisionSuccess on an IO dispatcher thread, through provisioningCoroutine
     * and provisionSuccess.
     */
    fun onProvisioningEvent(provisioningEvent: ProvisioningEvent) {
        runSafely {
            viewModelScope.launch { provisioningCoroutine(provisioningEvent, this@ProvisionProgressViewModel) }
        }
    }

    /**
     * Each device still waiting in RECEIVE_BLUE_FI_CUSTOM_DATA becomes BLUE_MESH_SCAN_TIMEOUT,
     * with one Idle event per device. Then the first device still in PROVISIONING is started, so
     * the remaining devices keep moving.
     */
    fun handleBlueFiTimeout() {
        runSafely {
            val devices = devicesLiveData.value
            if (devices != null) {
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
                if (provisioning.isNotEmpty()) {
                    startDeviceBinding(provisioning[0])
                }
            }
        }
    }

    fun registerLocationListener(wifiId: Long, bluetoothDevice: DeviceUpdate) {
        runSafely {
            // One MQTT client is created and connected lazily, then shared by later calls.
            if (locationClient == null) {
                locationClient = MqttManager()
                locationClient?.connect()
            }
            // The topic is the fixed prefix plus toPaddedHexString of wifiId, and replies go to a
            // GroupSettingResultHandler bound to this device. The subscription is made before
            // sendT2400Coroutine is launched.
            locationClient?.subscribe("location/home/" + toPaddedHexString(wifiId), GroupSettingResultHandler(bluetoothDevice, this))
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

        /**
         * The == true check skips a device whose name is null. Keying by address means a later
         * result for the same device replaces the earlier one.
         */
        private fun putIfNameMatches(result: ScanResult) {
            val deviceName = result.device.name
            if (deviceName?.startsWith(namePrefix) == true) {
                scanResultMap[result.device.address] = result
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            handleScanResult(result)
        }

        /**
         * Batch results pass through the same filter one at a time.
         */
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { handleScanResult(it) }
        }
    }

    // Setters
    @JvmName("locationClientSet")
    fun setLocationClient(locatClient: MqttManager?) { locationClient = locatClient }
    /**
     * The JvmName annotations keep these explicit accessors from clashing on the JVM with the
     * getters and setters generated for the public properties of the same names.
     */
    @JvmName("groupSet")
    fun setGroup(value: Group?) { group = value }
    fun setWifiSsid(wifiSsid: String) { this.wifiSsid = wifiSsid }
    fun setWifiPassword(wifiPassword: String) { this.wifiPassword = wifiPassword }
    fun setLocationId(locationId: String) { this.locationId = locationId }

    // Getters
    @JvmName("locationClientOf")
    fun getLocationClient(): MqttManager? = locationClient
    @JvmName("groupOf")
    fun getGroup(): Group? = group
    fun getWifiSsid(): String = wifiSsid
    fun getWifiPassword(): String = wifiPassword
    @JvmName("devicesLiveDataOf")
    fun getDevicesLiveData(): MutableLiveData<List<DeviceUpdate>> = devicesLiveData
    fun getLocationId(): String = locationId

    /**
     * Group configuration responses are handled by GroupConfigResponseCoroutine in viewModelScope.
     */
    fun onDeviceEvent(event: Event<String>) {
        runSafely {
            viewModelScope.launch { deviceEventCoroutine(event, this@ProvisionProgressViewModel) }
        }
    }

    /**
     * Stores the location id and takes snapshots of the Wi-Fi config, the Wi-Fi change detector
     * and the app's mesh info; isWifiConfigValid and getMeshInfo read these values later.
     */
    fun loadLocation(locationID: String) {
        runSafely {
            setLocationId(locationID)
            homeConfig = HomeConfig.from(database.ensureWifiManager())
            locationHelper = WifiChangeDetector.getOrCreate(database.ensureWifiManager())
            meshInfo = ApplicationHolder.application.meshInfo
        }
    }

    /**
     * Each advertising mesh device that is found is handled by DeviceFoundCoroutine.
     */
    fun onAdvertisingDevice(device: AdvertisingDevice) {
        runSafely {
            viewModelScope.launch { advertisingCoroutine(device, this@ProvisionProgressViewModel) }
        }
    }

    /**
     * Only a device that had reached PROVISION_SUCCESS becomes BIND_FAIL, and only then is the
     * next PROVISIONING device started. An unknown UUID or any other state is ignored.
     */
    fun onBindingFailed(event: BindingEvent) {
        runSafely {
            val deviceUUID = event.bindingDevice.deviceUUID
            val result = searchDeviceByUuid(deviceUUID) ?: return@runSafely
            if (result.state == ProvisionEvent.PROVISION_SUCCESS) {
                result.state = ProvisionEvent.BIND_FAIL
                Handler(Looper.getMainLooper()).post {
                    sendEvent(ProgressUiState.Idle)
                }
                bindFirstProvisioning()
            }
        }
    }

    /**
     * Successful key binding is handled by KeyBindSuccessCoroutine.
     */
    fun onBindingEvent(event: BindingEvent) {
        runSafely {
            viewModelScope.launch { bindingCoroutine(event, this@ProvisionProgressViewModel) }
        }
    }

    /**
     * Unlike a binding failure, this sets PROVISION_FAIL whatever the previous state was, then
     * starts the next PROVISIONING device; an unknown UUID does nothing.
     */
    fun onProvisioningFailed(event: ProvisioningEvent) {
        runSafely {
            val deviceUUID = event.provisioningDevice.deviceUUID
            val result = searchDeviceByUuid(deviceUUID) ?: return@runSafely
            result.state = ProvisionEvent.PROVISION_FAIL
            bindFirstProvisioning()
        }
    }

    /**
     * True when no entry reports isProvisioning(); an empty or missing list also counts as done.
     */
    fun isAllDevicesDone(): Boolean {
        val filter = devicesLiveData.value?.filter { it.isProvisioning() } ?: emptyList()
        return filter.isEmpty()
    }

    /**
     * Starts the mesh scan through startScanCoroutine once the BlueFi devices have received their
     * data.
     */
    private fun startProvision() {
        runSafely {
            viewModelScope.launch { startProvisionCoroutine(this@ProvisionProgressViewModel) }
        }
    }

    /**
     * A new callback is made for every scan, so stopScan always matches the scan that was just
     * started.
     */
    fun initScan() {
        runSafely {
            scanCallback = BleScanCallback()
            startBleScan()
        }
    }


    // 辅助方法：在 IO 线程执行 provisionSuccess
    private suspend fun provisionSuccess(event: ProvisioningEvent) {
        // Keeps the provisioning-success work off the main thread.
        withContext(Dispatchers.IO) {
            processProvisionSuccess(event, this@ProvisionProgressViewModel)
        }
    }


    // 辅助方法：在 IO 线程执行 scanStart
    private suspend fun scanStart() {
        withContext(Dispatchers.IO) {
            try {
                // The first publish waits one second so some results can arrive. With
                // scanTimeoutMs at 4000, interim publishes run at about 1, 2, 3 and 4 seconds, and
                // the loop ends on the check after 4 seconds.
                delay(1000L)
                while (SystemClock.elapsedRealtime() - scanStartTime <= scanTimeoutMs) {
                    refreshScanResults(false)
                    delay(1000L)
                }
            } finally {
                // Placed in finally so the scan also stops when the coroutine is cancelled, for
                // example when the view model is cleared.
                BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner?.stopScan(scanCallback)
            }
            // The final publish passes true, the only call that advances the flow.
            refreshScanResults(true)
        }
    }

    // 在 IO 线程扫描 BlueFi 设备，15 秒后检查连接是否超时
    private suspend fun scanBlueFi(device: DeviceUpdate) {
        withContext(Dispatchers.IO) {
            // Starts the BlueFi connection through ConnectBlueFiTask, then launches a separate
            // watchdog coroutine.
            retryDeviceProvisionFor(device)
            runSafely {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // After 15 seconds, a device still in CONNECT_BLUE_FI or
                        // CONNECT_BLUE_FI_SUCCESS is marked as timed out, and advanceScanState
                        // moves on to the next device. A device that has reached any other state
                        // is left alone.
                        delay(15000L)
                        if (device.state == ProvisionEvent.CONNECT_BLUE_FI ||
                            device.state == ProvisionEvent.CONNECT_BLUE_FI_SUCCESS) {
                            "TIMEOUT_BLUE_FI_CONNECT ${device.device.name}"
                            device.state = ProvisionEvent.BLUE_FI_SCAN_TIMEOUT
                            Handler(Looper.getMainLooper()).post {
                                sendEvent(com.torronex.app.ui.adddevicescene.addbluefi.addprogress.ProgressState.CompletedState)
                            }
                            checkProvisionedDevices()
                        }
                    }
                }
            }
        }
    }

    // 在回调中使用辅助方法确保 Main 线程执行 UI 操作
    private fun setUiStateOnMainThread(viewModel: ProvisionProgressViewModel) {
        // Callers post this to the main looper before calling it.
        viewModel.sendEvent(ProgressState.CompletedState)
    }

    /**
     * Adds a provisioned device to the account under the current locationId. On the result it
     * records the outcome on its DeviceUpdate and then starts the next PROVISIONING device, on
     * success and failure alike.
     */
    inner class AddDeviceLambda(
        private val viewModel: ProvisionProgressViewModel,
        private val device: Device,
        private val deviceUpdate: DeviceUpdate
    ) : () -> Unit {

        override fun invoke() {
            addDevice()
        }

        private fun addDevice() {
            viewModel.database.addDevice(
                device,
                viewModel.locationId,
                ::onAddSuccess,
                ::onAddFailure
            )
        }

        fun onAddSuccess(addedDevice: Device) {
            // 将 nodeInfo 添加到 app 并保存到数据库
            viewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val app = ApplicationHolder.application.meshInfo ?: return@withContext
                    // A null or empty node list is replaced with a new list before the node is
                    // appended; then the whole mesh info is saved.
                    if (app.nodes?.isEmpty() != false) {
                        app.nodes = arrayListOf()
                    }
                    app.nodes?.add(deviceUpdate.nodeInfo)
                    viewModel.database.saveMeshInfo(app)
                }
            }

            // Set without waiting for the mesh info save launched above.
            deviceUpdate.state = ProvisionEvent.ADD_DEVICE_SUCCESS
            Handler(Looper.getMainLooper()).post {
                setUiStateOnMainThread(viewModel)
            }
            viewModel.bindFirstProvisioningFor()
        }

        fun onAddFailure(errorType: ServiceErrorType) {
            // An existing mesh address gets its own state; every other error becomes
            // INSERT_DB_FAIL.
            if (errorType == ServiceErrorType.MeshAddressExisted) {
                deviceUpdate.state = ProvisionEvent.MESH_ADDRESS_EXISTED
            } else {
                deviceUpdate.state = ProvisionEvent.INSERT_DB_FAIL
            }
            Handler(Looper.getMainLooper()).post {
                setUiStateOnMainThread(viewModel)
            }
            viewModel.bindFirstProvisioningFor()
        }
    }

    // The names this view model's screen and helpers call it by, and the steps they start.

    val dataManager: DataManager get() = database

    @JvmName("meshInfoOf")
    fun getMeshInfo(): MeshInfo? = meshInfo

    /**
     * Public entry points that helper classes and the screen use to reach private steps; most of
     * them simply forward.
     */
    fun updateState(state: Any) = sendEvent(state)

    fun initScanCallback() = initScan()

    fun findDeviceByUuid(deviceUUID: ByteArray): DeviceUpdate? = searchDeviceByUuid(deviceUUID)

    fun findDeviceByAddress(address: Int): DeviceUpdate? = searchDeviceByAddress(address)

    fun checkProvisioningUuid(deviceUUID: ByteArray): Boolean = hasProvisioningDevice(deviceUUID)

    /** True once every bulb the mesh scan waited for was found (all are provisioning). */
    fun hasNonProvisioningDevice(): Boolean = allDevicesProvisioning()

    fun bindFirstProvisioningFor() = bindFirstProvisioning()

    fun retryDeviceProvisionFor(device: DeviceUpdate) = retryDeviceProvision(device)

    fun sendWifiConfigTo(callback: ConfigCallback) = sendWifiConfig(callback)

    fun resetDeviceStateFor(device: DeviceUpdate) = resetDeviceState(device)

    /** Subscribes the bound node's next model to the group. */
    fun configGroupMeshForDevice(device: DeviceUpdate) = resetDeviceState(device)

    /** Binds the app key to a node that has just been provisioned. */
    fun setZoneDeviceColor(device: DeviceUpdate) {
        viewModelScope.launch { startBindingCoroutine(this@ProvisionProgressViewModel, device) }
    }

    /** Checks with the account whether the bulb is new before it is registered. */
    fun saveDeviceRecord(deviceId: Long, device: DeviceUpdate) = persistDeviceRecord(deviceId, device)

    /**
     * Told apart from the public overload by parameter order; persistDeviceRecord uses it as its
     * callback target.
     */
    private fun saveDeviceRecord(device: DeviceUpdate, deviceId: Long, status: StatusResponse?) =
        StatusCheckCallback(device, this, deviceId).onSuccess(status)

    /**
     * After a bulb took the Wi-Fi settings (or timed out): the next bulb waiting for them, else
     * the mesh part for those that took them.
     */
    fun checkProvisionedDevices() = advanceScanState()

    /**
     * finished is true only on the final publish; see publishScanResults.
     */
    private fun refreshScanResults(finished: Boolean) = publishScanResults(finished)

    private suspend fun scanStartCoroutine(viewModel: ProvisionProgressViewModel) = viewModel.scanStart()

    private suspend fun scanBlueFiLauncherCoroutine(viewModel: ProvisionProgressViewModel, device: DeviceUpdate) =
        viewModel.scanBlueFi(device)

    /**
     * Not a suspend function: connectDevice is called directly inside the launched coroutine.
     */
    private fun connectBlueFiCoroutine(viewModel: ProvisionProgressViewModel, device: DeviceUpdate) =
        ConnectBlueFiTask(device, viewModel).connectDevice()

    private suspend fun ensureGroupCoroutine(viewModel: ProvisionProgressViewModel) = viewModel.checkGroupCoroutine()

    private suspend fun resetDeviceCoroutine(device: DeviceUpdate, viewModel: ProvisionProgressViewModel) =
        viewModel.configGroupCoroutine(device)

    /**
     * A retry reconnects the same way as a first attempt.
     */
    private fun retryProvisionCoroutine(device: DeviceUpdate) = connectBlueFiCoroutine(this, device)

    private fun createDeviceCoroutine(device: Device, status: BulbStatusSource, viewModel: ProvisionProgressViewModel, node: DeviceUpdate) =
        DeviceInfoFiller(device, status, viewModel, node).invoke()

    private suspend fun provisioningCoroutine(event: ProvisioningEvent, viewModel: ProvisionProgressViewModel) =
        viewModel.provisionSuccess(event)

    private suspend fun processProvisionSuccess(event: ProvisioningEvent, viewModel: ProvisionProgressViewModel) =
        ProvisionSuccessCoroutine(event, viewModel).run()

    private suspend fun registerLocationCoroutine(device: DeviceUpdate, viewModel: ProvisionProgressViewModel, deviceId: Long) =
        sendT2400Coroutine(device, viewModel, deviceId)

    private suspend fun deviceEventCoroutine(event: Event<String>, viewModel: ProvisionProgressViewModel) =
        GroupConfigResponseCoroutine(event, viewModel).run()

    private suspend fun advertisingCoroutine(device: AdvertisingDevice, viewModel: ProvisionProgressViewModel) =
        DeviceFoundCoroutine(device, viewModel).run()

    private suspend fun bindingCoroutine(event: BindingEvent, viewModel: ProvisionProgressViewModel) =
        KeyBindSuccessCoroutine(event, viewModel).run()

    /** After the bulbs took the Wi-Fi settings: the mesh scan that finds them. */
    private suspend fun startProvisionCoroutine(viewModel: ProvisionProgressViewModel) = viewModel.startScanCoroutine()

    /**
     * Gives helper classes that only hold a view model reference static-style access to private
     * members.
     */
    companion object {
        fun getMeshInfo(viewModel: ProvisionProgressViewModel): MeshInfo? = viewModel.meshInfo

        fun bindFirstProvisioningFor(viewModel: ProvisionProgressViewModel) = viewModel.bindFirstProvisioning()

        fun createDeviceFor(viewModel: ProvisionProgressViewModel, status: BulbStatusSource, device: DeviceUpdate): Device =
            viewModel.createDevice(status, device)
    }
}
