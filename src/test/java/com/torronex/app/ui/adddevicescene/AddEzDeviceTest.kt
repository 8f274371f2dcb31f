package com.torronex.app.ui.adddevicescene

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.adddevice.ProgressStep
import app.common.JsonHelper
import com.torronex.app.ui.adddevicescene.addez.addprogress.AddProgressFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.hub.SmartConfigResponder

/**
 * E4: EZ mode. The phone sends the Wi-Fi settings by SmartConfig, the device in pairing mode joins
 * and answers with its id and address, the app asks it for its state over the LAN and stores it.
 */
@RunWith(RobolectricTestRunner::class)
class AddEzDeviceTest {
    private val fixture = AddDeviceFixture()
    private var responder: SmartConfigResponder? = null

    @Before
    fun setUp() = fixture.start()

    @After
    fun tearDown() {
        responder?.stop()
        System.clearProperty("lan.port.7001")
        fixture.stop()
    }

    @Test
    fun deviceTakesTheSettingsAnswersAndIsStored() {
        val device = fixture.startLanDevice()
        responder = SmartConfigResponder.start(device, 0).also { System.setProperty("lan.port.7001", it.port().toString()) }
        fixture.joinWifi("HomeNet")

        // what the connect step of the EZ screen passes on
        val args = bundleOf(
            "PairDeviceCount" to 1,
            "ConnectWifiSSID" to "HomeNet",
            "ConnectWifiPassword" to "wifi-pass",
            "ConnectJoinGroup" to JsonHelper.gson.toJson(fixture.group)
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val progress = AddProgressFragment().apply { arguments = args }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, progress).commitNow()

        assertTrue(awaitTrue(30_000) { progress.viewModel.getDeviceList().singleOrNull()?.state == ProgressStep.SaveDeviceToCloudSuccess })
        assertEquals("HomeNet", responder!!.joinedSsid())
        assertEquals("wifi-pass", responder!!.joinedPassword())
        val stored = fixture.storedDevices().single()
        assertEquals(device.physicId(), stored.physicID)
        assertEquals("127.0.0.1", stored.ipAddress)
        assertEquals(10023L, stored.typeNumber)
        assertEquals(fixture.group.id, stored.groupID)
        assertEquals(fixture.dataManager.getAppKey(), device.lastAppKey())
    }
}
