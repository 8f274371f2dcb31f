/*
 * Runs one device-adding pass. It scans the local Wi-Fi for devices, asks the service whether each
 * found device is already registered, queries unregistered ones over a socket for their status,
 * and then saves them to the cloud. Found devices are kept in deviceList, whose items move through
 * ProgressStep states; each state change posts a Refresh event to the main thread.
 * checkScanCompletion ends the pass once finished items reach targetCount, and a three-minute
 * timer ends it otherwise. Callers must set targetCount, group, wifiSsid and wifiBssid before
 * initialize, because the scan and the probing read them.
 */
package com.torronex.app.ui.adddevicescene.addez.addprogress

import app.adddevice.AddDeviceItem
import app.adddevice.ProgressStep
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.serviceonly.AddDeviceResult
import com.torronex.bean.serviceonly.StatusResponse
import com.torronex.hueservice.bean.ServiceErrorType
import app.common.runSafely
import device.setup.ProvisionStatus
import convert.BssidUtils
import convert.MacUtils
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mesh.command.MeshResponseParser
import meshclient.MeshClient
import app.automation.StatusQueryCommand
import mesh.source.BulbStatusSource
import network.NetworkUtils
import scan.ScanListener
import scan.ScanResult
import scan.ScanTask
import api.HueService

class AddProgressViewModel : BaseViewModel() {

    // ── State ────────────────────────────────────────────────────────────────

    private var targetCount    = 0
    /**
     * The saved device takes its groupID from this group's id and its cloud location from this
     * group's locationID.
     */
    private var group          = Group()
    /**
     * Copy-on-write because scan callbacks, IO coroutines and the timer thread all read and change
     * this list, and iterating it never throws ConcurrentModificationException.
     */
    private val deviceList: MutableList<AddDeviceItem> = CopyOnWriteArrayList()
    private var wifiSsid       = ""
    private var wifiBssid      = ""
    /**
     * Details of the currently connected Wi-Fi, read in initialize; its SSID bytes and BSSID feed
     * ScanTask, and null passes null in their place.
     */
    private var bridge: NetworkUtils.WifiDetails? = null
    /**
     * Assigned only inside scanDevice's coroutine, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var task: ScanTask
    private var timer: Timer?  = null

    // ── Public API ───────────────────────────────────────────────────────────

    fun initialize() {
        // The Wi-Fi details must be read first, since the ScanTask built by startScanning takes
        // them.
        bridge = NetworkUtils.getWifiDetails(database.ensureWifiManager())
        startScanning()
    }

    /**
     * Restarts a pass without re-reading Wi-Fi details, so bridge keeps its value from initialize.
     */
    fun startScanOnWorker() {
        runSafely { startScanning() }
    }

    private fun startScanning() {
        // A restart forgets every earlier item and its state.
        deviceList.clear()
        sendEvent(ProgressEvent.Refresh)
        sendEvent(ProgressEvent.Success)

        // Devices still in progress after three minutes are marked as timed out
        timer?.cancel()
        // Cancelling any earlier timer keeps a single deadline, so each restart gets a fresh 180
        // 000 ms.
        timer = Timer().also { t ->
            t.schedule(object : TimerTask() {
                override fun run() {
                    // This runs on the Timer's own thread, which is why the events below are
                    // posted to the main looper.
                    deviceList.forEach { item ->
                        if (item.isInProgress) item.state = ProgressStep.TimeOut
                    }
                    // Stopping the task also keeps onScanFinished from starting another round,
                    // because that callback checks isStopped.
                    task.stop()
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(ProgressEvent.Refresh)
                        sendEvent(ProgressEvent.Failure)
                    }
                }
            }, 180_000)
        }
        scanDevice()
    }

    private fun scanDevice() {
        // The whole scan runs off the main thread on Dispatchers.IO.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runSafely {
                    // Each round builds a new ScanTask and overwrites the field, so the listener's
                    // references to task always reach the newest one.
                    task = ScanTask(
                        bridge?.ssidBytes,
                        MacUtils.toMacLong(bridge?.bssid),
                        BssidUtils.toBssid(wifiBssid),
                        ApplicationHolder.application.applicationContext
                    )
                    task.setEnabled(true)
                    task.setListener(object : ScanListener {
                        override fun onScanFinished() {
                            runSafely {
                                if (!task.isStopped) {
                                    // With targetCount 2 and one item found, another round starts;
                                    // with two items, scanning stops and the pass ends.
                                    if (deviceList.size >= targetCount) {
                                        task.stop()
                                        Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Failure) }
                                    } else {
                                        scanDevice()
                                    }
                                }
                            }
                        }

                        override fun onScanResult(scanResult: ScanResult) {
                            runSafely {
                                if (scanResult.isSuccess) {
                                    // The BSSID is read as hex, so "a1b2" becomes 41394; a null or
                                    // empty BSSID drops the result.
                                    val physicalId = scanResult.bssid?.takeIf { it.isNotEmpty() }
                                        ?.toLong(16) ?: return@runSafely
                                    val ipAddress = scanResult.getInetAddress().toString().replace("/", "")
                                    // Matching by physicID means repeated sightings of one device
                                    // never add a second item.
                                    val matches = deviceList.filter { it.device?.physicID == physicalId }

                                    if (matches.isEmpty()) {
                                        // New devices are ignored once the list holds
                                        // targetCount items.
                                        if (deviceList.size >= targetCount) return@runSafely
                                        val device = Device().apply {
                                            this.physicID  = physicalId
                                            this.ipAddress = ipAddress
                                        }
                                        val item = AddDeviceItem().also { it.device = device }
                                        deviceList.add(item)
                                        Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Refresh) }
                                        checkDeviceStatus(item)
                                    } else if (matches[0].isError) {
                                        checkDeviceStatus(matches[0])
                                    }
                                }
                            }
                        }
                    })
                    task.start(targetCount)
                }
            }
        }
    }

    // ── Internals ────────────────────────────────────────────────────────────

    private fun checkDeviceStatus(item: AddDeviceItem) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The service reports whether this physicID is registered; an item with no
                    // device is looked up as 0L.
                    database.checkDeviceStatus(
                        item.device?.physicID ?: 0L,
                        object : HueService.ResponseCallback<StatusResponse> {
                            override fun onError(errorType: ServiceErrorType, message: String?) {
                                item.state = ProgressStep.ServiceCheckDeviceExistError
                                Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Refresh) }
                            }

                            override fun onSuccess(response: StatusResponse?) {
                                if (response != null) {
                                    // Added means another account owns the device, and Owner means
                                    // this account does, so only Owner counts toward completion;
                                    // any other status means the device is unregistered and must
                                    // be probed.
                                    if (AddDeviceResult.Added.message == response.status) {
                                        item.state = ProgressStep.DeviceExistOtherAccount
                                        Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Refresh) }
                                    } else if (AddDeviceResult.Owner.message == response.status) {
                                        item.state = ProgressStep.DeviceExist
                                        Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Refresh) }
                                        checkScanCompletion()
                                    } else {
                                        // probeDevice blocks this IO coroutine for up to 20 s.
                                        probeDevice(item)
                                    }
                                } else {
                                    item.state = ProgressStep.ServiceCheckDeviceExistError
                                    Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Refresh) }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    private fun probeDevice(item: AddDeviceItem) {
        runSafely {
            // The response listener sets this flag from the client's callback and the loop reads
            // it, so it must be safe across threads.
            val isScanFinish = AtomicBoolean(false)
            val startTimer = System.currentTimeMillis()

            // Keep querying the device until it reports its status or 20 s have passed
            while (!isScanFinish.get() && (System.currentTimeMillis() - startTimer <= 20_000)) {
                // Each pass of the loop builds a fresh client for the device's address on port
                // 22480 and resets it after sending.
                val factory = NetworkUtils.getSocketFactory()
                val ipAddress  = item.device?.ipAddress ?: ""
                val meshCilent = MeshClient(factory, ipAddress, 22480)
                    .setResponseListener(object : MeshClient.ResponseListener {
                        override fun onResponse(response: MeshResponseParser) {
                            // Only a BulbStatusSource response ends the loop; other responses are
                            // ignored.
                            if (response is BulbStatusSource) {
                                isScanFinish.set(true)
                                item.device?.let { device ->
                                    device.groupID      = group.id
                                    device.typeNumber   = response.typeNumber
                                    device.isOnStatus   = response.onStatus == 1
                                    device.wifiSSID     = wifiSsid
                                    device.lightMode    = response.lightMode.toInt()
                                    val bs = response.color.bytes
                                    // Hue and saturation come from the first two color bytes,
                                    // masked to unsigned, so byte -1 becomes 255.
                                    device.h            = bs[0].toInt() and 0xFF
                                    device.s            = bs[1].toInt() and 0xFF
                                    device.kTemp        = response.white.kTemp
                                    device.brightness   = response.white.brightness.toInt()
                                    device.majorVersion = response.majorVersion.toInt()
                                    device.minorVersion = response.minorVersion.toInt()
                                    device.patchVersion = response.patchVersion.toInt()
                                    // Power counters start at zero for a newly added device.
                                    device.lastUpdatePowerConsumption = 0
                                    device.totalPowerConsumption      = 0f
                                    device.name = device.deviceNameByDeviceType
                                }
                                // The cloud save starts from the response callback, while the loop
                                // stops at its next check.
                                saveDevice(item)
                            }
                        }
                        override fun onConnected() {}
                    })
                    .reset()
                    .setAutoRetry(true)
                    .build()

                // The status query carries the app key from database.
                meshCilent.send(StatusQueryCommand(database.getAppKey()))
                meshCilent.reset()
            }
            // No status response within 20 s marks the device as a connection error, which counts
            // as completed for checkScanCompletion.
            if (!isScanFinish.get()) {
                item.state = ProgressStep.ConnectTCPError
                Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Refresh) }
                checkScanCompletion()
            }
        }
    }

    private fun saveDevice(item: AddDeviceItem) {
        runSafely {
            // The device is saved under the group's location. Success re-checks completion; an
            // error only sets the state, so the pass then waits for other items or the timer.
            item.device?.let { device ->
                database.addDevice(
                    device     = device,
                    locationId = group.locationID,
                    onSuccess = { _ ->
                        item.state = ProgressStep.SaveDeviceToCloudSuccess
                        Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Refresh) }
                        checkScanCompletion()
                    },
                    onError = { _ ->
                        item.state = ProgressStep.SaveDeviceToCloudError
                        Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Refresh) }
                    }
                )
            }
        }
    }

    private fun checkScanCompletion() {
        runSafely {
            // With targetCount 3, two done items and one error give CountUpdate(2) and a completed
            // count of 3, which stops the scanner and the timer.
            val successCount   = deviceList.count { it.isDone }
            val completedCount = deviceList.count { it.isDone || it.isError }

            Handler(Looper.getMainLooper()).post {
                sendEvent(ProgressEvent.CountUpdate(successCount))
            }

            if (completedCount >= targetCount) {
                task.stop()
                timer?.cancel()
                // Failure is posted here as the end-of-pass signal even when every device
                // succeeded; failureStatus tells the two outcomes apart.
                Handler(Looper.getMainLooper()).post { sendEvent(ProgressEvent.Failure) }
            }
        }
    }

    /**
     * Why the pass failed, for the failed-EZ screen: null when a device was added (or is already
     * this account's) or one is still on its way; the timeout of EZ mode when no device answered;
     * else the first device's failure.
     */
    fun failureStatus(): ProvisionStatus? {
        // Any item done, or still in progress other than one owned by another account, means there
        // is nothing to report yet.
        if (deviceList.any { it.isDone || (it.isInProgress && it.state != ProgressStep.DeviceExistOtherAccount) }) return null
        // An empty list, or a list with no error and no other-account item, falls through to the
        // EZ-mode timeout.
        return when (deviceList.firstOrNull { it.isError || it.state == ProgressStep.DeviceExistOtherAccount }?.state) {
            ProgressStep.DeviceExistOtherAccount -> ProvisionStatus.DeviceAdded
            ProgressStep.ServiceCheckDeviceExistError -> ProvisionStatus.CheckDeviceStatusFailed
            ProgressStep.SaveDeviceToCloudError -> ProvisionStatus.InsertDB
            ProgressStep.ConnectTCPError, ProgressStep.SendT2400Error -> ProvisionStatus.PhysicIDNotFound
            else -> ProvisionStatus.TimeoutForEZMode
        }
    }

    // ── Accessors ────────────────────────────────────────────────────────────

    fun getTargetCount()           = targetCount
    /**
     * A target of 0 ends the first scan round at once and makes every new result be ignored.
     */
    fun setTargetCount(v: Int)     { targetCount = v }

    fun getGroup()                 = group
    /**
     * The replacement group decides the groupID and location of devices saved afterwards.
     */
    fun setGroup(v: Group)         { group = v }

    fun getDeviceList()            = deviceList

    fun getWifiSsid()              = wifiSsid
    /**
     * The new SSID is written onto devices probed afterwards.
     */
    fun setWifiSsid(v: String)     { wifiSsid = v }

    fun getTask(): ScanTask        = task
    /**
     * The next scan round builds its own ScanTask and overwrites whatever is set here.
     */
    fun setTask(v: ScanTask)       { task = v }

    fun getTimer(): Timer?         = timer

    fun getWifiBssid()             = wifiBssid
    /**
     * Converted with BssidUtils each time a ScanTask is built, so a change applies from the next
     * round.
     */
    fun setWifiBssid(v: String)    { wifiBssid = v }
}
