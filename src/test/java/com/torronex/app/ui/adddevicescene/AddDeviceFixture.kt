package com.torronex.app.ui.adddevicescene

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.adddevice2.AddDeviceFragment
import app.dalrarex.EzShowGuideFragment
import app.databinding.ButtonFormBinding
import com.torronex.app.ui.adddevicescene.addez.AddEZFragment
import com.torronex.app.ui.adddevicescene.addez.addprogress.AddProgressFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import api.HueService
import app.attrs.ApplicationHolder
import app.mqtt.MqttManager
import app.ui.base2.BaseViewModel
import app.ui.location.LocationGroupViewModel
import callback.LoginResultCallback
import com.torronex.app.ui.adddevicescene.addbluefi.AddBlueFiFragment
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.bean.serviceonly.AddDeviceBody
import com.torronex.bean.serviceonly.ConfirmationByEmailBody
import com.torronex.bean.serviceonly.TokenResponse
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowWifiInfo
import stub.api.ApiServer
import stub.hub.HubServer
import stub.mqtt.StandInBroker
import testing.awaitTrue
import testing.closeLan
import testing.copyClientKeyPair
import testing.pointLanAt
import testing.setAndroidId

/**
 * What the add-device tests share: the cloud stand-in with a signed-in account, a home with a
 * room, optionally the stand-in hub on the LAN, and waiting for the app's background work.
 */
internal class AddDeviceFixture {
    lateinit var api: ApiServer
    var hub: HubServer? = null
    var broker: StandInBroker? = null
    private val worker = Executors.newSingleThreadExecutor()
    private val jobs = mutableListOf<Job>()
    val dataManager: DataManager get() = DataManager.getInstance()

    init {
        // before any TLS context is made (the app's MQTT links, made at log-in and at start, make
        // them): the TLS provider keeps the first default trust it sees
        StandInBroker.trustIt()
    }

    val group = Group().apply { id = "room-1"; name = "Living room"; locationID = "home-1" }

    fun <T> io(block: () -> T): T = worker.submit(block).get()

    /**
     * Starts the cloud stand-in, signs an account in (the app makes its mesh network and device
     * connections) and stores its home with one room.
     */
    fun start() {
        setAndroidId()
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
        }
    }

    /** A device with [physicId] already in another account (registered there through the cloud). */
    fun ownedElsewhere(physicId: Long) {
        val email = "neighbour@home.example"
        val other = User().apply { this.email = email; password = "secret2"; firstName = "Bo" }
        io {
            val service = HueService.getInstance()
            service.registerEmail(other, ignore())
            service.confirmEmail(ConfirmationByEmailBody(api.lastCodeFor(email), email), ignore())
            service.loginHueV2(other, object : HueService.ResponseCallback<TokenResponse> {
                override fun onSuccess(data: TokenResponse?) { other.accessToken = data?.accessToken }
                override fun onError(type: ServiceErrorType, message: String?) {}
            })
            service.createDevice(other, AddDeviceBody().apply { physicID = physicId; name = "Light" }, ignore())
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
            dataManager.getDeviceController()!!.addDevice(device)
        }
        assertTrue(awaitTrue { dataManager.getDeviceController()!!.devices!![device.id]!!.bleLink!!.connected })
        return device
    }

    /** The stand-in Wi-Fi device (a hub) on the LAN, not yet this account's. */
    fun startLanDevice(): HubServer {
        val hub = HubServer.start(0, 0, 0).also { this.hub = it }
        pointLanAt(hub)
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

    /** Bluetooth and location on, and the app allowed to scan and connect. */
    fun radiosOn() {
        val app = ApplicationHolder.application
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    /** A bulb in pairing mode advertising [name] from [address], seen by the next BLE scan. */
    fun advertise(name: String, address: String) {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        shadowOf(device).setName(name)
        @Suppress("DEPRECATION")
        val result = ScanResult(device, null, -50, 0L)
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(result)
    }

    /** The IoT broker stand-in, with the app's client key pair where MainActivityViewModel puts it. */
    fun startBroker() {
        broker = StandInBroker.start().also { System.setProperty(MqttManager.PORT, it.port.toString()) }
        copyClientKeyPair()
    }

    /**
     * The add-device scene's nav host on a bare activity, standing on [start] with [args] (the
     * rooms of the home loaded, as the scene's NavFragment does).
     */
    fun openScene(start: Int, args: Bundle? = null): NavHostFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ViewModelProvider(activity)[LocationGroupViewModel::class.java].loadGroups(group.locationID!!)
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_adddevicescene_host_fragment })
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragment_adddevicescene_host_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_adddevicescene)
        graph.setStartDestination(start)
        host.navController.setGraph(graph, args)
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /**
     * The BluFi screen: the phone's network [ssid] chosen, [password] typed, Connect tapped; the
     * scene moves on to the progress screen it returns.
     */
    fun connectOverBlueFi(ssid: String, password: String, ignoreMesh: Boolean): Fragment =
        connectOverBlueFi(openScene(R.id.addBlueFiFragment, bundleOf("IGNORE_MESH" to ignoreMesh))
            .childFragmentManager.primaryNavigationFragment as AddBlueFiFragment, ssid, password)

    /** As above, on the BluFi screen the add-device scene shows. */
    fun connectOverBlueFi(screen: AddBlueFiFragment, ssid: String, password: String): Fragment {
        val host = screen.parentFragment as NavHostFragment
        assertTrue("networks ${screen.viewModel.getSsidNames().value}, rooms ${screen.binding.spinnerGroup.count}",
            awaitTrue { screen.viewModel.getSsidNames().value?.contains(ssid) == true && screen.binding.spinnerGroup.count > 0 })
        screen.binding.spinnerSsid.setSelection(screen.viewModel.getSsidNames().value!!.indexOf(ssid))
        screen.binding.edtPassword.setText(password)
        tap(screen.binding.btnConnect)
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * The EZ screen's three steps: the device in pairing mode, the phone's network and its
     * [password], one device for the first room; the scene moves on to the progress screen it
     * returns.
     */
    fun passEz(ez: AddEZFragment, password: String): AddProgressFragment {
        val form = ezCountForm(ez, password)
        form.inputField.setText("1")
        tap(form.btnConnect)
        return (ez.parentFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment as AddProgressFragment
    }

    /** The EZ screen's first two steps passed: its device-count form, the rooms loaded. */
    fun ezCountForm(ez: AddEZFragment, password: String): ButtonFormBinding {
        val guide = ez.childFragmentManager.findFragmentById(R.id.fragment_adddevicescene_addez_host_fragment) as EzShowGuideFragment
        guide.binding.bottomPanel.performClick()
        tap(ez.binding.fragmentAdddevicesceneAddezNextStep)
        val wifi = ez.childFragmentManager.findFragmentById(R.id.fragment_adddevicescene_addez_host_fragment)!!.requireView()
        wifi.findViewById<EditText>(R.id.adddevicescene_addez_choosewifi_password).setText(password)
        tap(ez.binding.fragmentAdddevicesceneAddezNextStep)
        val count = ez.childFragmentManager.findFragmentById(R.id.fragment_adddevicescene_addez_host_fragment) as AddDeviceFragment
        val form = DataBindingUtil.getBinding<ButtonFormBinding>(count.requireView())!!
        assertTrue(awaitTrue { form.spinner.count > 0 })
        return form
    }

    fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        assertTrue("$view is disabled", view.isEnabled)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun stop() {
        jobs.forEach { it.cancel() }
        closeLan(hub)
        broker?.stop()
        System.clearProperty(MqttManager.PORT)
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

    private fun <T> ignore() = object : HueService.ResponseCallback<T> {
        override fun onSuccess(data: T?) {}
        override fun onError(type: ServiceErrorType, message: String?) {}
    }
}
