package control

import testing.awaitTrue
import com.torronex.app.ui.mainscene.home.HomeViewModel
import com.torronex.bean.BriraLiaSwitchState
import com.torronex.bean.Device
import com.torronex.bean.DrataZaInfo
import com.torronex.bean.Relay2GangInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A device row's switch and slider in the home list (HomeViewModel, called as
 * HomeFragment's row listener calls it) reach the light, box or relay on the stand-in hub, and the
 * row's state is stored.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRowControlTest {
    private val rig = ControlRig()

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() = rig.stop()

    @Test
    fun lightRowSwitchesTheLightOnAndSetsItsLevel() {
        val lamp = rig.linkedDevice("lamp", 50)
        val home = HomeViewModel()

        home.switchDevice(true, lamp)
        assertTrue(awaitTrue { rig.hub.light().isOn })
        assertTrue(awaitTrue { rig.stored("lamp").isOnStatus })

        // the row's slider gives 0..255; the light takes percent
        home.selectDevice(102, lamp)
        assertTrue(awaitTrue { rig.hub.light().value == 40 })
    }

    @Test
    fun threeButtonBoxRowSwitchesOneButtonAndKeepsTheOthers() {
        val box = rig.linkedDevice("box", 46)

        HomeViewModel().switchDeviceGang(true, box, 3)
        assertTrue(awaitTrue { rig.hub.light().isOn })
        assertTrue(awaitTrue { rig.stored("box").isOnStatus })
        val buttons = rig.storedState<BriraLiaSwitchState>("box")!!
        assertEquals(listOf(false, false, true), listOf(buttons.button1!!.state, buttons.button2!!.state, buttons.button3!!.state))
    }

    /** An RS485 device behind the hub (its modbus address in otherStates), as the add-RS485 screen stores it. */
    private fun rs485(id: String, type: Long, otherStates: String): Device =
        rig.childOf(rig.linkedDevice("hub", 10023), Device().apply {
            this.id = id; name = id; typeNumber = type; this.otherStates = otherStates
        })

    @Test
    fun twoGangRelayRowSwitchesEachRelayThroughTheHub() {
        val relay = rs485("relay", 10024, "{\"address\":7}")

        HomeViewModel().switchDeviceRelay(true, relay, 2)
        assertTrue(awaitTrue { rig.hub.relay(7, 1) })
        assertFalse(rig.hub.relay(7, 0))
        assertTrue(awaitTrue { rig.storedState<Relay2GangInfo>("relay")?.state?.button2?.state == true })
    }

    @Test
    fun fourRelayBoxRowSwitchesAChannelThroughTheHub() {
        val box = rs485("box", 10028, "{\"address\":9}")

        HomeViewModel().switchDeviceChannel(true, box, 3)
        assertTrue(awaitTrue { rig.hub.relay(9, 2) })
        assertFalse(rig.hub.relay(9, 0))
        assertTrue(awaitTrue { rig.storedState<DrataZaInfo>("box")?.state?.button3?.state == true })
    }
}
