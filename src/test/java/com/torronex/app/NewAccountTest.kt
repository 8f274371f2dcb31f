package com.torronex.app

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import api.HueService
import app.adddevice.ProgressStep
import app.addeffect.AddEffectViewModel
import app.addoptions.AddOptionsFragment
import app.attrs.ApplicationHolder
import app.databinding.EditTextInputBinding
import app.databinding.InputFormBinding2
import app.databinding.MainScreenBinding
import app.databinding.SpinnerFormBinding
import app.fenviren.nav.NavViewModel
import app.ixrotor.IxroTorViewModel
import app.location.event.LocationEvent
import app.mqtt.MqttManager
import app.update.UpdateListFragment
import blufi.espressif.BlufiNetwork
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.telink.ble.mesh.foundation.SimulatedNode
import com.telink.ble.mesh.util.Arrays
import com.torronex.app.ui.adddevicescene.AddDeviceFixture
import com.torronex.app.ui.adddevicescene.addbluefi.AddBlueFiFragment
import com.torronex.app.ui.adddevicescene.addbluefi.addprogresswithoutmesh.AddBlueFiProgressWithoutMeshFragment
import com.torronex.app.ui.adddevicescene.addez.AddEZFragment
import com.torronex.app.ui.adddevicescene.addrs485.AddRs485Fragment
import com.torronex.app.ui.adddevicescene.menu.PickDeviceTypeFragment
import com.torronex.app.ui.adddevicescene.zalvania.ZalvaNiaFragment
import com.torronex.app.ui.adddevicescene.zalvania.progress.ZalvaNiaProgressFragment
import com.torronex.app.ui.addgroup.addgroup.AddGroupFragment
import com.torronex.app.ui.addlocation.addlocation.AddLocationFragment
import com.torronex.app.ui.fenviren.effect.DeviceEffectListener
import com.torronex.app.ui.mainscene.home.HomeFragment
import com.torronex.app.ui.registerscene.AccountHarness
import com.torronex.app.ui.settingscene.SettingsTestSupport.shownIn
import com.torronex.bean.AllInfo
import com.torronex.bean.Device
import com.torronex.bean.EffectWrapper
import com.torronex.lifi_home.R
import device.setup.ProvisionEvent
import eventbus.EventBus2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.hub.HubServer
import stub.hub.SmartConfigResponder
import stub.mqtt.DeviceCloudLink
import testing.awaitTrue
import testing.closeLan
import testing.pointLanAt
import testing.texts
import testing.touch

/**
 * A new account from the README's start, with only the stand-ins: sign-up on the landing page, a
 * home and its rooms made on Home, devices added in the add-device scene, all through the app's
 * own screens.
 */
@RunWith(RobolectricTestRunner::class)
class NewAccountTest {
    private val app = AccountHarness()
    private val radios = AddDeviceFixture()
    private var hub: HubServer? = null
    private var responder: SmartConfigResponder? = null
    private var cloudLink: DeviceCloudLink? = null

    @After
    fun tearDown() {
        BlufiNetwork.clear()
        cloudLink?.stop()
        responder?.stop()
        System.clearProperty("lan.port.7001")
        closeLan(hub)
        radios.broker?.stop()
        System.clearProperty(MqttManager.PORT)
        SimulatedMesh.clear()
        MeshService.getInstance().clear()
        app.close()
        ApplicationHolder.application.meshInfo = null
    }

    /** Signs up from the launcher and makes the home "Home" with [rooms] on Home's "+" sheet. */
    private fun newAccountWithRooms(vararg rooms: String) {
        app.launch()
        app.signUp("an@home.example", "secret1")
        addOption(R.id.add_options_add_location_btn)
        val location = app.mainScreen(AddLocationFragment::class.java)
        val form = app.bindingOf<InputFormBinding2>(location)
        app.type(form.edtName, "Home")
        app.click(form.btnAddLocation)
        for (room in rooms) {
            app.waitFor("\"Home\" on Home") { "Home" in texts(homeBinding().filterSpinner) }
            addOption(R.id.add_options_add_group_btn)
            val add = app.bindingOf<EditTextInputBinding>(app.mainScreen(AddGroupFragment::class.java))
            app.type(add.inputField, room)
            app.click(add.btnAddGroup)
            app.waitFor("$room on Home") { room in listed() }
        }
    }

    private fun home(): HomeFragment {
        app.waitFor("Home") { shownIn<Fragment>(app.activity, R.id.fragment_mainscene_host_fragment).let { it is HomeFragment && it.isResumed } }
        return shownIn(app.activity, R.id.fragment_mainscene_host_fragment)
    }

    private fun homeBinding(): MainScreenBinding = app.bindingOf(home())

    /** Home's "+" sheet, and one of its options tapped. */
    private fun addOption(option: Int) {
        app.click(homeBinding().btnAdd)
        val sheet = home().parentFragmentManager.findFragmentByTag("Add option") as AddOptionsFragment
        app.click(sheet.requireView().findViewById<Button>(option))
    }

    /** The texts Home's list shows (rooms and their devices). */
    private fun listed(): List<String> {
        val list = homeBinding().listView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return texts(list)
    }

    /** Opens the device list of [room]'s row on Home. */
    private fun expand(room: String) {
        val list = homeBinding().listView
        listed()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { room in texts(it) }
        // a toggle (no click listener of its own): performClick turns it on
        row.findViewById<View>(R.id.btnExpand).performClick()
        app.idle()
    }

    /** The on/off switch (or, with [control], another control) of each device row Home lists under [name]. */
    private fun switchesOf(name: String, control: Int = R.id.swOnOffDevice): List<View> {
        listed()
        val rows = ArrayList<View>()
        fun find(view: View) {
            if (view.findViewById<TextView>(R.id.deviceName)?.text?.toString() == name && view.findViewById<View>(control) != null &&
                (view.parent as? RecyclerView)?.let { it.id != R.id.rvGroup } == true) rows += view.findViewById<View>(control)
            if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(homeBinding().listView)
        return rows
    }

    /** The add-device scene's menu: a kind of device (0 lights, 1 switches, 2 remotes), then a way to add it. */
    private fun openAddDevice(kind: Int, way: Int) {
        addOption(R.id.add_options_add_device_btn)
        val menu = shownIn<PickDeviceTypeFragment>(app.activity, R.id.fragment_adddevicescene_host_fragment)
        app.click(rows(menu.binding.secondList)[kind])
        app.click(rows(menu.binding.firstList)[way])
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Finds the first fragment of [type] the activity shows, at any depth. */
    private fun <F : Fragment> find(type: Class<F>, manager: FragmentManager = app.activity.supportFragmentManager): F? {
        for (fragment in manager.fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(type, fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    private fun <F : Fragment> scene(type: Class<F>): F {
        app.waitFor(type.simpleName) { shownIn<Fragment>(app.activity, R.id.fragment_adddevicescene_host_fragment).let { type.isInstance(it) && it.isResumed } }
        return shownIn(app.activity, R.id.fragment_adddevicescene_host_fragment)
    }

    /**
     * A Wi-Fi device of [typeNumber] in EZ pairing mode on the LAN (the stand-in hub behind the
     * SmartConfig stand-in), on the phone's network "HomeNet".
     */
    private fun lanDevice(typeNumber: Int): HubServer {
        val device = pointLanAt(HubServer.start(0, 0, 0).setIdentity(0x0A0B0C0D0E00L + typeNumber, typeNumber))
        hub = device
        responder = SmartConfigResponder.start(device, 0).also { System.setProperty("lan.port.7001", it.port().toString()) }
        return device
    }

    /** Adds the LAN device in pairing mode by EZ, from Home's "+" sheet, and returns it as stored. */
    private fun addByEz(): Device {
        app.io { app.dataManager.rescanWifi() }
        openAddDevice(kind = 0, way = 0)
        val progress = radios.passEz(scene(AddEZFragment::class.java), "wifi-pass")
        assertTrue(awaitTrue(30_000) { progress.viewModel.getDeviceList().singleOrNull()?.state == ProgressStep.SaveDeviceToCloudSuccess })
        app.click(progress.binding.btnBackToHome)
        return app.io { app.dataManager.getAllDevices() }.single { it.physicID == hub!!.physicId() }
    }

    /**
     * The app is closed and its process ends (what it kept in memory goes), then the launcher
     * starts it again; the start downloads the account again (rewriting the stored rows) while the
     * main scene shows, and Home hears when that is done.
     */
    private fun reopen() {
        app.finish()
        app.dataManager.getDeviceController()?.run {
            devices?.values?.forEach { it.bleLink?.connection?.stop() }
            devices = null
        }
        app.dataManager.setCurrentUser(null)
        ApplicationHolder.application.meshInfo = null
        var downloaded = false
        val home = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        EventBus2.observe<LocationEvent.Idle>(home) { downloaded = true }
        app.launch()
        app.waitForMainDestination(R.id.mainscene_nav_NavFragment)
        app.waitFor("the start's download of the account") { downloaded }
        home.lifecycle.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Items 1 and 6, then 4: the sign-up made the account's mesh network (saved to the account and
     * started), so two mesh lights in pairing mode are provisioned into a room, listed on Home when
     * the user comes back from adding them, and switch on and off from their rows; reopened, the
     * app goes straight to Home, where they still switch, and the firmware list offers them.
     */
    @Test
    fun meshLightsOfANewAccountAreAddedListedSwitchedAndKeptAfterReopening() {
        newAccountWithRooms("Living room", "Kitchen")
        assertTrue(listed().containsAll(listOf("Living room", "Kitchen")))
        var saved: String? = null
        app.io {
            HueService.getInstance().getAllInformation(app.dataManager.getCurrentUser()!!,
                AccountHarness.Answer<AllInfo> { saved = it?.userSetting?.meshConfiguration })
        }
        assertTrue(!saved.isNullOrEmpty())

        radios.radiosOn()
        val lights = (1..2).map {
            SimulatedMesh.addUnprovisionedNode("A4:C1:38:00:00:0$it", Arrays.hexToBytes("A4C13800000$it" + "50126B657964396B3471"), 0x0101, 2)
        }
        openAddDevice(kind = 0, way = 2)
        app.click(app.bindingOf<SpinnerFormBinding>(scene(ZalvaNiaFragment::class.java)).btnConnect)
        val progress = scene(ZalvaNiaProgressFragment::class.java)
        assertTrue(awaitTrue(60_000) { progress.viewModel.getNodes().size == 2 && progress.viewModel.getNodes().all { it.state == ProvisionEvent.ADD_DEVICE_SUCCESS } })
        assertTrue(lights.all { it.isProvisioned })
        // back to Home, as the user presses back
        while (app.main.currentDestination?.id != R.id.mainscene_nav_NavFragment) {
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.idle()
        }

        val name = app.io { app.dataManager.getAllDevices() }.map { it.name!! }.distinct().single()
        app.waitFor("the lights in their room on Home") { "2  devices" in listed() }
        switchTwice(name, lights)

        reopen()
        app.waitFor("the lights in their room on Home") { "2  devices" in listed() }
        switchTwice(name, lights)

        app.click(app.activity.findViewById(R.id.itemSetting))
        app.waitFor("the Settings tab") { app.activity.findViewById<View>(R.id.layoutUpdateFirmware)?.isShown == true }
        app.click(app.activity.findViewById(R.id.layoutUpdateFirmware))
        app.waitFor("the firmware list") { find(UpdateListFragment::class.java)?.devices?.map { it.name } == listOf(name, name) }
    }

    /**
     * Opens the room's device list on Home and, once the lights' own reports show them online,
     * switches them on, dims them to about half with their bars and switches them off, from their rows.
     */
    private fun switchTwice(name: String, lights: List<SimulatedNode>) {
        expand("Living room")
        assertEquals(2, switchesOf(name).size)
        app.waitFor("the lights' rows online") { (switchesOf(name) + switchesOf(name, R.id.sbBrightness)).all { it.isEnabled } }
        for (isOn in listOf(true, false)) {
            switchesOf(name).forEach { app.click(it) }
            assertTrue(awaitTrue { lights.all { (it.elements[0].onOff == 1) == isOn } })
            if (isOn) {
                switchesOf(name, R.id.sbBrightness).forEach { touch(it, 0.5f, 0.5f) }
                assertTrue(awaitTrue { lights.all { it.elements[0].lightness in 0x6000..0xA000 } })
            }
        }
    }

    /**
     * Items 2, 3 and 4: a Wi-Fi light added by EZ right after sign-up is stored with its type
     * number (the account's type list came with the sign-up) and plays an effect the user made
     * (its connection was made in this run); reopened, the app links it on the LAN again, where it
     * plays the effect again.
     */
    @Test
    fun wifiLightAddedByEzIsStoredWithItsTypeAndPlaysAnEffectAlsoAfterReopening() {
        radios.joinWifi("HomeNet")
        radios.radiosOn()
        newAccountWithRooms("Living room")
        val strip = lanDevice(typeNumber = 8)
        val light = addByEz()
        assertEquals(8L, light.typeNumber)

        AddEffectViewModel().apply { setEffect(null); saveEffect("Sunset") }
        app.waitFor("the effect") { app.io { app.dataManager.getDmxEffects() }.any { it.name == "Sunset" } }
        app.waitFor("the light linked on the LAN", 60_000) { app.dataManager.isDeviceOnline(light.id) }
        playSunsetOn(light)
        assertTrue(awaitTrue { effects(strip) == 1 })

        reopen()
        app.waitFor("the light linked on the LAN again", 60_000) { app.dataManager.isDeviceOnline(light.id) }
        playSunsetOn(light)
        assertTrue(awaitTrue { effects(strip) == 2 })
    }

    private fun effects(device: HubServer) = device.receivedCommands().count { it == "0007" }

    /** The light's sheet (its Effect tab) plays "Sunset". */
    private fun playSunsetOn(light: Device) {
        val sheet = NavViewModel().apply { init(light.id) }
        val tab = DeviceEffectListener().apply { viewModel = sheet }
        app.waitFor("the effect tab") { sheet.selectedDevice.value != null && tab.pages.value != null }
        tab.sendEffect(tab.pages.value!!.filterIsInstance<EffectWrapper>().first { it.effect.name == "Sunset" })
    }

    /** Item 2: an RS485 device is added behind a hub added by EZ in the same run, as its child. */
    @Test
    fun rs485DeviceIsAddedBehindAHubOfTheNewAccount() {
        radios.joinWifi("HomeNet")
        radios.radiosOn()
        newAccountWithRooms("Living room")
        lanDevice(typeNumber = 10023)
        val hubDevice = addByEz()

        openAddDevice(kind = 1, way = 1)
        val form = scene(AddRs485Fragment::class.java).binding
        app.waitFor("the hub offered") { form.thirdSpinner.count == 1 }
        app.type(form.inputField, "7")
        app.click(form.btnConnect)

        app.waitFor("the device behind the hub") { app.io { app.dataManager.getDevicesByHub(hubDevice.id) }.size == 1 }
        assertEquals(setOf(7), hub!!.attachedDevices().keys)
    }

    /**
     * Items 3 and 4: an IR remote added by BluFi without mesh right after sign-up takes commands
     * over the IoT cloud, and again after reopening.
     */
    @Test
    fun irRemoteAddedByBluFiWithoutMeshTakesCommandsAlsoAfterReopening() {
        radios.joinWifi("HomeNet")
        radios.radiosOn()
        radios.startBroker()
        var remote: HubServer? = null
        BlufiNetwork.addJoinListener { address, _, _ ->
            remote = HubServer.start(0, 0, 0).setIdentity(address.replace(":", "").toLong(16), 38).also { hub = it }
            cloudLink = DeviceCloudLink.start(remote!!, radios.broker!!.port)
        }
        newAccountWithRooms("Living room")
        app.io { app.dataManager.rescanWifi() }
        radios.advertise("myHue_0002", "A4:C1:38:00:00:02")
        openAddDevice(kind = 2, way = 1)
        val progress = radios.connectOverBlueFi(scene(AddBlueFiFragment::class.java), "HomeNet", "wifi-pass")
            as AddBlueFiProgressWithoutMeshFragment
        // the scan window (4 s of the app's clock) ends
        app.idleFor(5)
        assertTrue(awaitTrue(30_000) { progress.viewModel.devices.singleOrNull()?.event == ProvisionEvent.ADD_DEVICE_SUCCESS })
        val stored = app.io { app.dataManager.getAllDevices() }.single()
        assertEquals(38L, stored.typeNumber)

        val page = IxroTorViewModel().apply { loadDevice(stored.id) }
        app.waitFor("the remote's page") { page.getSelectedDevice().value != null }
        app.waitFor("the remote linked over the IoT cloud") { app.dataManager.isDeviceOnline(stored.id) }
        page.sendModeFlash()
        assertTrue(awaitTrue { remote!!.irLight()?.contains("F7D02F") == true })

        reopen()
        val again = IxroTorViewModel().apply { loadDevice(stored.id) }
        app.waitFor("the remote's page") { again.getSelectedDevice().value != null }
        app.waitFor("the remote linked over the IoT cloud again") { app.dataManager.isDeviceOnline(stored.id) }
        again.sendModeFlash()
        assertTrue(awaitTrue { remote!!.receivedCommands().count { it == "Cmdset_IR_remote" } == 2 })
    }
}
