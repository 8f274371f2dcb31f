/*
 * Exercises a group's lights and settings through view models taken from HomeRig and, for moves,
 * through the opened app's screens. Results are checked in three places: the simulated mesh node's
 * state, the Room rows read off the main thread, and the events each view model emits. Each test
 * starts the rig in setUp and stops it in tearDown. Light commands are asserted only together with
 * SimulatedMesh.awaitIdle. Refusals use a group id the account does not have, grp-gone, and the
 * tests assert that nothing changed locally or on the lights.
 */
package com.torronex.app.ui.mainscene.home

import android.graphics.Bitmap
import app.color.ColorViewModel
import app.deletegroup.DeleteGroupViewModel
import app.deletegroup.DialogEvent
import app.groupscene.nav.NavViewModel
import app.groupsetting.NameFailedState
import app.groupsetting.NameSucceededState
import app.groupsetting.SettingViewModel
import app.groupsetting.SucceededState
import app.melrefen.MelreFenDialog
import app.melrefen.MelreFenViewModel
import app.melrefen.MoveEvent
import app.movegroup.MoveGroupDialog
import app.attrs.ApplicationHolder
import app.temperature.TemperatureViewModel
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.app.ui.groupscene.devicelist.DeviceListViewModel
import com.torronex.app.ui.groupscene.devicelist.UiEvent
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.groupsetting.GroupSettingFragment
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.lifi_home.R
import com.torronex.bean.bluetooth.UnitConvert
import com.torronex.bean.dao.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import testing.awaitTrue
import testing.offMain
import testing.shown
import testing.tap
import testing.texts

/**
 * A group's sheet (colour and white tabs, its device list) and its settings (rename, picture,
 * move, delete), and a device moved from its settings, through the started app's screens or their
 * view models against the API and mesh stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class GroupTest {
    private val rig = HomeRig()

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() = rig.stop()

    /**
     * Reads the group's Room row off the main thread. A null result means the row is gone, which
     * the delete test relies on.
     */
    private fun storedGroup(id: String): Group? =
        offMain { AppDatabase.database.getScheduleDao().getGroupsById(id).firstOrNull() }

    @Test
    fun colourTabSetsTheGroupsLightsColourLevelAndPower() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen", meshAddress = 0xC001)
        rig.meshDevice(kitchen, "lamp", "02:00:00:00:00:01", elements = 4)
        rig.askLightsForState()
        val node = SimulatedMesh.nodeByMac("02:00:00:00:00:01")
        // The colour view model sends to the group chosen in the sheet's NavViewModel, so
        // selectedGroup must be set before any update.
        val sheet = rig.model<NavViewModel>().apply { selectedGroup.value = kitchen }
        val vm = rig.model<ColorViewModel>().apply { groupViewModel = sheet }

        vm.updateHsvColor(floatArrayOf(120f, 1f, 1f))
        // Hue 120 degrees is scaled onto 0..65535: 120 × 65535 / 360 = 21845 after rounding.
        // awaitIdle is checked first in each poll, so the node is read only once queued messages
        // have landed.
        assertTrue(awaitTrue { SimulatedMesh.awaitIdle(100) && node.hue == Math.round(120 * 65535f / 360f) })
        assertTrue(node.saturation > 0)

        // (a level other than the colour's own 50 %, so the wait sees this message land before the next)
        vm.updateHsvBrightness(floatArrayOf(120f, 1f, 0.25f))
        // A value of 0.25 is expected on the node as lum2lightness(25), which is the level in
        // percent passed through UnitConvert.
        assertTrue(awaitTrue { SimulatedMesh.awaitIdle(100) && node.lightness == UnitConvert.lum2lightness(25) })

        vm.setPower(false, true)
        assertTrue(awaitTrue { SimulatedMesh.awaitIdle(100) && node.onOff == 0 })
        // Power off is checked twice: on the node, and on the lamp's device row, whose isOnStatus
        // must become false.
        assertTrue(awaitTrue { offMain { AppDatabase.database.getResourceDao().getById("lamp")[0] }.isOnStatus == false })
    }

    @Test
    fun whiteTabSetsTheGroupsColourTemperatureAndLevel() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen", meshAddress = 0xC002)
        rig.meshDevice(kitchen, "lamp", "02:00:00:00:00:02")
        val node = SimulatedMesh.nodeByMac("02:00:00:00:00:02")
        val vm = rig.model<TemperatureViewModel>().apply { setGroup(kitchen) }

        // 4600 K is the middle of the lights' 2700..6500 K
        vm.onColorChanged(4600f, 80f)
        // 4600 K is (4600 − 2700) / (6500 − 2700) = 50 % of the range, hence temp100ToTemp(50).
        // The level argument of 80 is not checked here.
        assertTrue(awaitTrue { SimulatedMesh.awaitIdle(100) && node.temperature == UnitConvert.temp100ToTemp(50) })

        vm.onBrightnessChanged(4600f, 30f)
        // The level change keeps 4600 K and sends 30 %, which is checked as lum2lightness(30).
        assertTrue(awaitTrue { SimulatedMesh.awaitIdle(100) && node.lightness == UnitConvert.lum2lightness(30) })
    }

    @Test
    fun renamedGroupIsStoredOnlyWhenTheServerTookIt() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen")
        val vm = rig.model<SettingViewModel>()
        val events = vm.events()
        // The location name loads asynchronously. Waiting on it makes sure the group is selected
        // before the rename.
        vm.selectGroup(kitchen)
        assertTrue(awaitTrue { vm.location.value?.contains("Home") == true })

        vm.changeGroupName("Lounge")
        assertTrue(awaitTrue { NameSucceededState in events })
        assertEquals("Lounge", vm.name.value)
        assertEquals("Lounge", storedGroup(kitchen.id)?.name)

        // a group the account does not have: refused, nothing changes
        vm.group = Group().apply { id = "grp-gone"; name = "Gone"; locationID = kitchen.locationID }
        vm.changeGroupName("Attic")
        assertTrue(awaitTrue { NameFailedState in events })
        assertEquals("Lounge", vm.name.value)
        assertEquals("Gone", vm.group!!.name)
    }

    @Test
    fun takenPhotoBecomesTheGroupsPictureOnTheServer() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen")
        val vm = rig.model<SettingViewModel>()
        val events = vm.events()
        vm.selectGroup(kitchen)

        // An 8×8 bitmap is enough for the upload. The stored imageUri must point at the rig
        // server's files path and return a nonempty body.
        vm.uploadBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        assertTrue(awaitTrue { SucceededState in events })
        val imageUri = storedGroup(kitchen.id)!!.imageUri
        assertTrue(imageUri.startsWith("http://127.0.0.1:${rig.server.port()}/files/"))
        assertTrue(offMain { URL(imageUri).readBytes() }.isNotEmpty())
    }

    @Test
    fun groupMovedFromItsSettingsIsListedUnderTheOtherLocation() {
        // Home is the default location, so the opened app lists its groups first. Office is where
        // the group is moved.
        val home = rig.location("Home", isDefault = true)
        rig.location("Office")
        val kitchen = rig.group(home, "Kitchen")
        val app = rig.openApp()
        val list = app.findViewById<RecyclerView>(R.id.rvGroup)
        assertTrue(awaitTrue { "Kitchen" in texts(list) })

        tap(list.findViewById(R.id.layoutInformation))
        val settings = shown(app, GroupSettingFragment::class.java)
        tap(settings.requireView().findViewById(R.id.btnChangeLocation))
        val dialog = shown(app, MoveGroupDialog::class.java).requireView()
        val spinner = dialog.findViewById<Spinner>(R.id.spinner)
        // the list opens on the group's own location
        assertTrue(awaitTrue { (spinner.selectedItem as? Location)?.name == "Home" })
        spinner.setSelection(1)
        val accept = dialog.findViewById<View>(R.id.btnAccept)
        // Accept must be enabled before it is tapped, so the wait checks that as well as the
        // selection.
        assertTrue(awaitTrue { (spinner.selectedItem as Location).name == "Office" && accept.isEnabled })
        tap(accept)
        // loc-Office is the id the rig gives the location named Office.
        assertTrue(awaitTrue { storedGroup(kitchen.id)?.locationID == "loc-Office" })

        val locations = app.findViewById<Spinner>(R.id.locationSpinner)
        // Switching the main location spinner to Office must list Kitchen there, so the list
        // reflects the stored move.
        locations.setSelection((0 until locations.count).first { (locations.getItemAtPosition(it) as Location).name == "Office" })
        assertTrue(awaitTrue { "Kitchen" in texts(list) })
    }

    @Test
    fun deviceMovedFromItsSettingsShowsItsNewGroup() {
        val home = rig.location("Home", isDefault = true)
        rig.device(rig.group(home, "Hall"), "switch", HomeRig.WALL_SWITCH)
        rig.group(home, "Porch")
        val app = rig.openApp()
        val list = app.findViewById<RecyclerView>(R.id.rvGroup)
        // The expand button appears only once the Hall row with its device is bound.
        assertTrue(awaitTrue { list.findViewById<View>(R.id.btnExpand) != null })
        tap(list.findViewById(R.id.btnExpand))
        tap(list.findViewById<RecyclerView>(R.id.listDeviceRcv).getChildAt(0))
        val settings = shown(app, SettingFragment::class.java).requireView()
        assertTrue(awaitTrue { texts(settings).any { "Hall" in it } })

        tap(settings.findViewById(R.id.fenviren_setting_location_btn))
        val dialog = shown(app, MelreFenDialog::class.java).requireView()
        // The move dialog preselects Porch, the only group here other than Hall.
        assertTrue(awaitTrue { (dialog.findViewById<Spinner>(R.id.roomSpinner).selectedItem as? Group)?.name == "Porch" })
        tap(dialog.findViewById(R.id.btnAccept))
        assertTrue(awaitTrue { texts(settings).any { "Porch" in it } })
        // grp-Porch is the id the rig gives the Porch group. The device is read back through the
        // data manager.
        assertEquals("grp-Porch", offMain { rig.dm.getDeviceById("switch") }.groupID)
    }

    @Test
    fun deletedGroupGoesAndItsOnlineLightsAreResetButARefusedDeleteKeepsThem() {
        val home = rig.location("Home")
        val kitchen = rig.group(home, "Kitchen", meshAddress = 0xC003)
        rig.meshDevice(kitchen, "lamp", "02:00:00:00:00:03")
        rig.askLightsForState()
        val node = SimulatedMesh.nodeByMac("02:00:00:00:00:03")

        // a group the account does not have: the server refuses, no light is reset
        val refused = rig.model<DeleteGroupViewModel>()
        val refusedEvents = refused.events()
        refused.setGroupToDelete(Group().apply { id = "grp-gone"; locationID = home.id })
        refused.deleteGroup()
        assertTrue(awaitTrue { DialogEvent.Confirmed in refusedEvents })
        assertTrue(node.isProvisioned)

        val vm = rig.model<DeleteGroupViewModel>()
        val events = vm.events()
        vm.setGroupToDelete(kitchen)
        vm.deleteGroup()
        // The real delete gets 20 s. The node is unprovisioned by the time Confirmed arrives.
        assertTrue(awaitTrue(20_000) { DialogEvent.Confirmed in events })
        assertNull(storedGroup(kitchen.id))
        assertFalse(node.isProvisioned)
    }

    @Test
    fun devicesDeletedFromTheGroupListLeaveTheAccountAndTheMesh() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen", meshAddress = 0xC004)
        val lamp = rig.meshDevice(kitchen, "lamp", "02:00:00:00:00:04")
        val node = SimulatedMesh.nodeByMac("02:00:00:00:00:04")
        val vm = rig.model<DeviceListViewModel>()
        val events = vm.events()

        // HideProgress marks the end of the deletion. By then the lamp's row, the node's
        // provisioning and the device controller's entry must all be gone.
        vm.deleteDevices(listOf(lamp))
        assertTrue(awaitTrue(20_000) { UiEvent.HideProgress in events })
        assertTrue(offMain { AppDatabase.database.getResourceDao().getById("lamp") }.isEmpty())
        assertFalse(node.isProvisioned)
        assertFalse(rig.dm.getDeviceController()!!.devices!!.containsKey("lamp"))
    }

    @Test
    fun devicesMovedToAnotherGroupChangeTheirMeshGroupOrWaitForOfflineOnes() {
        val home = rig.location("Home")
        val kitchen = rig.group(home, "Kitchen", meshAddress = 0xC005)
        // a group without a mesh address yet: the move gives it the network's next one
        val hall = rig.group(home, "Hall")
        val lamp = rig.meshDevice(kitchen, "lamp", "02:00:00:00:00:05")
        val node = SimulatedMesh.nodeByMac("02:00:00:00:00:05")
        val vm = rig.model<MelreFenViewModel>()
        val events = vm.events()
        // what MelreFenDialog does with the lights' subscription replies
        val relay = EventListener<String> { vm.handleConfigGroupMeshResponse(it) }
        ApplicationHolder.application.addEventListener(ModelSubscriptionStatusMessage::class.java.name, relay)
        try {
            vm.setDevices(listOf(lamp))
            // The move offers the location's other groups, which here is only Hall.
            assertTrue(awaitTrue { vm.groups.value?.map { it.name } == listOf("Hall") })

            // the light has not answered yet: the move waits, naming it
            vm.melreFenToGroup(hall)
            assertTrue(awaitTrue { events.any { it is MoveEvent.ConnectionLostEvent && it.listDeviceName.trim() == "lamp" } })

            rig.askLightsForState()
            // Hall has no mesh address, so the move gives it 0xC000 or the current groupIndex, for
            // example 0xC006 for an index of 6. That is why the index is read before the move.
            val groupIndex = ApplicationHolder.application.meshInfo!!.groupIndex
            vm.melreFenToGroup(hall)
            assertTrue(awaitTrue { events.any { it is MoveEvent.MoveSuccessEvent } })
            val address = 0xC000 or groupIndex
            assertEquals(address, storedGroup(hall.id)?.meshAddress)
            assertEquals(hall.id, offMain { AppDatabase.database.getResourceDao().getById("lamp")[0] }.groupID)
            val onOffServer = MeshSigModel.SIG_MD_G_ONOFF_S.modelId
            // Some element of the node must subscribe its on-off server to Hall's new address, and
            // no element may still subscribe to Kitchen's 0xC005. Up to 15 s are allowed for the
            // subscription messages.
            assertTrue(awaitTrue(15_000) {
                SimulatedMesh.awaitIdle(100) && node.elements.any { address in it.getSubscriptions(onOffServer) } &&
                    node.elements.none { 0xC005 in it.getSubscriptions(onOffServer) }
            })
        } finally {
            ApplicationHolder.application.removeEventListener(relay)
        }
    }
}
