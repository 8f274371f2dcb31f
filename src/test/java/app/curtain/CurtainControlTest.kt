/*
 * The tests place a curtain with mesh address 20 under a linked hub of type 10023 and drive it
 * through a view model. They then poll the hub's mesh light at each expected address until it
 * turns on. The address an action reaches is the curtain's own address plus a fixed offset.
 */
package app.curtain

import app.miretro.MireTroControlViewModel
import com.torronex.bean.Device
import control.ControlRig
import testing.awaitTrue
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A curtain's open / pause / close go to its elements, through the hub it hangs under. */
@RunWith(RobolectricTestRunner::class)
class CurtainControlTest {
    private val rig = ControlRig()

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() = rig.stop()

    /**
     * The type number chooses the curtain: 22014 is controlled by CurtainControlViewModel, 22015
     * by MireTroControlViewModel as a double curtain.
     */
    private fun curtain(type: Long) = rig.childOf(rig.linkedDevice("hub", 10023),
        Device().apply { id = "curtain"; name = "Curtain"; typeNumber = type; meshAddress = 20 })

    @Test
    fun singleCurtainOpensAtItsAddressPausesAtTheNextAndClosesAtTheOneAfter() {
        curtain(22014)
        val viewModel = CurtainControlViewModel()
        viewModel.loadDevice("curtain")
        assertTrue(awaitTrue { viewModel.device.value != null })

        // Close lands at 20 + 2 = 22 and pause at 20 + 1 = 21, while open uses the curtain's own
        // address of 20.
        viewModel.close()
        assertTrue(awaitTrue { rig.hub.meshLight(22).isOn })
        viewModel.pause()
        assertTrue(awaitTrue { rig.hub.meshLight(21).isOn })
        viewModel.open()
        assertTrue(awaitTrue { rig.hub.meshLight(20).isOn })
    }

    @Test
    fun doubleCurtainDrivesTheThinCurtainOnItsFirstThreeElementsAndTheThickOnTheNextThree() {
        curtain(22015)
        val viewModel = MireTroControlViewModel()
        viewModel.init("curtain")
        assertTrue(awaitTrue { viewModel.selectedDevice.value != null })

        // Each action is paired with the address it must switch on: the thin curtain uses 20 to 22
        // and the thick one 23 to 25. The assertion message names the address that failed.
        listOf(viewModel::open to 20, viewModel::pause to 21, viewModel::close to 22,
            viewModel::openThick to 23, viewModel::pauseThick to 24, viewModel::closeThick to 25).forEach { (action, address) ->
            action()
            assertTrue("element $address", awaitTrue { rig.hub.meshLight(address).isOn })
        }
    }
}
