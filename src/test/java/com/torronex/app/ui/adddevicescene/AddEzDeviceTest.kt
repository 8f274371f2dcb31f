package com.torronex.app.ui.adddevicescene

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.adddevice.ProgressStep
import app.common.JsonHelper
import app.databinding.LottieDialogBinding
import com.torronex.app.ui.adddevicescene.addez.AddEZFragment
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.hub.SmartConfigResponder
import testing.awaitTrue

/**
 * EZ mode. The phone sends the Wi-Fi settings by SmartConfig, the device in pairing mode joins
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
        fixture.radiosOn()
        fixture.io { fixture.dataManager.rescanWifi() }

        // the EZ screen's three steps: device in pairing mode, the phone's network and its
        // password, how many devices and which room
        val host = fixture.openScene(R.id.addEZFragment)
        val progress = fixture.passEz(host.childFragmentManager.primaryNavigationFragment as AddEZFragment, "wifi-pass")

        assertTrue(awaitTrue(30_000) { progress.viewModel.getDeviceList().singleOrNull()?.state == ProgressStep.SaveDeviceToCloudSuccess })
        assertEquals("HomeNet", responder!!.joinedSsid())
        assertEquals("wifi-pass", responder!!.joinedPassword())
        val stored = fixture.storedDevices().single()
        assertEquals(device.physicId(), stored.physicID)
        assertEquals("127.0.0.1", stored.ipAddress)
        assertEquals(10023L, stored.typeNumber)
        assertEquals(fixture.group.id, stored.groupID)
        assertEquals(fixture.dataManager.getAppKey(), device.lastAppKey())

        // the link that asked for the state is closed; the app's own link to the device stays
        val controller = fixture.dataManager.getDeviceController()!!
        assertTrue(awaitTrue { controller.devices?.get(stored.id)?.bleLink?.connected == true })
        fun links() = Thread.getAllStackTraces().keys.count { it.name == "LocalConnection 127.0.0.1:${device.commandPort()}" }
        assertTrue(awaitTrue { links() == 1 })
    }

    @Test
    fun emptyDeviceCountIsRefusedWithTheRangeMessage() {
        fixture.joinWifi("HomeNet")
        fixture.radiosOn()
        fixture.io { fixture.dataManager.rescanWifi() }
        val host = fixture.openScene(R.id.addEZFragment)
        val form = fixture.ezCountForm(host.childFragmentManager.primaryNavigationFragment as AddEZFragment, "wifi-pass")

        fixture.tap(form.btnConnect)
        assertEquals(host.getString(R.string.out_of_device_count), ShadowToast.getTextOfLatestToast())
    }

    /** A device another account holds ends the pass on the failed-EZ screen, which says so. */
    @Test
    fun deviceOfAnotherAccountLeadsToTheFailedScreen() {
        val device = fixture.startLanDevice()
        fixture.ownedElsewhere(device.physicId())
        responder = SmartConfigResponder.start(device, 0).also { System.setProperty("lan.port.7001", it.port().toString()) }
        fixture.joinWifi("HomeNet")

        val host = fixture.openScene(R.id.addProgressFragment, bundleOf(
            "PairDeviceCount" to 1,
            "ConnectWifiSSID" to "HomeNet",
            "ConnectWifiPassword" to "wifi-pass",
            "ConnectJoinGroup" to JsonHelper.gson.toJson(fixture.group)
        ))

        assertTrue(awaitTrue(30_000) { host.navController.currentDestination?.id == R.id.addFailedEZFragment })
        val failed = host.childFragmentManager.primaryNavigationFragment!!
        val screen = DataBindingUtil.getBinding<LottieDialogBinding>(failed.requireView())!!
        assertEquals(failed.getString(R.string.device_already_added_message_description), screen.messageText.text.toString())
        assertTrue(fixture.storedDevices().isEmpty())
    }
}
