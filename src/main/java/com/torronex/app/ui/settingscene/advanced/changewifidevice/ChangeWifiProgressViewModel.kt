/*
 * Runs a device discovery round for a list of devices and reports progress as UI events. startScan
 * wraps each device in a SmartConfigItem held in deviceStates, reads the current Wi-Fi details,
 * arms a three-minute timeout and starts the first WifiScanner round. Scanner results are matched
 * to items by MAC, then the matched item is marked and saved through database. If a round finishes
 * before every item is saved, a new round starts. deviceStates is read and changed from scanner
 * callbacks, the Timer thread and coroutines alike.
 */
package com.torronex.app.ui.settingscene.advanced.changewifidevice

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.ui.base2.BaseViewModel
import com.torronex.app.ui.settingscene.advanced.changewifidevice.DataManager.DataChanged
import com.torronex.app.ui.settingscene.advanced.changewifidevice.DataManager.DeviceFound
import com.torronex.app.ui.settingscene.advanced.changewifidevice.DataManager.Failure
import com.torronex.app.ui.settingscene.advanced.changewifidevice.DataManager.HeaderViewHolder as Scanning
import com.torronex.bean.Device
import common.launchSafe
import linkutil.BssidUtils
import linkutil.ByteUtils
import network.NetworkUtils
import app.smartconfig.SmartConfigItem
import app.smartconfig.SmartConfigStatus
import wifilink.ScanResult
import wifilink.ScanResultListener
import wifilink.WifiScanner
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeWifiProgressViewModel : BaseViewModel() {

    /**
     * Replaced by each scan round, so the timeout task interrupts whichever scanner is current.
     */
    var scanner: WifiScanner? = null

    var ssid = ""
    var password = ""

    /**
     * Captured in startScan before the first round; scanDevice reads the SSID bytes and BSSID from
     * it.
     */
    private var smartConfig: NetworkUtils.WifiDetails? = null
    private var timeoutTimer: Timer? = null

    /**
     * Sends through BaseViewModel's event channel.
     */
    private fun publishEvent(event: Any) = sendEvent(event)

    /**
     * Emits the Scanning header event before the scanner is built, so the view shows scanning
     * first.
     */
    private fun restartScanAsync() {
        launchSafe {
            publishEvent(Scanning)

            scanDevice()
        }
    }


    /**
     * Falls back to a blank Device when the item has none; status becomes SaveDeviceToCloudSuccess
     * only after save returns without throwing.
     */
    private fun saveDeviceAsync(item: SmartConfigItem) {
        launchSafe {
            database.save(item.device ?: Device())
            item.status = SmartConfigStatus.SaveDeviceToCloudSuccess
            // Posted through the main looper so observers get the event on the UI thread, whatever
            // thread ran the save.
            Handler(Looper.getMainLooper()).post { publishEvent(DataChanged) }
        }
    }

    /**
     * Each call builds a fresh scanner, and onFinished may call this again, so rounds repeat until
     * every item is saved or the timer fires.
     */
    private fun scanDevice() {

        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                launchSafe {
                    val ssid = smartConfig?.ssidBytes
                    val bssid = BssidUtils.toBytes(smartConfig?.bssid)
                    val psw = ByteUtils.fromString(this@ChangeWifiProgressViewModel.ssid)


                    val scanner = WifiScanner(ssid, bssid, psw, ApplicationHolder.application.applicationContext)
                    this@ChangeWifiProgressViewModel.scanner = scanner
                    scanner.setBroadcastMode(true)
                    scanner.setListener(object : ScanResultListener {
                        override fun onFinished() {
                            launchSafe {
                                // For example, with 3 items of which 2 are saved, 2 != 3, so
                                // another round starts.
                                val deviceFoundCount = deviceStates.count { it.status == SmartConfigStatus.SaveDeviceToCloudSuccess }
                                if (deviceFoundCount == deviceStates.size) { // 只有全部上传成功才可以进入下一步,如果有一个没成功,就继续重新配网
                                    scanner.interrupt()
                                    timeoutTimer?.cancel()
                                    Handler(Looper.getMainLooper()).post { publishEvent(Failure) }
                                } else {
                                    scanDevice()
                                }
                            }
                        }

                        override fun onResult(result: ScanResult) {
                            // A hex BSSID such as "a1" parses to 161 and is compared with
                            // physicID.
                            if (result.isSuccess && !result.bssid.isNullOrEmpty()) {
                                val mac = result.bssid.toLong(16)
                                val ip = result.inetAddress.toString().replace("/", "")

                                // Candidates are items with this MAC still in SendWifiInfo, plus
                                // any item in SaveDeviceToCloudError whatever its MAC; only the
                                // first is updated.
                                deviceStates.filter {
                                    (it.device?.physicID == mac && it.status == SmartConfigStatus.SendWifiInfo) || it.status == SmartConfigStatus.SaveDeviceToCloudError
                                }.run {
                                    if (isNotEmpty()) {
                                        val deviceStateItem = get(0)
                                        deviceStateItem.device?.ipAddress = ip
                                        deviceStateItem.status = SmartConfigStatus.SendWifiInfoSuccess
                                        Handler(Looper.getMainLooper()).post { publishEvent(DataChanged) }
                                        saveDeviceAsync(deviceStateItem)


                                        // Counts only saves finished by now; the save launched
                                        // just above may still be pending.
                                        val deviceFoundCount =
                                            deviceStates.count { it.status == SmartConfigStatus.SaveDeviceToCloudSuccess }
                                        Handler(Looper.getMainLooper()).post { publishEvent(DeviceFound(deviceFoundCount)) }

                                        if (deviceFoundCount == deviceStates.size) { // 如果都寻找到设备,则可以配网结束了
                                            scanner.interrupt()
                                            timeoutTimer?.cancel()
                                            Handler(Looper.getMainLooper()).post { publishEvent(Failure) }
                                            // Leaves onResult at once, so later lines in this
                                            // callback are skipped.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    })
                    // The scanner is told how many devices to expect.
                    scanner.start(deviceStates.size)
                }
            }
        }
    }

    val deviceStates: MutableList<SmartConfigItem> = ArrayList()

    /**
     * Appends to deviceStates, so repeated calls accumulate items. smartConfig must be set before
     * restartScanAsync, because scanDevice reads it.
     */
    fun startScan(devices: List<Device>) {
        devices.forEach {
            val item = SmartConfigItem()
            item.device = it
            deviceStates.add(item)
        }

        smartConfig = NetworkUtils.getWifiDetails(database.ensureWifiManager())
        timeoutTimer = Timer()
        // Fires once after 3 * 60 * 1000 = 180000 ms.
        timeoutTimer?.schedule(object : TimerTask() {
            override fun run() {

                deviceStates.forEach {
                    val status: SmartConfigStatus = it.status

                    // Already saved items keep their status; every other item becomes TimeOut.
                    if (status != SmartConfigStatus.SaveDeviceToCloudSuccess) {
                        it.status = SmartConfigStatus.TimeOut
                    }
                }
                // 先上传然后超时,这种情况不管
                scanner?.interrupt()

                // Both events go in one runnable, so DataChanged always reaches observers before
                // Failure.
                Handler(Looper.getMainLooper()).post {
                    publishEvent(DataChanged)
                    publishEvent(Failure)
                }
            }
        }, (3 * 60 * 1000).toLong())
        restartScanAsync()
    }

    override fun onCleared() {
        // Cancelling the timer keeps the timeout task from running after the ViewModel is cleared.
        timeoutTimer?.cancel()
        super.onCleared()
    }
}
