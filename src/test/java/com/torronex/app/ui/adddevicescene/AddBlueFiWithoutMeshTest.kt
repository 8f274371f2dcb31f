package com.torronex.app.ui.adddevicescene

import android.os.Looper
import app.common.PrefsCache
import blufi.espressif.BlufiNetwork
import com.torronex.app.ui.adddevicescene.addbluefi.addprogresswithoutmesh.AddBlueFiProgressWithoutMeshFragment
import device.setup.ProvisionEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.hub.HubServer
import stub.mqtt.DeviceCloudLink
import java.time.Duration
import testing.awaitTrue

/**
 * A BluFi device without mesh (IR remote, smart lock) found by its BLE name takes the Wi-Fi
 * settings chosen on the BluFi screen over BluFi, joins, comes up at the IoT broker and is stored
 * once it answered there.
 */
@RunWith(RobolectricTestRunner::class)
class AddBlueFiWithoutMeshTest {
    private val fixture = AddDeviceFixture()
    private var bulb: HubServer? = null
    private var link: DeviceCloudLink? = null
    private val joined = mutableListOf<String>()

    @Before
    fun setUp() {
        fixture.start()
        fixture.radiosOn()
        fixture.joinWifi("HomeNet")
        fixture.startBroker()
        // once it joined, the device is on the network: at the broker, answering for its id
        BlufiNetwork.addJoinListener { address, ssid, password ->
            joined += "$ssid/$password"
            val id = address.replace(":", "").toLong(16)
            bulb = HubServer.start(0, 0, 0).setIdentity(id, 2)
            link = DeviceCloudLink.start(bulb!!, fixture.broker!!.port)
        }
    }

    @After
    fun tearDown() {
        BlufiNetwork.clear()
        link?.stop()
        bulb?.stop()
        fixture.stop()
    }

    @Test
    fun deviceTakesTheSettingsOverBluFiAndIsStoredOnceItAnswers() {
        // the app's start reads the network the phone is on
        fixture.io { fixture.dataManager.rescanWifi() }
        fixture.advertise("myHue_0002", "A4:C1:38:00:00:02")
        val progress = fixture.connectOverBlueFi("HomeNet", "wifi-pass", ignoreMesh = true)
            as AddBlueFiProgressWithoutMeshFragment
        assertEquals("wifi-pass", PrefsCache.getInstance().ssidList.single { it.ssid == "HomeNet" }.password)

        // the scan window (4 s of the app's clock) ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertTrue(awaitTrue(30_000) { progress.viewModel.devices.singleOrNull()?.event == ProvisionEvent.ADD_DEVICE_SUCCESS })
        assertEquals(listOf("HomeNet/wifi-pass"), joined)
        val stored = fixture.storedDevices().single()
        assertEquals(0xA4C138000002L, stored.physicID)
        assertEquals(2L, stored.typeNumber)
        assertEquals("HomeNet", stored.wifiSSID)
        assertEquals(fixture.group.id, stored.groupID)
    }
}
