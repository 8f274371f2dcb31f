package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Device
import com.torronex.bean.Zone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies the brightness level of a device within a zone on the IO dispatcher.
 */
internal suspend fun HomeViewModel.changeBrightnessZone(zone: Zone, device: Device, level: Int) {
    withContext(Dispatchers.IO) {
        // The caller suspends until the zone's device has been updated with the level.
        database.setZoneDeviceColor(zone, device, level)
    }
}
