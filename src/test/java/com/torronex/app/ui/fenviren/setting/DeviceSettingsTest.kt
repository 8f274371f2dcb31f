/*
 * Checks a device's settings sheet against data stored before each test: a home, a room in it, a
 * firmware version and a device that refers to all three. SettingViewModel loads the device by id
 * and fills its fields. Renaming must then both emit a DeviceNameChanged event and change the
 * stored device.
 */
package com.torronex.app.ui.fenviren.setting

import com.torronex.bean.Device
import com.torronex.bean.FirmwareVersion
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.bean.dao.AppDatabase
import control.ControlRig
import testing.awaitTrue
import control.nextEvent
import testing.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A device's settings sheet shows its details and renames it on the account and here. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {
    private val rig = ControlRig()

    @Before
    fun setUp() {
        rig.start()
        // Rows are written off the main thread, through the DAOs as they are named here.
        offMain {
            AppDatabase.database.getHistoryDao().insert(Location().apply { id = "home"; name = "Home" })
            AppDatabase.database.getScheduleDao().insertAll(listOf(Group().apply { id = "hall"; name = "Hall"; locationID = "home" }))
            AppDatabase.database.getUserDao().insertAll(listOf(FirmwareVersion().apply { id = "fw"; majorVersion = 1; minorVersion = 2; patchVersion = 3 }))
        }
        // The device refers to the room by groupID and to the version by firmwareID, which is how
        // the sheet reaches Home, Hall and 1.2.3.
        rig.store(Device().apply {
            id = "switch"; name = "Switch"; typeNumber = 10000; groupID = "hall"; macAddress = "A4:C1:38:00:00:01"; firmwareID = "fw"
        })
    }

    @After
    fun tearDown() = rig.stop()

    @Test
    fun sheetShowsTheDeviceAndRenamesIt() {
        val viewModel = SettingViewModel()
        viewModel.loadDevice("switch")
        // Loading completes asynchronously, so the other fields are read only once the device is
        // set.
        assertTrue(awaitTrue { viewModel.device.value != null })
        assertEquals("Switch", viewModel.deviceName.value)
        assertEquals("A4:C1:38:00:00:01", viewModel.macAddress.value)
        // contains is used because these fields can hold more text than the name alone.
        assertTrue(viewModel.location.value!!.contains("Home"))
        assertTrue(viewModel.group.value!!.contains("Hall"))
        // Major 1, minor 2 and patch 3 appear as "1.2.3".
        assertTrue(viewModel.version.value!!.contains("1.2.3"))

        viewModel.changeDeviceName("Porch switch")

        // nextEvent takes the view model's next event, which must be the rename with the new name.
        assertEquals("Porch switch", (viewModel.nextEvent() as SettingEvent.DeviceNameChanged).deviceName)
        // The stored row carries the new name as well.
        assertEquals("Porch switch", rig.stored("switch").name)
    }
}
