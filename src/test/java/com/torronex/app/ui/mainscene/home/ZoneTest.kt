package com.torronex.app.ui.mainscene.home

import app.addzone.AddZoneEvent
import app.addzone.AddZoneViewModel
import app.fenviren.zone.ZoneListViewModel
import app.misatro.ZoneControlDimViewModel
import app.misatro.ZoneControlViewModel
import color.ColorPoint
import com.torronex.app.ui.mainscene.home.HomeRig.Companion.HUB_DIM
import com.torronex.app.ui.mainscene.home.HomeRig.Companion.HUB_RGB
import com.torronex.bean.Device
import com.torronex.bean.Zone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitTrue
import testing.offMain

/**
 * The DMX zones of a hub: adding, listing, renaming, deleting them, and their control sheets
 * (dim-only, colour, white), through their view models against the API and hub stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ZoneTest {
    private val rig = HomeRig()

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() = rig.stop()

    private fun hubWithZones(type: Long, count: Int): Pair<Device, List<Zone>> {
        val hub = rig.hubDevice(rig.group(rig.location("Home"), "Stage"), "hub", type)
        val vm = rig.model<AddZoneViewModel>().apply { setDevice(hub) }
        val events = vm.events()
        vm.addZone(count)
        assertTrue(awaitTrue { AddZoneEvent.Success in events })
        return hub to offMain { rig.dm.getChildZones(hub.id) }.sortedBy { it.zoneAddress }
    }

    @Test
    fun zonesAddedToAHubAreOnTheAccountAndTheHubButNotWhileItIsUnreachable() {
        val (hub, zones) = hubWithZones(HUB_RGB, 3)
        assertEquals(listOf(1, 2, 3), zones.map { it.zoneAddress })
        assertTrue(awaitTrue { rig.hub!!.zoneAddresses() == setOf(0, 1, 2) })

        // a hub that answers on no link
        val away = rig.device(rig.group(rig.location("Garden"), "Yard"), "away", HUB_RGB)
        val vm = rig.model<AddZoneViewModel>().apply { setDevice(away) }
        val events = vm.events()
        vm.addZone(2)
        assertTrue(awaitTrue { AddZoneEvent.HubDisconnected in events })
        assertTrue(offMain { rig.dm.getChildZones(away.id) }.isEmpty())
        assertEquals(3, offMain { rig.dm.getChildZones(hub.id) }.size)
    }

    @Test
    fun zoneListRenamesAndDeletesZones() {
        val (hub, zones) = hubWithZones(HUB_RGB, 2)
        val vm = rig.model<ZoneListViewModel>()
        vm.selectDevice(hub)
        assertTrue(awaitTrue { vm.getZones().value?.size == 2 })

        vm.updateZone(zones[0].apply { name = "Stage left" })
        assertTrue(awaitTrue { vm.getZones().value?.any { it.name == "Stage left" } == true })
        assertEquals("Stage left", offMain { rig.dm.getZoneById(zones[0].id) }?.name)

        vm.deleteZone(zones[1])
        assertTrue(awaitTrue { vm.getZones().value?.map { it.id } == listOf(zones[0].id) })
        assertTrue(awaitTrue { rig.hub!!.zoneAddresses() == setOf(0) })
    }

    @Test
    fun dimOnlyZoneSheetSwitchesAndDimsTheZone() {
        val (_, zones) = hubWithZones(HUB_DIM, 1)
        val vm = rig.model<ZoneControlDimViewModel>()
        vm.init(zones[0].id)
        assertTrue(awaitTrue { vm.getZoneLiveData().value != null })

        vm.turnOnOffZone(true)
        assertTrue(awaitTrue { rig.hub!!.zone(0).isOn })
        vm.changeBrightnessZone(0.5f)
        // 0.5 of 255 is 127, which the hub takes as 49 %
        assertTrue(awaitTrue { rig.hub!!.zone(0).lightness == 49 })
        assertEquals(127, offMain { rig.dm.getZoneById(zones[0].id) }?.brightness)
    }

    @Test
    fun zoneSheetSetsColourWhiteAndPower() {
        val (_, zones) = hubWithZones(HUB_RGB, 2)
        val vm = rig.model<ZoneControlViewModel>()
        vm.init(zones[1].id)
        assertTrue(awaitTrue { vm.zoneLiveData.value != null })
        val light = rig.hub!!.zone(1)

        vm.turnOnOffDevice(true)
        assertTrue(awaitTrue { light.isOn })

        // pure blue: hue 240° is 43690 of 65535
        vm.changeHSVColor(floatArrayOf(240f, 1f, 1f))
        assertTrue(awaitTrue { light.hue == 43690 && light.lightMode == 0 })

        vm.changeKTemp(ColorPoint(4500f, 80f))
        assertTrue(awaitTrue { light.lightMode == 1 && light.lightness == 80 })
        assertEquals(4500, offMain { rig.dm.getZoneById(zones[1].id) }?.kTemp)
        // the other zone is left alone
        assertEquals(false, rig.hub!!.zone(0).isOn)
    }
}
