/*
 * Deletes a location through DeleteLocationViewModel and checks the account, the schedule store
 * and the simulated mesh afterwards. The rig signs an account in before each test and stops
 * everything after it. Office holds one mesh light on group 0xC001, and Home is the location
 * expected to remain.
 */
package com.torronex.app.ui.mainscene.home

import app.deletelocation.DeleteLocationViewModel
import app.deletelocation.DeleteOutcome
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.bean.dao.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitTrue
import testing.offMain

/** Deleting a location (DeleteLocationViewModel); adding one is in AddSheetTest. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val rig = HomeRig()

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() = rig.stop()

    @Test
    fun deletedLocationGoesFromTheAccountAndItsMeshLightsAreReset() {
        rig.location("Home")
        val office = rig.location("Office")
        val desk = rig.group(office, "Desk", meshAddress = 0xC001)
        rig.meshDevice(desk, "desk-lamp", "02:00:00:00:00:01")
        // The node object is kept so its provisioned flag can be read after the delete.
        val node = SimulatedMesh.nodeByMac("02:00:00:00:00:01")

        val vm = rig.model<DeleteLocationViewModel>()
        val events = vm.events()
        vm.updateLocationToDelete(office)
        vm.deleteLocation()
        // The wait is 20 s, longer than the other waits here, because the success event is
        // expected only after the mesh light has been reset as well.
        assertTrue(awaitTrue(20_000) { events.any { it is DeleteOutcome.DeleteOutcomeResult && it.success } })
        assertFalse(node.isProvisioned)
        assertEquals(listOf("Home"), offMain { rig.dm.allLocations }.map { it.name })
        assertTrue(offMain { AppDatabase.database.getScheduleDao().getByLocationId(office.id) }.isEmpty())

        // the account no longer has it: a second delete is refused
        val again = rig.model<DeleteLocationViewModel>()
        // The second view model has its own event list, so the failed outcome checked below can
        // only come from the second delete.
        val refused = again.events()
        again.updateLocationToDelete(office)
        again.deleteLocation()
        assertTrue(awaitTrue { refused.any { it is DeleteOutcome.DeleteOutcomeResult && !it.success } })
    }
}
