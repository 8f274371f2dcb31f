package com.torronex.app.ui.adddevicescene

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import app.attrs.ApplicationHolder
import org.robolectric.shadows.ShadowWifiInfo
import api.HueService
import app.ui.base2.BaseViewModel
import callback.LoginResultCallback
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.NetworkState
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stub.api.ApiServer
import stub.hub.HubServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * What the add-device tests share: the cloud stand-in with a signed-in account, a home with a
 * room, optionally the stand-in hub on the LAN, and waiting for the app's background work.
 */
internal class AddDeviceFixture {
    lateinit var api: ApiServer
    var hub: HubServer? = null
    private val worker = Executors.newSingleThreadExecutor()
    private val jobs = mutableListOf<Job>()
    private val lanProperties = listOf("lan.port.22488", "lan.port.22481", "lan.port.22480",
        NetworkState.BROADCAST_ADDRESS, NetworkState.LOCAL_ADDRESS)
    val dataManager: DataManager get() = DataManager.getInstance()
    val group = Group().apply { id = "room-1"; name = "Living room"; locationID = "home-1" }

    fun <T> io(block: () -> T): T = worker.submit(block).get()

    /** Starts the cloud stand-in, signs an account in and stores its home with one room. */
    fun start() {
        api = ApiServer.start(0)
        System.setProperty(HueService.BASE_URL_PROPERTY, "http://127.0.0.1:${api.port()}/")
        val email = "owner@home.example"
        val user = User().apply { this.email = email; password = "secret1"; firstName = "An" }
        io {
            dataManager.registerEmailAccount(user, ignore())
            dataManager.verifyEmailCode(email, api.lastCodeFor(email), ignore())
            dataManager.loginWithEmail(email, "secret1", object : LoginResultCallback {
                override fun onSuccess(user: User) {}
                override fun onError(code: ServiceErrorType) {}
            })
        }
        assertTrue(dataManager.getCurrentUser()?.appKey != null)
        io {
            AppDatabase.database.getHistoryDao().insert(Location().apply { id = "home-1"; name = "Home" })
            AppDatabase.database.getScheduleDao().insertAll(listOf(group))
            // the type catalog the cloud download fills
            AppDatabase.database.getTouchlinkDao().insertAll(TYPES.map { DeviceType().apply { id = "type-$it"; typeNumber = it } })
        }
    }

    /** The stand-in hub on the LAN, stored as this account's RS485 / light hub and linked. */
    fun startHub(): Device {
        val hub = startLanDevice()
        val device = Device().apply {
            id = "hub-1"; name = "Hub"; physicID = hub.physicId(); deviceTypeID = "type-10023"; typeNumber = 10023
            groupID = group.id; ipAddress = "127.0.0.1"
        }
        io {
            AppDatabase.database.getResourceDao().insert(device)
            dataManager.getDeviceController()!!.apply { loadDevices(); addDevice(device) }
        }
        assertTrue(awaitTrue { dataManager.getDeviceController()!!.devices!![device.id]!!.bleLink!!.connected })
        return device
    }

    /** The stand-in Wi-Fi device (a hub) on the LAN, not yet this account's. */
    fun startLanDevice(): HubServer {
        val hub = HubServer.start(0, 0, 0).also { this.hub = it }
        System.setProperty("lan.port.22488", hub.discoveryPort().toString())
        System.setProperty("lan.port.22481", hub.idPort().toString())
        System.setProperty("lan.port.22480", hub.commandPort().toString())
        System.setProperty(NetworkState.BROADCAST_ADDRESS, "127.0.0.1")
        System.setProperty(NetworkState.LOCAL_ADDRESS, "192.0.2.1")
        return hub
    }

    /** The phone on the Wi-Fi network [ssid] (2.4 GHz). */
    fun joinWifi(ssid: String) {
        val wifi = ApplicationHolder.application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setBSSID("02:11:22:33:44:55")
        shadowOf(info).setNetworkId(1)
        shadowOf(info).setFrequency(2437)
        shadowOf(wifi).setConnectionInfo(info)
    }

    fun stop() {
        jobs.forEach { it.cancel() }
        dataManager.getDeviceController()?.run {
            stopDiscovery()
            devices?.values?.forEach { it.bleLink?.connection?.stop() }
            devices?.clear()
        }
        hub?.stop()
        lanProperties.forEach { System.clearProperty(it) }
        dataManager.setCurrentUser(null)
        io { AppDatabase.closeDatabase() }
        worker.shutdown()
        System.clearProperty(HueService.BASE_URL_PROPERTY)
        api.stop()
    }

    /** Every event the view model sends to its screen, in order. */
    fun eventsOf(viewModel: BaseViewModel): List<Any> {
        val events = CopyOnWriteArrayList<Any>()
        jobs += CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.eventFlow.collect { events.add(it) } }
        return events
    }

    fun storedDevices(): List<Device> = io { AppDatabase.database.getResourceDao().all }

    private companion object {
        val TYPES = listOf(1L, 2L, 10009L, 10023L, 10026L)
    }

    private fun <T> ignore() = object : HueService.ResponseCallback<T> {
        override fun onSuccess(data: T?) {}
        override fun onError(type: ServiceErrorType, message: String?) {}
    }
}

/** Polls [condition], running the main looper's due work in between, until it holds or [millis] pass. */
internal fun awaitTrue(millis: Long = 5000, condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (runCatching(condition).getOrDefault(false)) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return runCatching(condition).getOrDefault(false)
}
