/*
 * Starts the main screen's background work: it sets up the database, copies two config assets into
 * app storage and holds Wi-Fi and CPU locks, then signals the UI. initLogic turns network state
 * and stored mesh data into a start-up code and loads the mesh. autoCheckStatusDeviceMesh copies
 * the mesh service's online status into the provisioner flag, probes on/off state when that flag
 * is off, and sends the time. All coroutine work runs on viewModelScope with IO dispatch.
 */
package com.torronex.app

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.ui.base2.BaseViewModel
import app.common.ProvisionerDefaults
import app.common.runSafely
import com.torronex.bean.bluetooth.UnitConvert
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage
import com.telink.ble.mesh.core.message.time.TimeSetMessage
import com.telink.ble.mesh.foundation.MeshService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class MainActivityViewModel : BaseViewModel() {

    /**
     * Set by acquireLocks; reading it or wakeLock before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wifiLock: WifiManager.WifiLock
    /**
     * Set by copyConfigAssets to the app's files directory, where both assets are written.
     */
    lateinit var appDir: File
    lateinit var wakeLock: PowerManager.WakeLock

    companion object {
        private const val WIFI_LOCK_TAG = "MyWifiLock"
        private const val WAKE_LOCK_TAG = "MyWakeLock"
    }

    fun init() {
        // The steps run in order on an IO thread: the database is initialized before assets are
        // copied and locks taken. Only then is NoneAction posted to the main looper, so the event
        // is sent from the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                database.initializeInBackground()
                copyConfigAssets()
                acquireLocks()
                Handler(Looper.getMainLooper()).post {
                    sendEvent(DeviceAction.NoneAction)
                }
            }
        }
    }


    private fun isMeshReady(): Boolean {
        return database.hasMeshData()
    }

    private fun copyConfigAssets() {
        // The app's own files, which other apps cannot read: the client's key is among them.
        appDir = ApplicationHolder.application.applicationContext.filesDir
        copyAssetToFile("config/setting.dat", File(appDir, "setting.dat").path)
        copyAssetToFile("config/lang.dat", File(appDir, "lang.dat").path)
    }

    private suspend fun initDeviceSuspend() {
        database.initDevices()
    }

    /**
     * Returns 1 when mesh data is stored, 0 when online with none, and 2 when offline with none.
     * When online, the mesh is refreshed and then loaded later on an IO thread. When offline, it
     * is loaded on the caller's thread before returning. In every case initDevices is launched
     * afterwards.
     */
    fun initLogic() = if (NetworkUtils.isNetworkAvailable()) {
        if (isMeshReady()) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    database.refresh()
                    database.loadMesh()
                }
            }
            1
        } else {
            0
        }
    } else {
        if (isMeshReady()) {
            database.loadMesh()
            1
        } else {
            2
        }
    }.also {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                initDeviceSuspend()
            }
        }
    }

    fun autoCheckStatusDeviceMesh() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The online status becomes the provisioner flag, and the on/off status
                    // request is sent only when that flag is off.
                    ProvisionerDefaults.setEnabled(MeshService.getInstance().onlineStatus)
                    // auto probe light Onoff status
                    if (!ProvisionerDefaults.isEnabled) {
                        MeshService.getInstance().onlineStatus
                        val address = ApplicationHolder.application.meshInfo?.nodes?.size ?: 0
                        val ginfoOnOffGetMessage = OnOffGetMessage.getSimple(0xffff, ApplicationHolder.application.meshInfo?.defaultAppKeyIndex ?: 0, address)
                        MeshService.getInstance().sendMeshMessage(ginfoOnOffGetMessage)
                    }
                    // Runs whether or not the probe was sent.
                    launchSendTimeStatus()
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, replacing any existing file. For example,
     * a 2500-byte asset is written as 1024, 1024 and 452 bytes.
     */
    fun copyAssetToFile(assetName: String, outputPath: String): File {
        val inputStream: InputStream = ApplicationHolder.application.applicationContext.assets.open(assetName)
        val outputFile = File(outputPath)
        // Tạo toàn bộ thư mục nếu chưa có
        outputFile.parentFile.mkdirs()
        val fos = FileOutputStream(outputFile)
        val buffer = ByteArray(1024)
        while (true) {
            val length = inputStream.read(buffer)
            if (length == -1) {
                break
            }
            if (length != 0) {
                fos.write(buffer, 0, length)
                continue
            }
            // a zero-length read falls back to reading a single byte
            val single = inputStream.read()
            if (single < 0) {
                break
            }
            fos.write(single)
        }
        fos.close()
        inputStream.close()
        return outputFile
    }

    @SuppressLint("InvalidWakeLockTag")
    fun acquireLocks() {
        val wifiManager: WifiManager = ApplicationHolder.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_TAG)
        // Each lock is acquired in its own try, so if the Wi-Fi lock fails, the error is printed
        // and the wake lock is still taken.
        try {
            wifiLock.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val powerManager: PowerManager = ApplicationHolder.application.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)
        try {
            wakeLock.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Waits 1.5 s on its own coroutine, then sends an unacknowledged time set with the current TAI
     * time and zone offset. Nothing is sent when meshInfo or its defaultAppKeyIndex is null.
     */
    private fun launchSendTimeStatus() = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                delay(1500L)
                val time = MeshUtils.getTaiTime()
                val zone = UnitConvert.getZoneOffset()
                val netKeyIndex = ApplicationHolder.application.meshInfo?.defaultAppKeyIndex
                if (netKeyIndex != null) {
                    val g = TimeSetMessage.getSimple(0xffff, netKeyIndex, time, zone, 1)
                    g.setAck(false)
                    MeshService.getInstance().sendMeshMessage(g)
                }
            }
        }
    }
}
