/*
 * Drives a light through three control view models and checks what the test hub reports
 * afterwards. Each test first links a device of a given type number through ControlRig. It then
 * loads that device into a NavViewModel and hands the loaded device on: to the colour view model
 * and the dim view model directly, and to the white picker as its deviceViewModel. Every check
 * waits with awaitTrue, because the commands reach the hub asynchronously.
 */
package fenviren

import app.color3.ColorPickerViewModel
import app.fenviren.dim.DimViewModel
import app.fenviren.nav.NavViewModel
import control.ControlRig
import testing.awaitTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The light sheet's tabs (colour wheel, white temperature) and the hub dim sheet drive
 * the device the sheet's NavViewModel loaded, as the tabs share it.
 */
@RunWith(RobolectricTestRunner::class)
class LightControlTest {
    /**
     * One rig per test instance; it is started before each test and stopped after it, so no hub
     * state carries over.
     */
    private val rig = ControlRig()

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() = rig.stop()

    /**
     * Links a device of the given id and type number, then waits until the sheet's view model has
     * loaded it. The tabs need that loaded device, so a test cannot go on before it is there.
     */
    private fun sheet(id: String, type: Long): NavViewModel {
        rig.linkedDevice(id, type)
        return NavViewModel().apply {
            init(id)
            assertTrue(awaitTrue { selectedDevice.value != null })
        }
    }

    @Test
    fun colourTabSwitchesTheLightOnAndSetsItsColourAndLevel() {
        val nav = sheet("strip", 51)
        val colour = FenviRenViewModel()
        // The colour view model is given the device that the sheet loaded, rather than looking it
        // up itself.
        colour.loadDevice(nav.selectedDevice.value!!)

        colour.setOn(true)
        assertTrue(awaitTrue { rig.hub.light().isOn })
        colour.applyColor(floatArrayOf(120f, 1f, 1f))
        // A hue-based colour must switch the hub to light mode 0 and report hue 85 for a hue of
        // 120.
        assertTrue(awaitTrue { rig.hub.light().lightMode == 0 && rig.hub.light().hue == 85 })
        // The third component, 0.4, is expected to show on the hub as level 40.
        colour.applyBrightness(floatArrayOf(120f, 1f, 0.4f))
        assertTrue(awaitTrue { rig.hub.light().value == 40 })
    }

    @Test
    fun temperatureTabSetsTheWhiteAndTurnsTheLightOff() {
        val nav = sheet("lamp", 50)
        val white = ColorPickerViewModel()
        // The white picker reaches the device through the sheet's view model, not through a device
        // of its own.
        white.deviceViewModel = nav

        white.colorPickerCallback.onTemperatureChanged(3000f, 60f, true)
        assertTrue(awaitTrue { rig.hub.light().lightMode == 1 && rig.hub.light().kelvin == 3000 })
        // Read once the kelvin has arrived: the 60 passed as the second argument is expected as
        // lightness 60.
        assertEquals(60, rig.hub.light().lightness)
        // a change the picker made itself sends nothing
        white.colorPickerCallback.onPowerChanged(true, false)
        // Turning the power off must leave the white temperature of 3000 K in place.
        white.colorPickerCallback.onPowerChanged(false, true)
        assertTrue(awaitTrue { rig.hub.light().kelvin == 3000 && !rig.hub.light().isOn })
    }

    @Test
    fun hubDimSheetSetsTheLevelAndPower() {
        val nav = sheet("dimmer", 11003)
        val dim = DimViewModel()
        // The dim sheet binds the device loaded by the sheet, in the same way as the colour tab.
        dim.bindDevice(nav.selectedDevice.value!!)

        dim.applyPower(true)
        assertTrue(awaitTrue { rig.hub.light().isOn })
        dim.setBrightness(0.25f)
        // A brightness of 0.25 is expected to show on the hub as level 25.
        assertTrue(awaitTrue { rig.hub.light().value == 25 })
        dim.applyPower(false)
        assertTrue(awaitTrue { !rig.hub.light().isOn })
        // The view model's own power flag must also follow the last applyPower call, not only the
        // hub.
        assertFalse(dim.powerOn)
    }
}
