/*
 * Adds an RS485 device in two ways. The first test drives AddRs485ViewModel directly against a hub
 * started by the fixture, collecting its events and checking both the hub and the stored devices.
 * The second opens the screen and taps Connect with no address entered.
 */
package com.torronex.app.ui.adddevicescene

import app.devicegroup.DeviceType2
import com.torronex.app.ui.adddevicescene.addrs485.AddRs485Fragment
import com.torronex.app.ui.adddevicescene.addrs485.AddRs485Result
import com.torronex.app.ui.adddevicescene.addrs485.AddRs485ViewModel
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import scene.DeviceKind
import testing.awaitTrue

/** An RS485 device is added through the hub and stored as the hub's child. */
@RunWith(RobolectricTestRunner::class)
class AddRs485Test {
    private val fixture = AddDeviceFixture()

    @Before
    fun setUp() = fixture.start()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun slaveAddedThroughTheHubIsStoredAsItsChild() {
        // The hub is started before the view model exists, so that it can be picked as the
        // selected hub.
        val hubDevice = fixture.startHub()
        val viewModel = AddRs485ViewModel()
        // Events are collected before any call on the view model, so no result is missed.
        val events = fixture.eventsOf(viewModel)
        viewModel.initDeviceTypes(DeviceType2.SWITCH_RS485)
        assertTrue(awaitTrue { viewModel.selectedGroup != null && viewModel.selectedDevice != null })
        // The default hub is the one just started.
        assertEquals(hubDevice.id, viewModel.selectedDevice!!.id)

        viewModel.startAddDevice(7)

        // Waits up to ten seconds for a Success event among those collected.
        assertTrue(awaitTrue(10_000) { AddRs485Result.Success in events })
        // The hub keeps the kind code of the device attached at address 7.
        assertEquals(DeviceKind.SCENE_SWITCH_TWO_BUTTON.code, fixture.hub!!.attachedDevices()[7])
        // The hub is itself stored, so it is left out and exactly one other device must remain.
        val added = fixture.storedDevices().single { it.id != hubDevice.id }
        assertEquals(DeviceKind.SCENE_SWITCH_TWO_BUTTON.code.toLong(), added.typeNumber)
        assertEquals(fixture.group.id, added.groupID)
        // The hub-to-child lookup runs through fixture.io and is polled until the new device shows
        // up.
        assertTrue(awaitTrue { fixture.io { fixture.dataManager.getDevicesByHub(hubDevice.id) }.any { it.id == added.id } })
    }

    @Test
    fun blankAddressIsAskedFor() {
        val host = fixture.openScene(R.id.addRs485Fragment)
        val screen = host.childFragmentManager.primaryNavigationFragment as AddRs485Fragment
        // Waits for the device type to load, so that the toast comes from the missing address and
        // not from an unready screen.
        assertTrue(awaitTrue { screen.viewModel.getSelectedDeviceType() != null })

        fixture.tap(screen.binding.btnConnect)
        assertEquals(screen.getString(R.string.require_address), ShadowToast.getTextOfLatestToast())
    }
}
