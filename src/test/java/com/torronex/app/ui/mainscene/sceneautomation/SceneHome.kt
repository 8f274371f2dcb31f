package com.torronex.app.ui.mainscene.sceneautomation

import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.FragmentNavigator
import com.torronex.lifi_home.R
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import api.HueService
import app.ui.base2.BaseViewModel
import callback.LoginResultCallback
import com.torronex.bean.Action
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import com.torronex.bean.Group
import com.torronex.bean.SubMeshMapping
import com.torronex.bean.User
import com.torronex.bean.Zone
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import stub.api.ApiServer
import stub.hub.HubServer
import java.time.Duration
import java.util.Collections
import testing.awaitTrue
import testing.offMain
import testing.closeLan
import testing.pointLanAt

/**
 * A signed-in home for the scene and automation tests: the cloud stand-in, one stand-in hub on the
 * LAN (an RS485 hub) and, in group "Living", a lamp (mesh address 5), a 1-gang switch (mesh 8), a
 * door sensor (mesh 12) and a 3-button scene switch (mesh 20) behind it, a DMX box with two zones
 * and a second hub ("Attic hub") that never answers, with a light behind it.
 */
class SceneHome {
    lateinit var api: ApiServer
    lateinit var hub: HubServer
    val dm: DataManager get() = DataManager.getInstance()

    val hubDevice = device("hub", "Hall hub", 10023)
    val lamp = device("lamp", "Lamp", 10009, mesh = 5)
    val switch1 = device("switch", "Wall switch", 10000, mesh = 8)
    val door = device("door", "Front door", 36001, mesh = 12)
    val sceneSwitch = device("sceneswitch", "Scene switch", 10005, mesh = 20)
    val dmxBox = device("dmx", "DMX box", 40)
    val atticHub = device("attic", "Attic hub", 10023)
    val atticLight = device("atticlight", "Attic light", 10009, mesh = 30)

    private fun device(id: String, name: String, type: Long, mesh: Int = 0) = Device().apply {
        this.id = id; this.name = name; groupID = "living"; typeNumber = type; deviceTypeID = "t$type"
        meshAddress = mesh
    }

    fun start() {
        api = ApiServer.start(0)
        hub = HubServer.start(0, 0, 0)
        System.setProperty(HueService.BASE_URL_PROPERTY, "http://127.0.0.1:${api.port()}/")
        pointLanAt(hub)
        signIn()
        hubDevice.physicID = hub.physicId()
        atticHub.physicID = 0x0102030405L
        offMain {
            val db = AppDatabase.database
            db.getTouchlinkDao().insertAll(listOf(10023L, 10009L, 10000L, 36001L, 10005L, 40L).map { number ->
                DeviceType().apply { id = "t$number"; typeNumber = number }
            })
            db.getScheduleDao().insertAll(listOf(Group().apply { id = "living"; name = "Living" }))
            db.getResourceDao().insertAll(listOf(hubDevice, lamp, switch1, door, sceneSwitch, dmxBox, atticHub, atticLight))
            db.getBluetoothDao().insertAll(listOf("lamp", "switch", "door", "sceneswitch").map { child ->
                SubMeshMapping().apply { id = "m-$child"; deviceID = child; parentID = "hub" }
            } + SubMeshMapping().apply { id = "m-attic"; deviceID = "atticlight"; parentID = "attic" })
            db.getMappingDao().insertAll(listOf(
                Zone().apply { id = "z1"; parentID = "dmx"; zoneAddress = 1; name = "Bar" },
                Zone().apply { id = "z2"; parentID = "dmx"; zoneAddress = 2; name = "Stage" }))
        }
        val controller = dm.getDeviceController()!!
        offMain { controller.loadDevices() }
        hubDevice.ipAddress = "127.0.0.1"
        controller.addDevice(hubDevice)
        assertTrue(awaitTrue { dm.isDeviceOnline("hub") })
    }

    private fun signIn() {
        val email = "home@scenes.example"
        val user = User().apply { this.email = email; password = "secret1"; firstName = "An" }
        offMain { dm.registerEmailAccount(user, Ignore()) }
        offMain { dm.verifyEmailCode(email, api.lastCodeFor(email), Ignore()) }
        var signedIn: User? = null
        offMain {
            dm.loginWithEmail(email, "secret1", object : LoginResultCallback {
                override fun onSuccess(user: User) { signedIn = user }
                override fun onError(code: ServiceErrorType) {}
            })
        }
        assertTrue(signedIn != null && dm.getCurrentUser() != null)
    }

    private class Ignore<T> : HueService.ResponseCallback<T> {
        override fun onSuccess(data: T?) {}
        override fun onError(type: ServiceErrorType, message: String?) {}
    }

    fun stop() {
        closeLan(hub)
        api.stop()
        System.clearProperty(HueService.BASE_URL_PROPERTY)
        dm.setCurrentUser(null)
        offMain { AppDatabase.closeDatabase() }
    }

    /** The hub commands named [name] that the hub got. */
    fun hubGot(name: String): List<String> = hub.receivedCommands().filter { it == name }

    /** The mesh-light actions of the scene the hub keeps under [number]. */
    fun hubScene(number: Int): JsonObject = hub.scene(number)!!.getAsJsonObject("devices")

    fun turnOn(number: Int): String = hubScene(number).get("TURN_ON").toString()

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** A click as a user makes it: past the app's 2 s guard against double taps. */
        fun tap(view: View) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
            assertTrue(SystemClock.elapsedRealtime() > 2000)
            assertTrue("$view is disabled", view.isEnabled)
            view.performClick()
            idle()
        }

        fun activity(): AppCompatActivity =
            Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        /** Shows [fragment] as the activity's screen, as the main nav host shows a destination. */
        fun <F : Fragment> show(activity: AppCompatActivity, fragment: F): F {
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .setPrimaryNavigationFragment(fragment)
                .commitNow()
            idle()
            return fragment
        }

        /**
         * An activity whose main host (main_activity_host_fragment, graph nav_main) stands on the
         * main scene's destination, shown here by [screen]: its actionHomeTo... actions open the
         * editors in the main host as under the main scene.
         */
        fun mainHostOn(screen: Class<out Fragment>): AppCompatActivity {
            val activity = activity()
            val container = FragmentContainerView(activity).apply { id = R.id.main_activity_host_fragment }
            activity.setContentView(container)
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction()
                .replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.navigation.nav_main)
            (graph.findNode(R.id.mainscene_nav_NavFragment) as FragmentNavigator.Destination).setClassName(screen.name)
            graph.setStartDestination(R.id.mainscene_nav_NavFragment)
            host.navController.graph = graph
            idle()
            return activity
        }

        /** The screen the main host of [activity] shows. */
        fun mainScreen(activity: AppCompatActivity): Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment

        /** The screen shown by the nav host [hostId] inside [parent]. */
        fun current(parent: Fragment, hostId: Int): Fragment? =
            (parent.childFragmentManager.findFragmentById(hostId) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment

        fun text(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().run {
            if (args.isEmpty()) getString(id) else getString(id, *args)
        }

        /** An action of [type] on [device], as a picker builds it. */
        fun action(device: Device, type: String) = Action().apply {
            actionType = type; deviceID = device.id; deviceName = device.name
            deviceTypeNumber = device.typeNumber; meshAddress = device.meshAddress
        }

        /** Lays [list] out, scrolled to [position] so that its row exists, and gives that row. */
        fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(position)!!
        }

        /** Collects what [viewModel] sends to its screen, as BaseFragment does for an EventListener2. */
        fun events(activity: AppCompatActivity, viewModel: BaseViewModel): MutableList<Any> {
            val events = Collections.synchronizedList(ArrayList<Any>())
            activity.lifecycleScope.launch { viewModel.eventFlow.collect { events.add(it) } }
            return events
        }
    }
}
