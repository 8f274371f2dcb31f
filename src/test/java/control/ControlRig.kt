package control

import testing.offMain
import testing.awaitTrue
import android.os.Looper
import api.HueService
import app.common.JsonHelper
import app.ui.base2.BaseViewModel
import callback.LoginResultCallback
import com.torronex.bean.Device
import com.torronex.bean.SubMeshMapping
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stub.api.ApiServer
import stub.hub.HubServer
import stub.mqtt.StandInBroker
import app.device.DevicePublisher
import app.mqtt.MqttManager
import testing.closeLan
import testing.stopBroker
import testing.pointLanAt

/**
 * The stand-ins the device screens talk to: the cloud API (signed in as one account) and one hub on
 * 127.0.0.1 that the device under test is linked to over the LAN, as DeviceManager links it.
 */
class ControlRig {
    val dataManager: DataManager get() = DataManager.getInstance()
    lateinit var hub: HubServer
    lateinit var api: ApiServer
    private var broker: StandInBroker? = null

    fun start(): ControlRig {
        api = ApiServer.start(0)
        System.setProperty(HueService.BASE_URL_PROPERTY, "http://127.0.0.1:${api.port()}/")
        hub = pointLanAt(HubServer.start(0, 0, 0))
        // the app makes the account's device connections at log-in
        signIn()
        return this
    }

    private fun signIn() {
        val email = "owner@home.example"
        offMain {
            dataManager.registerEmailAccount(User().apply { this.email = email; password = "secret1"; firstName = "An" }, Ignore())
            dataManager.verifyEmailCode(email, api.lastCodeFor(email), Ignore())
            dataManager.loginWithEmail(email, "secret1", object : LoginResultCallback {
                override fun onSuccess(user: User) {}
                override fun onError(code: ServiceErrorType) {}
            })
        }
        assertTrue(dataManager.getCurrentUser()?.accessToken != null)
    }

    private class Ignore<T> : HueService.ResponseCallback<T> {
        override fun onSuccess(data: T?) {}
        override fun onError(type: ServiceErrorType, message: String?) {}
    }

    fun stop() {
        closeLan(hub)
        api.stop()
        broker?.let { stopBroker(it) }
        System.clearProperty(MqttManager.PORT)
        dataManager.setCurrentUser(null)
        System.clearProperty(HueService.BASE_URL_PROPERTY)
        offMain { AppDatabase.closeDatabase() }
    }

    /**
     * The IoT cloud's broker (stand-in), which devices linked from now on also join, with the
     * client pair MainActivityViewModel copies from the assets at start.
     */
    fun startBroker() {
        broker = testing.startBroker()
    }

    /** The device tells the cloud it is connected (its presence topic), as a device on-line does. */
    fun presentOverMqtt(device: Device) {
        offMain { MqttManager().apply { connect() }.publishText(DevicePublisher(device).connectedTopic, "{}") }
        assertTrue(awaitTrue { dataManager.isDeviceSwitchOn(device.id) })
    }

    /** Stores the device (of a type in the server's type list), as the account's download stores it. */
    fun store(device: Device): Device {
        offMain {
            device.deviceTypeID = "type-${device.typeNumber}"
            AppDatabase.database.getResourceDao().insert(device)
        }
        return device
    }

    /** A device the hub stands in for, stored and linked over the LAN. */
    fun linkedDevice(id: String, typeNumber: Long, otherStates: String? = null): Device {
        val device = store(Device().apply {
            this.id = id; name = id; this.typeNumber = typeNumber; physicID = hub.physicId()
            ipAddress = "127.0.0.1"; this.otherStates = otherStates
        })
        val controller = dataManager.getDeviceController()!!
        controller.addDevice(device)
        assertTrue(awaitTrue { controller.devices!![id]?.bleLink?.connected == true })
        return device
    }

    /** A device that hangs under [hub] (tblSubMeshMapping). */
    fun childOf(hub: Device, device: Device): Device {
        store(device)
        offMain {
            AppDatabase.database.getBluetoothDao().insertAll(listOf(SubMeshMapping().apply {
                id = "map-${device.id}"; deviceID = device.id; parentID = hub.id
            }))
        }
        return device
    }

    fun stored(id: String): Device = offMain { dataManager.getDeviceById(id) }

    inline fun <reified T> storedState(id: String): T? =
        stored(id).otherStates?.let { JsonHelper.gson.fromJson(it, T::class.java) }
}

/** The next event the view model sends its screen, or null when none comes within [millis]. */
fun BaseViewModel.nextEvent(millis: Long = 5000): Any? {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        val event = runBlocking { withTimeoutOrNull(20) { eventFlow.first() } }
        if (event != null) return event
    }
    return null
}
