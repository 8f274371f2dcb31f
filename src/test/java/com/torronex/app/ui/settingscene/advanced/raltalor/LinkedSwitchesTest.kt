/*
 * Tests the list of linked switch pairs under Settings → Advanced, against a stub API server and a
 * stub hub that answers for every switch on 127.0.0.1. setUp signs up and in, then stores one
 * device type, one room and three switches that all carry the hub's physicId. Tests seed link rows
 * with stored() and bring switches onto the LAN with onTheLan(). They drive the list, add and edit
 * screens with tap() and pick(). Then they count the "UPDATE_LINK_SWITCH" commands the hub
 * received and read the rows back from the registry DAO. The list shows one row per switch pair,
 * however many button links that pair stores.
 */
package com.torronex.app.ui.settingscene.advanced.raltalor

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.raltalor.RaltaLorAdapter
import app.raltalor.pickdevice.DeviceGroupAdapter
import com.torronex.app.ui.settingscene.SettingsTestSupport.allowTaps
import com.torronex.app.ui.settingscene.SettingsTestSupport.idle
import com.torronex.app.ui.settingscene.SettingsTestSupport.openSettingsTab
import com.torronex.app.ui.settingscene.SettingsTestSupport.shownIn
import com.torronex.app.ui.settingscene.SettingsTestSupport.signIn
import com.torronex.app.ui.settingscene.SettingsTestSupport.signUp
import com.torronex.app.ui.settingscene.SettingsTestSupport.startApi
import com.torronex.app.ui.settingscene.SettingsTestSupport.stopApi
import com.torronex.app.ui.settingscene.advanced.AdvancedFragment
import com.torronex.app.ui.settingscene.advanced.raltalor.addreverseswitch.AddRaltaLorFragment
import com.torronex.app.ui.settingscene.advanced.raltalor.addreverseswitch.pickdevice.PickDeviceForRaltaLorFragment
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import com.torronex.bean.Group
import com.torronex.bean.RaltaLorData
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.api.ApiServer
import stub.hub.HubServer
import testing.awaitTrue
import testing.offMain
import testing.closeLan
import testing.pointLanAt

/**
 * Linked ("reversing") switch pairs under Settings → Advanced: the list, a new link sent to both
 * switches (the stand-in hub on the LAN) and stored for the account, and its removal.
 */
@RunWith(RobolectricTestRunner::class)
class LinkedSwitchesTest {
    private lateinit var server: ApiServer
    private lateinit var hub: HubServer
    private lateinit var activity: AppCompatActivity
    /**
     * A getter, so each use asks DataManager.getInstance() again instead of keeping one instance.
     */
    private val dataManager get() = DataManager.getInstance()
    /**
     * The names are what the list rows and the picker show. setUp fills in the type, room,
     * physicId and address fields before storing each switch.
     */
    private val hall = Device().apply { id = "sw-hall"; name = "Hall switch" }
    private val stairs = Device().apply { id = "sw-stairs"; name = "Stairs switch" }
    private val porch = Device().apply { id = "sw-porch"; name = "Porch switch" }

    @Before
    fun setUp() {
        server = startApi()
        // pointLanAt sends the app's LAN traffic for these switches to this hub; closeLan in
        // tearDown undoes it.
        hub = HubServer.start(0, 0, 0)
        pointLanAt(hub)
        signUp(server, "anna@home.example")
        signIn("anna@home.example")
        offMain {
            // The switches' deviceTypeID and typeNumber below must match this type row.
            AppDatabase.database.getTouchlinkDao().insertAll(listOf(DeviceType().apply { id = "type-ac1"; typeNumber = 48 }))
            AppDatabase.database.getScheduleDao().insert(Group().apply { id = "room-1"; name = "Living room"; locationID = "home-1" })
            for (switch in listOf(hall, stairs, porch)) {
                // All three switches share the hub's physicId, so the one stub serves each of
                // them.
                switch.apply { deviceTypeID = "type-ac1"; typeNumber = 48; groupID = "room-1"; physicID = hub.physicId() }
                AppDatabase.database.getResourceDao().insert(switch)
            }
        }
    }

    @After
    fun tearDown() {
        closeLan(hub)
        stopApi(server)
    }

    /** The switches answer on the LAN (all of them through the stand-in hub on 127.0.0.1). */
    private fun onTheLan(vararg switches: Device) {
        val controller = dataManager.getDeviceController()!!
        offMain { controller.loadDevices() }
        for (switch in switches) {
            switch.ipAddress = "127.0.0.1"
            controller.addDevice(switch)
            assertTrue(awaitTrue(10_000) { controller.devices!![switch.id]!!.bleLink!!.connected })
        }
    }

    /**
     * Writes one link row per (source, source button, destination button) triple, all going to the
     * destination `to`. The id is source-destination-source button; for example, Triple(hall, 1,
     * 0) to stairs gives "sw-hall-sw-stairs-1". Two triples with the same source button in one
     * call would therefore share an id.
     */
    private fun stored(vararg rows: Triple<Device, Int, Int>, to: Device) = offMain {
        AppDatabase.database.getRegistryDao().insertAll(rows.map { (src, srcButton, destButton) ->
            RaltaLorData().apply {
                id = "${src.id}-${to.id}-$srcButton"; srcSwitchID = src.id; destSwitchID = to.id
                srcButtonNumber = srcButton; destButtonNumber = destButton
            }
        })
    }

    private fun tap(view: View) {
        allowTaps()
        assertTrue("$view is disabled", view.isEnabled)
        view.performClick()
        idle()
    }

    private fun <T> shown(): T = shownIn(activity, R.id.fragment_advanced_host_fragment)

    private fun openList(): RaltaLorFragment {
        activity = openSettingsTab()
        tap(activity.findViewById(R.id.layoutAdvanced))
        tap(shown<AdvancedFragment>().binding.layoutRaltaLor)
        return shown()
    }

    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        idle()
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 4000)
    }

    /**
     * Returns each row's two labels in adapter order, after laying the list out so every holder
     * exists.
     */
    private fun pairs(list: RaltaLorFragment): List<Pair<String, String>> {
        val rows = laidOut(list.binding.listView)
        return (0 until rows.adapter!!.itemCount).map {
            val row = rows.findViewHolderForAdapterPosition(it) as RaltaLorAdapter.RaltaLorViewHolder
            row.binding.switchLabelOne.text.toString() to row.binding.switchLabelTwo.text.toString()
        }
    }

    /** Picks [switch] on the picker screen [button] opens, as the user does: room, switch, save. */
    private fun pick(button: View, switch: Device) {
        tap(button)
        val picker = shown<PickDeviceForRaltaLorFragment>()
        val rooms = laidOut(picker.binding.itemList)
        // Exactly one room is expected, since setUp stores only "Living room".
        assertTrue(awaitTrue { rooms.adapter!!.itemCount == 1 })
        // Lays the list out again after the wait so the room row's holder exists before it is
        // tapped.
        laidOut(rooms)
        // Tapping the room row shows its switches; the room's holder is read again after layout to
        // reach its inner list.
        tap(rooms.findViewHolderForAdapterPosition(0)!!.itemView)
        val room = laidOut(rooms).findViewHolderForAdapterPosition(0) as DeviceGroupAdapter.GroupViewHolder
        val switches = laidOut(room.binding.deviceList)
        // first throws if no switch row carries the wanted name, which fails the test.
        val index = (0 until switches.adapter!!.itemCount).first {
            (switches.findViewHolderForAdapterPosition(it) as DeviceGroupAdapter.GroupViewHolder.ChildDeviceAdapter.DeviceViewHolder)
                .binding.label.text.toString() == switch.name
        }
        tap(switches.findViewHolderForAdapterPosition(index)!!.itemView)
        tap(picker.binding.btnSave)
    }

    /**
     * Counts only the link-update commands among everything the hub received.
     */
    private fun linkCommands() = hub.receivedCommands().count { it == "UPDATE_LINK_SWITCH" }

    @Test
    fun theListShowsOneRowPerSwitchPair() {
        // Three link rows make two pairs: hall→stairs on buttons 0 and 1, and hall→porch, so two
        // list rows are expected.
        stored(Triple(hall, 0, 0), Triple(hall, 1, 0), to = stairs)
        stored(Triple(hall, 0, 0), to = porch)

        val list = openList()

        assertTrue(awaitTrue { list.binding.listView.adapter!!.itemCount == 2 })
        assertEquals(listOf("Hall switch" to "Stairs switch", "Hall switch" to "Porch switch"), pairs(list))
    }

    @Test
    fun aNewLinkIsSentToBothSwitchesAndStored() {
        onTheLan(hall, stairs)
        val list = openList()
        // Waits for the title to show before tapping Add.
        assertTrue(awaitTrue { list.binding.titleText.visibility == View.VISIBLE })

        tap(list.binding.btnAdd)
        val add = shown<AddRaltaLorFragment>()
        pick(add.binding.btnSwitch1, hall)
        pick(add.binding.btnSwitch2, stairs)
        assertEquals("Stairs switch", add.binding.btnSwitch2.text.toString())
        // the hall switch's button drives the stairs switch's button 1
        add.binding.button1Spinner.setSelection(1)
        tap(add.binding.btnSave)

        // Saving returns to the list only after the switches are updated, hence the 10 s wait.
        assertTrue(awaitTrue(10_000) { shown<Any>() is RaltaLorFragment })
        // Two commands: one for each switch of the new pair.
        assertEquals(2, linkCommands())
        val rows = offMain { AppDatabase.database.getRegistryDao().all }
        assertEquals(listOf(Triple("sw-hall", "sw-stairs", 0 to 0)), rows.map { Triple(it.srcSwitchID, it.destSwitchID, it.srcButtonNumber to it.destButtonNumber) })
        val shownList = shown<RaltaLorFragment>()
        assertTrue(awaitTrue { shownList.binding.listView.adapter?.itemCount == 1 })
        assertEquals(listOf("Hall switch" to "Stairs switch"), pairs(shownList))
    }

    /**
     * Expects the two seeded pairs and opens row 0, the hall–stairs pair. On this edit page the
     * delete button appears, and the confirm button is reached through the last child fragment,
     * the confirmation sheet.
     */
    private fun deletePairFromItsPage(list: RaltaLorFragment) {
        assertTrue(awaitTrue { list.binding.listView.adapter!!.itemCount == 2 })
        tap(laidOut(list.binding.listView).findViewHolderForAdapterPosition(0)!!.itemView)
        val edit = shown<AddRaltaLorFragment>()
        assertTrue(awaitTrue { edit.binding.btnDelete.visibility == View.VISIBLE })
        tap(edit.binding.btnDelete)
        tap(edit.childFragmentManager.fragments.last().requireView().findViewById(R.id.confirm_sheet_ok))
    }

    @Test
    fun deletingAPairTakesItsLinksFromBothSwitchesAndTheAccount() {
        onTheLan(hall, stairs)
        stored(Triple(hall, 0, 0), Triple(hall, 1, 0), to = stairs)
        stored(Triple(hall, 0, 0), to = porch)

        deletePairFromItsPage(openList())

        assertTrue(awaitTrue(10_000) { shown<Any>() is RaltaLorFragment })
        // Both hall–stairs link rows go with two commands, one per switch, and only the porch row
        // is left.
        assertEquals(2, linkCommands())
        assertEquals(listOf("sw-porch"), offMain { AppDatabase.database.getRegistryDao().all }.map { it.destSwitchID })
        val shownList = shown<RaltaLorFragment>()
        assertTrue(awaitTrue { shownList.binding.listView.adapter?.itemCount == 1 })
        assertEquals(listOf("Hall switch" to "Porch switch"), pairs(shownList))
    }

    @Test
    fun aPairIsNotDeletedWhileASwitchIsOffTheLan() {
        onTheLan(hall)
        stored(Triple(hall, 0, 0), to = stairs)
        stored(Triple(hall, 0, 0), to = porch)

        deletePairFromItsPage(openList())

        assertEquals(activity.getString(R.string.hub_lost_connection, "Stairs switch"), ShadowToast.getTextOfLatestToast())
        assertEquals(0, linkCommands())
        assertEquals(2, offMain { AppDatabase.database.getRegistryDao().all }.size)
        assertTrue(shown<Any>() is AddRaltaLorFragment)
    }
}
