/*
 * Writes one device's on/off state within a zone to the database on the IO dispatcher. Only after
 * that write does it post ZoneStateUpdater to the main looper so that anyOnline is recomputed.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import com.torronex.bean.Device
import com.torronex.bean.Zone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZoneCoroutine(
    private val viewModel: HomeViewModel,
    private val zone: Zone,
    private val device: Device,
    private val isOn: Boolean
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.database.setZoneDeviceState(zone, device, isOn)
            Handler(Looper.getMainLooper()).post(ZoneStateUpdater(viewModel))
        }
    }
}
