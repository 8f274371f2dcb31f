/*
 * Drives the firmware update list under Robolectric against a local HubServer that the LAN link is
 * pointed at. Each test stores devices, links one over the LAN through the device controller, and
 * opens UpdateListFragment either from the Settings tab or with one device passed as JSON. It then
 * taps an update button, waits for the row's updateStatus to reach 3 and checks the commands the
 * hub recorded. setUp must run before any device is built, since device() reads the hub's physic
 * id and every device refers to the device type setUp inserts. The DataManager singleton and the
 * database are shared, so tearDown clears the user and closes the LAN and the database.
 */
package app.update

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.common.JsonHelper
import com.torronex.app.ui.settingscene.SettingsTestSupport.allowTaps
import com.torronex.app.ui.settingscene.SettingsTestSupport.idle
import com.torronex.app.ui.settingscene.SettingsTestSupport.openSettingsTab
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.hub.HubServer
import testing.awaitTrue
import testing.offMain
import testing.closeLan
import testing.pointLanAt
import testing.startBroker
import testing.stopBroker
import app.mqtt.MqttManager
import app.device.DevicePublisher

/**
 * Firmware updates: the list the Settings tab opens (every mesh device) or a device's own list,
 * the update command to the device on the LAN (the stand-in hub) and its answer in the rows.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {
    /**
     * A new hub is started in setUp for each test; device() copies its physic id into every
     * device, and the tests read the commands and firmware version it records.
     */
    private lateinit var hub: HubServer
    /**
     * A getter rather than a stored value, so each access goes through DataManager.getInstance().
     */
    private val dataManager get() = DataManager.getInstance()

    @Before
    fun setUp() {
        // The hub has to exist before pointLanAt and device(), which both take data from it.
        hub = HubServer.start(0, 0, 0)
        pointLanAt(hub)
        // A current user with an app key is set before any device is linked; tearDown sets it back
        // to null.
        dataManager.setCurrentUser(User().apply { id = "user-1"; name = "Anna"; email = "anna@home.example"; appKey = 0x1122334455667788L })
        // Inserts the device type that every device from device() refers to by id and type number.
        offMain { AppDatabase.database.getTouchlinkDao().insertAll(listOf(DeviceType().apply { id = "type-hub"; typeNumber = 10023 })) }
    }

    @After
    fun tearDown() {
        // Undoes setUp in reverse: the LAN link is closed first, then the user is cleared, then
        // the database is closed off the main thread.
        closeLan(hub)
        dataManager.setCurrentUser(null)
        offMain { AppDatabase.closeDatabase() }
    }

    /**
     * Builds a device of the inserted type, bound to this test's hub by physic id; meshAddress
     * decides whether the Settings tab lists it: 2 is listed and 0 is left out in the first test.
     */
    private fun device(id: String, name: String, meshAddress: Int) = Device().apply {
        this.id = id
        this.name = name
        physicID = hub.physicId()
        deviceTypeID = "type-hub"
        typeNumber = 10023
        this.meshAddress = meshAddress
    }

    /** Stores [device] and links it on the LAN (the hub on 127.0.0.1), as the app links a device that answers there. */
    private fun onTheLan(device: Device) {
        // The hub listens on loopback, so the controller's LAN link for this device reaches it.
        device.ipAddress = "127.0.0.1"
        offMain { AppDatabase.database.getResourceDao().insert(device) }
        // Order matters: the device is stored, the controller reloads its devices from the
        // database, and addDevice then links it; the assert waits up to 10 seconds for the link's
        // connected flag.
        val controller = dataManager.getDeviceController()!!
        offMain { controller.loadDevices() }
        controller.addDevice(device)
        assertTrue(awaitTrue(10_000) { controller.devices!![device.id]!!.bleLink!!.connected })
    }

    private fun rows(list: RecyclerView): List<DeviceViewHolder> {
        // A RecyclerView outside a laid-out window has no view holders, so it is measured and laid
        // out on a 1000 by 2000 area first; with no adapter the count falls back to 0 and the
        // result is empty.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it) as DeviceViewHolder }
    }

    /**
     * Named listOf, this helper shadows the collection function inside the class, which is why
     * ownList spells out kotlin.collections.listOf.
     */
    private fun listOf(sheet: UpdateListFragment): RecyclerView = sheet.requireView().findViewById(R.id.common_update_list)

    /** The update list as a device's settings open it: the device, as JSON, under DeviceListInfo. */
    private fun ownList(device: Device): UpdateListFragment {
        // A bare AppCompatActivity with the app theme set before setup hosts the sheet.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The argument is a JSON array holding one device under the key DeviceListInfo, so the
        // sheet lists only that device.
        val sheet = UpdateListFragment().apply { arguments = bundleOf("DeviceListInfo" to JsonHelper.gson.toJson(kotlin.collections.listOf(device))) }
        sheet.show(activity.supportFragmentManager, "UpdateListFragment")
        idle()
        return sheet
    }

    /**
     * Counts the commands equal to "0500" that the hub received; each test expects exactly one.
     */
    private fun firmwareCommands() = hub.receivedCommands().count { it == "0500" }

    @Test
    fun updateAllFromTheSettingsTabUpdatesTheMeshDevices() {
        val light = device("light-1", "Hub light", meshAddress = 2)
        onTheLan(light)
        // a device outside the mesh is not in the Settings tab's list
        offMain { AppDatabase.database.getResourceDao().insert(device("plug-1", "Plug", meshAddress = 0)) }
        // Read before the update so the test can check that the hub's version changed.
        val before = hub.firmwareVersion()

        val activity = openSettingsTab()
        allowTaps()
        activity.findViewById<View>(R.id.layoutUpdateFirmware).performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment)!!
        val sheet = host.childFragmentManager.findFragmentByTag("UpdateListFragment") as UpdateListFragment
        val list = listOf(sheet)
        // Only the mesh device is listed; the plug stored with mesh address 0 does not appear.
        assertTrue(awaitTrue { list.adapter?.itemCount == 1 })
        assertEquals("Hub light", rows(list).single().binding.deviceNameText.text.toString())

        val updateAll = sheet.requireView().findViewById<View>(R.id.btnUpdateAll)
        updateAll.performClick()
        // The tests wait for status 3, after which the row's text reads update_successfull.
        assertTrue(awaitTrue { sheet.devices!!.single().updateStatus == 3 })
        idle()
        assertEquals(activity.getString(R.string.update_successfull), rows(list).single().binding.statusText.text.toString())
        assertTrue(hub.firmwareVersion() != before)
        assertTrue(awaitTrue { updateAll.isClickable })

        // an updated device is not sent the update again
        allowTaps()
        updateAll.performClick()
        idle()
        // The fixed sleep leaves time for any command a second run would send; a count that stays
        // at 1 shows the updated device was skipped.
        Thread.sleep(300)
        assertEquals(1, firmwareCommands())
    }

    @Test
    fun aDevicesOwnListHoldsThatDeviceAndItsButtonUpdatesIt() {
        val plug = device("plug-1", "Plug", meshAddress = 0)
        onTheLan(plug)
        // A second device is stored but not linked, to show that the own list holds only the
        // device passed in.
        offMain { AppDatabase.database.getResourceDao().insert(device("light-1", "Hub light", meshAddress = 2)) }
        val sheet = ownList(plug)
        val list = listOf(sheet)
        val row = rows(list).single()
        assertEquals("Plug", row.binding.deviceNameText.text.toString())

        allowTaps()
        row.binding.btnUpdateFirmware.performClick()
        assertTrue(awaitTrue { sheet.devices!!.single().updateStatus == 3 })
        assertEquals(1, firmwareCommands())
    }

    @Test
    fun aDeviceOnTheCloudIsUpdatedOverALinkThatClosesWithTheList() {
        // The broker lets MqttManager connect; the finally block stops it even when an assertion
        // fails.
        val broker = startBroker()
        try {
            val light = device("light-1", "Hub light", meshAddress = 2)
            onTheLan(light)
            // the device tells the cloud it is on-line
            offMain { MqttManager().apply { connect() }.publishText(DevicePublisher(light).connectedTopic, "{}") }
            // The device counting as dimmable is the sign that the app took in the connected
            // message.
            assertTrue(awaitTrue { dataManager.isDeviceDimmable(light.id) })
            // Open LAN links are counted by thread name, so the test can see that the update opens
            // one more link and that dismissing the sheet closes it.
            fun links() = Thread.getAllStackTraces().keys.count { it.name.startsWith("LocalConnection 127.0.0.1:") }
            val before = links()

            val sheet = ownList(light)
            allowTaps()
            rows(listOf(sheet)).single().binding.btnUpdateFirmware.performClick()
            assertTrue(awaitTrue { sheet.devices!!.single().updateStatus == 3 })
            assertEquals(before + 1, links())

            sheet.dismiss()
            idle()
            // Once the sheet is dismissed, the count must fall back to where it was before the
            // list opened.
            assertTrue(awaitTrue { links() == before })
        } finally {
            stopBroker(broker)
        }
    }
}
