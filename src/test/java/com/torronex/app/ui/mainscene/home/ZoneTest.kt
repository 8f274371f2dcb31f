package com.torronex.app.ui.mainscene.home

import app.addzone.AddZoneEvent
import app.addzone.AddZoneViewModel
import app.fenviren.zone.ZoneListViewModel
import app.misatro.DimControlFragment
import app.misatro.MisaTroFragment
import app.misatro.ZoneControlFragment
import app.misatro.ZoneControlViewModel
import color.ColorPoint
import com.torronex.app.ui.mainscene.home.HomeRig.Companion.HUB_DIM
import com.torronex.app.ui.mainscene.home.HomeRig.Companion.HUB_RGB
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torronex.bean.AddZoneData
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import com.torronex.bean.Zone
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
import testing.shown
import testing.tap
import testing.texts
import testing.touch

/**
 * The DMX zones of a hub: adding, listing, renaming, deleting them, their rows on Home and their
 * control sheets (dim-only, colour, white), through the started app's screens or their view models
 * against the API and hub stand-ins.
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

    /**
     * A hub of [type] on the LAN with [count] zones (as the add-zone screen adds them), and the app
     * open on Home with the hub's zone rows.
     */
    private fun zoneRows(type: Long, count: Int): Pair<FragmentActivity, List<View>> {
        val hubServer = rig.startHub()
        hubServer.setIdentity(hubServer.physicId(), type.toInt())
        val hub = rig.device(rig.group(rig.location("Home", isDefault = true), "Stage"), "hub", type, physicId = hubServer.physicId())
        offMain { rig.dm.addDeviceToZone(AddZoneData().apply { totalZones = count; parentID = hub.id }, hub) }
        val app = rig.openApp()
        val list = app.findViewById<RecyclerView>(R.id.rvGroup)
        assertTrue(awaitTrue { list.findViewById<View>(R.id.btnExpand) != null })
        tap(list.findViewById(R.id.btnExpand))
        val rows = { (0 until count).mapNotNull { list.findViewById<RecyclerView>(R.id.rvData)?.getChildAt(it) } }
        // the rows come on once the app finds the hub on the LAN (a discovery round listens 10 s,
        // and rounds start 25 s apart; a round that starts while the last one's port is still
        // closing waits for the next), so this waits out three rounds
        assertTrue(awaitTrue(90_000) { rows().size == count && rows().all { it.findViewById<View>(R.id.swOnOffDevice).isEnabled } })
        return app to (1..count).map { n -> rows().first { "Zone $n" in texts(it) } }
    }

    @Test
    fun zoneRowSwitchAndSliderSetTheHubsZone() {
        val (_, rows) = zoneRows(HUB_DIM, 2)

        tap(rows[1].findViewById(R.id.swOnOffDevice))
        assertTrue(awaitTrue { rig.hub!!.zone(1).isOn })
        // the slider's middle is about 127 of 255, which the hub takes as about 49 %
        touch(rows[1].findViewById(R.id.sbBrightness), 0.5f, 0.5f)
        assertTrue(awaitTrue { rig.hub!!.zone(1).lightness in 45..53 })
        assertFalse(rig.hub!!.zone(0).isOn)
    }

    @Test
    fun dimOnlyZoneRowOpensItsScreenWhichSwitchesAndDimsTheZone() {
        val (app, rows) = zoneRows(HUB_DIM, 1)
        tap(rows[0])
        val picker = shown(app, DimControlFragment::class.java).requireView().findViewById<View>(R.id.picker)

        // the power button is the picker's centre; the level bar runs along its foot
        touch(picker, 0.5f, 0.42f)
        assertTrue(awaitTrue { rig.hub!!.zone(0).isOn })
        touch(picker, 0.5f, 0.93f)
        // half of 255 is 127, which the hub takes as 49 %
        assertTrue(awaitTrue { rig.hub!!.zone(0).lightness == 49 })
        assertEquals(127, offMain { rig.dm.getChildZones("hub") }.single().brightness)
    }

    @Test
    fun colourZoneRowOpensItsScreenWhichSwitchesAndColoursTheZone() {
        val (app, rows) = zoneRows(HUB_RGB, 1)
        tap(rows[0])
        shown(app, ZoneControlFragment::class.java)
        val picker = shown(app, MisaTroFragment::class.java).requireView().findViewById<View>(R.id.colorPicker)
        val light = rig.hub!!.zone(0)

        touch(picker, 0.5f, 0.42f)
        assertTrue(awaitTrue { light.isOn })
        // the zone starts dark: its level bar (along the foot) first, then blue on the hue ring,
        // 60° below the right of the centre (240°, 43690 of 65535)
        touch(picker, 0.9f, 0.93f)
        touch(picker, 0.5f + 0.36f * 0.5f, 0.42f + 0.36f * 0.866f)
        assertTrue(awaitTrue { light.lightMode == 0 && light.hue in 43190..44190 })
    }

    @Test
    fun zoneSheetsWhiteTabSetsTheTemperatureAndLevelOfItsZoneOnly() {
        val (_, zones) = hubWithZones(HUB_RGB, 2)
        val vm = rig.model<ZoneControlViewModel>()
        vm.init(zones[1].id)
        assertTrue(awaitTrue { vm.zoneLiveData.value != null })
        val light = rig.hub!!.zone(1)

        vm.changeKTemp(ColorPoint(4500f, 80f))
        assertTrue(awaitTrue { light.lightMode == 1 && light.lightness == 80 })
        assertEquals(4500, offMain { rig.dm.getZoneById(zones[1].id) }?.kTemp)
        // the other zone is left alone
        assertEquals(false, rig.hub!!.zone(0).isOn)
    }
}
