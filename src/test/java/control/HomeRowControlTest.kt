package control

import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.app.ui.mainscene.home.HomeRig
import com.torronex.app.ui.mainscene.home.HomeViewModel
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import com.torronex.bean.DrataZaInfo
import com.torronex.bean.Relay2GangInfo
import com.torronex.bean.SubMeshMapping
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

/**
 * F1, F2, F16: a device row's switch and slider in the home list (HomeViewModel as HomeFragment
 * drives it) reach the light on the simulated mesh or the relay behind the stand-in hub, and the
 * row's state is stored.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRowControlTest {
    private val rig = HomeRig()

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() = rig.stop()

    private fun stored(id: String): Device = offMain { AppDatabase.database.getResourceDao().getById(id)[0] }

    /** The home list as the screen opens it; the row of [id]. */
    private fun row(id: String): Pair<HomeViewModel, Device> {
        val vm = HomeViewModel()
        assertTrue(awaitTrue { vm.locations.value?.isNotEmpty() == true })
        vm.selectLocation(vm.locations.value!!.first())
        assertTrue(awaitTrue { vm.groupWrappers.value?.any { w -> w.deviceList.any { it.id == id } } == true })
        return vm to vm.groupWrappers.value!!.flatMap { it.deviceList }.first { it.id == id }
    }

    @Test
    fun lightRowSwitchesTheLightOnAndSetsItsLevel() {
        rig.startMesh()
        val kitchen = rig.group(rig.location("Home"), "Kitchen")
        rig.meshDevice(kitchen, "lamp", "02:00:00:00:00:11")
        val (vm, lamp) = row("lamp")

        vm.switchDevice(true, lamp)
        assertTrue(awaitTrue { SimulatedMesh.awaitIdle(100) && SimulatedMesh.nodeByMac("02:00:00:00:00:11").onOff == 1 })
        assertTrue(awaitTrue { stored("lamp").isOnStatus })

        // the row's slider gives 0..255; the light takes percent
        vm.selectDevice(128, lamp)
        assertTrue(awaitTrue {
            SimulatedMesh.awaitIdle(100) && SimulatedMesh.nodeByMac("02:00:00:00:00:11").lightness == UnitConvert.lum2lightness(50)
        })
        assertEquals(128, stored("lamp").brightness)
    }

    /** An RS485 device behind the hub (its modbus address in otherStates), as the add-RS485 screen stores it. */
    private fun rs485(id: String, type: Long, otherStates: String): Device {
        val kitchen = rig.group(rig.location("Home"), "Kitchen")
        val hub = rig.hubDevice(kitchen, "hub", HomeRig.HUB_RGB)
        offMain { AppDatabase.database.getTouchlinkDao().insertAll(listOf(DeviceType().apply { this.id = "type-$type"; typeNumber = type })) }
        val device = rig.device(kitchen, id, type)
        offMain {
            device.otherStates = otherStates
            AppDatabase.database.getResourceDao().update(device)
            AppDatabase.database.getBluetoothDao().insertAll(listOf(SubMeshMapping().apply {
                this.id = "map-$id"; deviceID = id; parentID = hub.id
            }))
        }
        return device
    }

    @Test
    fun twoGangRelayRowSwitchesEachRelayThroughTheHub() {
        rs485("relay", 10024, "{\"address\":7}")
        val (vm, relay) = row("relay")

        vm.switchDeviceRelay(true, relay, 2)
        assertTrue(awaitTrue { rig.hub!!.relay(7, 1) })
        assertFalse(rig.hub!!.relay(7, 0))
        val state = app.common.JsonHelper.gson.fromJson(stored("relay").otherStates, Relay2GangInfo::class.java).state!!
        assertTrue(state.button2!!.state)
    }

    @Test
    fun fourRelayBoxRowSwitchesAChannelThroughTheHub() {
        rs485("box", 10028, "{\"address\":9}")
        val (vm, box) = row("box")

        vm.switchDeviceChannel(true, box, 3)
        assertTrue(awaitTrue { rig.hub!!.relay(9, 2) })
        assertFalse(rig.hub!!.relay(9, 0))
        assertTrue(awaitTrue {
            app.common.JsonHelper.gson.fromJson(stored("box").otherStates, DrataZaInfo::class.java).state?.button3?.state == true
        })
    }
}
