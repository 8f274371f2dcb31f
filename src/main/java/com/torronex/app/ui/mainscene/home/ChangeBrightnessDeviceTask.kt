package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies the brightness level of a single device on the IO dispatcher.
 */
internal suspend fun HomeViewModel.changeBrightnessDevice(device: Device, level: Int) {
    // The caller suspends until this database write finishes on an IO thread.
    withContext(Dispatchers.IO) {
        database.computeChangedBrightnessDevice(device, level)
    }
}
