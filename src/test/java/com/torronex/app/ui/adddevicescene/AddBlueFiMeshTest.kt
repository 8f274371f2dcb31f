package com.torronex.app.ui.adddevicescene

import android.os.Looper
import app.attrs.ApplicationHolder
import blufi.espressif.BlufiNetwork
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.telink.ble.mesh.foundation.SimulatedNode
import com.telink.ble.mesh.util.Arrays
import com.torronex.app.ui.adddevicescene.addbluefi.addprogress.AddBlueFiProgressFragment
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
 * A BluFi Wi-Fi light takes the Wi-Fi settings over BluFi, then is provisioned into the mesh,
 * bound and subscribed to the room's group, answers at the IoT broker and is stored.
 */
@RunWith(RobolectricTestRunner::class)
class AddBlueFiMeshTest {
    private val fixture = AddDeviceFixture()
    /**
     * Null until the join listener runs, so the test reads node only after provisioning succeeded.
     */
    private var bulb: HubServer? = null
    private var link: DeviceCloudLink? = null
    private var node: SimulatedNode? = null

    @Before
    fun setUp() {
        fixture.start()
        fixture.radiosOn()
        fixture.joinWifi("HomeNet")
        fixture.startBroker()
        // once it joined, the light is in pairing mode on the mesh and online at the broker
        BlufiNetwork.addJoinListener { address, _, _ ->
            val mac = address.replace(":", "")
            node = SimulatedMesh.addUnprovisionedNode(address, Arrays.hexToBytes(mac + "50126B657964396B3471"), 0x0101, 2)
            // mac.toLong(16) gives 0xA4C138000003 here, the physicID the test asserts.
            bulb = HubServer.start(0, 0, 0).setIdentity(mac.toLong(16), 10009)
            link = DeviceCloudLink.start(bulb!!, fixture.broker!!.port)
        }
    }

    @After
    fun tearDown() {
        BlufiNetwork.clear()
        link?.stop()
        bulb?.stop()
        SimulatedMesh.clear()
        MeshService.getInstance().clear()
        fixture.stop()
    }

    @Test
    fun lightTakesTheSettingsJoinsTheMeshAndIsStored() {
        fixture.io { fixture.dataManager.rescanWifi() }
        fixture.advertise("myHue_0003", "A4:C1:38:00:00:03")
        // ignoreMesh = false makes the scene move on to the mesh progress screen; any other
        // fragment would fail this cast.
        val progress = fixture.connectOverBlueFi("HomeNet", "wifi-pass", ignoreMesh = false) as AddBlueFiProgressFragment
        // the BLE scan window (4 s of the app's clock) ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val viewModel = progress.viewModel
        val ok = awaitTrue(40_000) { viewModel.devicesLiveData.value?.singleOrNull()?.state == ProvisionEvent.ADD_DEVICE_SUCCESS }
        assertTrue(ok)
        val light = node!!
        val stored = fixture.storedDevices().single()
        assertEquals(0xA4C138000003L, stored.physicID)
        assertEquals(10009L, stored.typeNumber)
        assertEquals(light.unicastAddress, stored.meshAddress)
        assertEquals("HomeNet", stored.wifiSSID)
        assertEquals(fixture.group.id, stored.groupID)
        // The light must be subscribed to the room group's mesh address, taken from the view
        // model's chosen group.
        assertTrue(light.subscriptions.contains(viewModel.group!!.meshAddress))
        // Polled, since the node can reach the app's mesh info after the success event.
        assertTrue(awaitTrue { ApplicationHolder.application.meshInfo!!.nodes.any { it?.meshAddress == light.unicastAddress } })
    }
}
