package app.aircondition

import app.aircondition.control.AirConditionControlSettingViewModel
import app.aircondition.control.ControlSettingEvent
import app.ixrotor.IxroTorViewModel
import com.torronex.bean.Device
import control.ControlRig
import testing.awaitTrue
import control.nextEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The IR remote's air-conditioner page, its set-up (learning) and the RGB remote page. */
@RunWith(RobolectricTestRunner::class)
class InfraredRemoteTest {
    private val rig = ControlRig()

    @Before
    fun setUp() {
        rig.start()
        // The broker runs for every test, so a device presented over MQTT counts as reachable.
        rig.startBroker()
    }

    @After
    fun tearDown() = rig.stop()

    /**
     * Actions are sent only after init has loaded the device into selectedDevice; calling them
     * earlier would find no device to send to.
     */
    private fun airCondition(id: String): AirConditionControlViewModel = AirConditionControlViewModel().apply {
        init(id)
        assertTrue(awaitTrue { selectedDevice.value != null })
    }

    @Test
    fun airConditionerIsSwitchedOnAndWarmedUpAndItsStateIsKept() {
        rig.presentOverMqtt(rig.linkedDevice("remote", 38))
        val viewModel = airCondition("remote")

        // The toggle is checked through "power":1 in the hub payload before the temperature step,
        // so the two commands are seen in order.
        viewModel.toggleOnOff()
        assertTrue(awaitTrue { rig.hub.irAirCondition()?.contains("\"power\":1") == true })
        // From the default of 30 (the unlinked case below keeps it), a decrease gives 29.
        viewModel.decreaseTemperature()
        assertTrue(awaitTrue { rig.hub.irAirCondition()?.contains("\"degrees\":29") == true })

        // The stored device is polled separately because it is written after the hub receives the
        // command; power must stay 1 alongside the new degrees.
        assertTrue(awaitTrue { rig.stored("remote").airConditionData.degrees == 29 })
        assertEquals(1, rig.stored("remote").airConditionData.power)
    }

    @Test
    fun airConditionerOfARemoteThatIsNotLinkedReportsTheLostConnectionAndSendsNothing() {
        // Stored in the database but never linked or presented over MQTT, so the view model has no
        // connection to send through.
        rig.store(Device().apply { id = "remote"; name = "Remote"; typeNumber = 38 })
        val viewModel = airCondition("remote")

        viewModel.increaseTemperature()

        // The refusal shows up as the next event, and neither the hub nor the stored 30 degrees
        // change.
        assertEquals(ConnectionState.Disconnected, viewModel.nextEvent())
        assertNull(rig.hub.irAirCondition())
        assertEquals(30, rig.stored("remote").airConditionData.degrees)
    }

    @Test
    fun learningTakesTheAirConditionerTheRemoteRecorded() {
        val remote = rig.linkedDevice("remote", 38)
        rig.presentOverMqtt(remote)
        // The hub is preset with a recorded air conditioner, and controlSetting takes its degrees
        // of 24 into the stored device.
        rig.hub.setLearnedAirCondition("{\"brand\":\"Daikin\",\"protocol\":12,\"power\":0,\"degrees\":24}")
        val viewModel = AirConditionControlSettingViewModel()
        viewModel.updateDevice(remote)

        viewModel.controlSetting()

        assertEquals(ControlSettingEvent.SuccessEvent, viewModel.nextEvent())
        // The record request is already in the hub's log by the time SuccessEvent arrives, so it
        // is checked without waiting.
        assertTrue(rig.hub.receivedCommands().contains("Cmdrecord_IR_remote"))
        assertTrue(awaitTrue { rig.stored("remote").airConditionData.degrees == 24 })
    }

    @Test
    fun rgbRemoteSendsTheFlashModeCode() {
        rig.linkedDevice("remote", 38)
        val viewModel = IxroTorViewModel()
        viewModel.loadDevice("remote")
        assertTrue(awaitTrue { viewModel.getSelectedDevice().value != null })

        viewModel.sendModeFlash()

        // Both the mode code and "command":11 must appear in the same IR light payload.
        assertTrue(awaitTrue { rig.hub.irLight()?.contains("F7D02F") == true })
        assertTrue(rig.hub.irLight()!!.contains("\"command\":11"))
    }
}
