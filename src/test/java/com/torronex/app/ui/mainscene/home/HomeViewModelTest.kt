/*
 * Drives HomeViewModel as its screen does and checks what reaches the store, the simulated mesh
 * and the hub server. Each test starts from a fresh signed-in account made in setUp and torn down
 * in tearDown, so the rig calls that add locations, groups and devices run inside a test, after
 * setUp. The homeOf helper waits for the location list, selects one location and waits until its
 * group rows exist. The tests then call the view model's rename, switch and level methods and poll
 * with awaitTrue, because the results arrive on other threads.
 */
package com.torronex.app.ui.mainscene.home

import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.app.ui.mainscene.home.HomeRig.Companion.HUB_RGB
import com.torronex.app.ui.mainscene.home.HomeRig.Companion.LIGHT
import com.torronex.bean.AddZoneData
import com.torronex.bean.bluetooth.UnitConvert
import com.torronex.bean.dao.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitTrue
import testing.offMain

/**
 * The home list (HomeViewModel as HomeFragment drives it): locations, their groups and devices,
 * and the switches and levels of its rows, against the API, mesh and hub stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val rig = HomeRig()

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() = rig.stop()

    /**
     * Reads the stored row for the id off the main thread; indexing the first result throws if no
     * row has that id.
     */
    private fun stored(id: String) = offMain { AppDatabase.database.getResourceDao().getById(id)[0] }

    /** The view model as the screen starts it, with the location the spinner selects first. */
    private fun homeOf(locationName: String): HomeViewModel {
        val vm = rig.model<HomeViewModel>()
        // Locations load asynchronously, so the named one is awaited before it is selected.
        assertTrue(awaitTrue { vm.locations.value?.any { it.name == locationName } == true })
        vm.selectLocation(vm.locations.value!!.first { it.name == locationName })
        // Both the name and a non-null groupWrappers are awaited, so callers can read the rows at
        // once with value!!.
        assertTrue(awaitTrue { vm.currentLocation.value?.name == locationName && vm.groupWrappers.value != null })
        return vm
    }

    @Test
    fun homeListsTheGroupsAndDevicesOfTheChosenLocation() {
        val home = rig.location("Home")
        val office = rig.location("Office")
        rig.device(rig.group(home, "Kitchen"), "lamp", LIGHT)
        rig.device(rig.group(office, "Desk"), "desk-lamp", LIGHT)

        val vm = rig.model<HomeViewModel>()
        // The test expects both locations in creation order, with currentLocation already on the
        // first one before any selection.
        assertTrue(awaitTrue { vm.locations.value?.map { it.name } == listOf("Home", "Office") })
        assertEquals("Home", vm.currentLocation.value?.name)
        // Selecting the location loads its groups, so only Kitchen is listed and not Office's
        // Desk.
        vm.selectLocation(vm.currentLocation.value!!)
        assertTrue(awaitTrue { vm.groupWrappers.value?.map { it.group.name } == listOf("Kitchen") })

        vm.selectLocation(vm.locations.value!![1])
        assertTrue(awaitTrue { vm.groupWrappers.value?.single()?.deviceList?.map { it.id } == listOf("desk-lamp") })
        assertTrue(awaitTrue { vm.firstValue.value == 1 })
    }

    @Test
    fun pullToRefreshShowsADeviceAddedMeanwhile() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen")
        rig.device(kitchen, "lamp", LIGHT)
        val vm = homeOf("Home")
        // spot is added after the view model has loaded its list, so it shows only once
        // loadLocationDevices reads the list again, as pull-to-refresh does.
        rig.device(kitchen, "spot", LIGHT)

        vm.loadLocationDevices()
        assertTrue(awaitTrue { vm.groupWrappers.value?.single()?.deviceList?.map { it.id }?.toSet() == setOf("lamp", "spot") })
    }

    @Test
    fun renameReachesTheServerAndTheListOrTellsItFailed() {
        rig.location("Home")
        val vm = homeOf("Home")
        val events = vm.events()

        // Kept so the test can check by identity that the current location is replaced by a newly
        // read object.
        val shown = vm.currentLocation.value
        vm.renameLocation("Flat")
        assertTrue(awaitTrue { SceneState.UpdateLocationSuccess in events })
        // the list is read again from the store (the shown location is renamed in place at once)
        assertTrue(awaitTrue { vm.currentLocation.value !== shown && vm.locations.value?.map { it.name } == listOf("Flat") })

        // a location the account does not have is refused
        vm.currentLocation.value!!.id = "loc-gone"
        // The shown object's id was changed in place, so this rename targets an id the server
        // never stored.
        vm.renameLocation("Elsewhere")
        assertTrue(awaitTrue { SceneState.UpdateLocationFailed in events })
    }

    @Test
    fun locationSwitchTurnsEveryOnlineLightOnAndLeavesAnOfflineOneAsItWas() {
        // The group address is passed on to meshDevice, which subscribes the light's models to it
        // so that group messages reach the light.
        val kitchen = rig.group(rig.location("Home"), "Kitchen", meshAddress = 0xC001)
        rig.meshDevice(kitchen, "lamp", "02:00:00:00:00:01")
        // spot has mesh address 0x30 but no simulated node, so it never answers the state query
        // below and stays offline.
        rig.absentMeshDevice(kitchen, "spot", 0x30)
        // The state query goes to 0xFFFF; only lamp answers, and that answer is what marks it
        // online.
        rig.askLightsForState()
        assertTrue(awaitTrue { rig.dm.isDeviceOnline("lamp") })
        assertFalse(rig.dm.isDeviceOnline("spot"))
        val vm = homeOf("Home")

        vm.switchAll(true)
        assertTrue(awaitTrue { stored("lamp").isOnStatus })
        // After the stored flag changes, pending mesh traffic is drained before the node's own
        // on/off value is read.
        assertTrue(SimulatedMesh.awaitIdle(3000))
        assertEquals(1, SimulatedMesh.nodeByMac("02:00:00:00:00:01").onOff)
        // spot keeps its stored off state because it was offline when the location switch was
        // sent.
        assertFalse(stored("spot").isOnStatus)
    }

    @Test
    fun groupRowSwitchAndLevelReachTheGroupsLights() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen", meshAddress = 0xC002)
        rig.meshDevice(kitchen, "lamp", "02:00:00:00:00:03")
        val vm = homeOf("Home")
        val row = vm.groupWrappers.value!!.single()

        vm.switchGroup(true, row)
        // awaitIdle(100) inside the poll drains mesh traffic on each retry before the node is
        // read.
        assertTrue(awaitTrue { SimulatedMesh.awaitIdle(100) && SimulatedMesh.nodeByMac("02:00:00:00:00:03").onOff == 1 })

        // the row's slider gives 0..255; the light takes percent
        vm.selectGroup(128, row)
        // 128 of 255 is about 50 %, so the node is expected to hold lum2lightness(50), the mesh
        // lightness for 50 percent.
        assertTrue(awaitTrue {
            SimulatedMesh.awaitIdle(100) && SimulatedMesh.nodeByMac("02:00:00:00:00:03").lightness == UnitConvert.lum2lightness(50)
        })
    }

    @Test
    fun zoneRowSwitchAndLevelReachTheHub() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen")
        val hubDevice = rig.hubDevice(kitchen, "hub", HUB_RGB)
        // totalZones = 2 creates two zones under the hub device, with zone addresses 1 and 2.
        assertTrue(offMain { rig.dm.addDeviceToZone(AddZoneData().apply { totalZones = 2; parentID = hubDevice.id }, hubDevice) })
        val vm = homeOf("Home")
        val listed = vm.groupWrappers.value!!.single().deviceList.single()
        // Zone addresses count from 1 while the hub server's zone index counts from 0, so zone
        // address 2 is hub zone 1 in the checks below.
        val zone = listed.dmxZones!!.first { it.zoneAddress == 2 }

        vm.switchZone(true, zone, listed)
        assertTrue(awaitTrue { rig.hub!!.zone(1).isOn })
        // Besides reaching the hub, the switch also updates the stored zone's on status.
        assertTrue(offMain { rig.dm.getZoneById(zone.id) }!!.isOnStatus)

        vm.selectZone(255, zone, listed)
        // 255 is the slider's full scale, which the hub reports as 100 %.
        assertTrue(awaitTrue { rig.hub!!.zone(1).lightness == 100 })
    }
}
