/*
 * Adds a mesh light in full against a simulated mesh. A ZalvaNiaViewModel built on its own
 * supplies the default room, which is passed as JSON under GROUP_INFO to a
 * ZalvaNiaProgressFragment added straight into a bare activity. The test then polls that
 * fragment's view model until its only node reaches a final ProvisionEvent. It checks the stored
 * device, the node's subscriptions and the app's mesh info, or, for a light another account holds,
 * that nothing changed. tearDown clears the simulated mesh and the MeshService instance before
 * stopping the fixture, so no node or mesh state carries into the next test.
 */
package com.torronex.app.ui.adddevicescene

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.attrs.ApplicationHolder
import app.common.JsonHelper
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.telink.ble.mesh.util.Arrays
import com.torronex.app.ui.adddevicescene.zalvania.progress.ZalvaNiaProgressFragment
import device.setup.ProvisionEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zalvania.ZalvaNiaViewModel
import testing.awaitTrue

/**
 * A mesh light in pairing mode is found, provisioned, bound, subscribed to the room's group
 * address and stored, from the room chosen on the first screen to the device in Room and the
 * account.
 */
@RunWith(RobolectricTestRunner::class)
class AddMeshDeviceTest {
    /**
     * A new fixture for each test instance.
     */
    private val fixture = AddDeviceFixture()

    @Before
    fun setUp() {
        fixture.start()
    }

    @After
    fun tearDown() {
        SimulatedMesh.clear()
        MeshService.getInstance().clear()
        fixture.stop()
    }

    @Test
    fun lightIsProvisionedBoundGroupedAndStored() {
        // a CCT light (its UUID: its MAC, then its product code)
        val uuid = Arrays.hexToBytes("A4C138000001" + "50126B657964396B3471")
        // The MAC given here is the same twelve hex digits that begin the UUID.
        val light = SimulatedMesh.addUnprovisionedNode("A4:C1:38:00:00:01", uuid, 0x0101, 2)

        // Built directly, with no screen, only to load rooms and hubs and pick the defaults that
        // the first screen would pass on.
        val first = ZalvaNiaViewModel()
        // selectedGroup is read only after both lists have loaded.
        assertTrue(awaitTrue { first.groupList.value != null && first.deviceList.value != null })
        // Serialised with the app's own Gson, in the form the progress screen reads back.
        val args = bundleOf("GROUP_INFO" to JsonHelper.gson.toJson(first.selectedGroup))
        // index 0 of the hub list is "no hub", whose all-zero id is not passed on
        assertEquals("00000000-0000-0000-0000-000000000000", first.selectedDevice!!.id)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val progress = ZalvaNiaProgressFragment().apply { arguments = args }
        // commitNow attaches the fragment at once, so that its view model can be read on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, progress).commitNow()
        val viewModel = progress.viewModel

        // singleOrNull requires exactly one node; the long wait covers finding, provisioning,
        // binding and subscribing in turn.
        assertTrue(awaitTrue(40_000) { viewModel.getNodes().singleOrNull()?.state == ProvisionEvent.ADD_DEVICE_SUCCESS })
        val stored = fixture.storedDevices().single()
        assertEquals(light.unicastAddress, stored.meshAddress)
        assertEquals(10009L, stored.typeNumber)
        // The physic id is the MAC read as a number: A4:C1:38:00:00:01 gives 0xA4C138000001.
        assertEquals(0xA4C138000001L, stored.physicID)
        assertEquals(fixture.group.id, stored.groupID)
        // getProgressStep() is read here as the room's group address.
        val groupAddress = viewModel.getProgressStep()
        // In Bluetooth Mesh, group addresses start at 0xC000.
        assertTrue(groupAddress >= 0xC000)
        assertTrue(light.subscriptions.contains(groupAddress))
        // the mesh the app keeps (and stores) now holds the node
        assertTrue(awaitTrue { ApplicationHolder.application.meshInfo!!.nodes.any { it?.meshAddress == light.unicastAddress } })
    }

    @Test
    fun lightHeldByAnotherAccountIsLeftAlone() {
        // The light's physic id, the MAC 0xA4C138000002 read as a number, is marked as held by
        // another account before it is found.
        fixture.ownedElsewhere(0xA4C138000002L)
        val uuid = Arrays.hexToBytes("A4C138000002" + "50126B657964396B3471")
        val light = SimulatedMesh.addUnprovisionedNode("A4:C1:38:00:00:02", uuid, 0x0101, 2)

        val first = ZalvaNiaViewModel()
        assertTrue(awaitTrue { first.groupList.value != null && first.deviceList.value != null })
        val args = bundleOf("GROUP_INFO" to JsonHelper.gson.toJson(first.selectedGroup))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val progress = ZalvaNiaProgressFragment().apply { arguments = args }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, progress).commitNow()

        assertTrue(awaitTrue(40_000) { progress.viewModel.getNodes().singleOrNull()?.state == ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT })
        // The node was never provisioned and no device was stored.
        assertFalse(light.isProvisioned)
        assertTrue(fixture.storedDevices().isEmpty())
    }
}
