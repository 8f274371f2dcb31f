/*
 * Hands one device's on/off request to database.setDeviceOnOff on the IO dispatcher. It then
 * recomputes on the main thread whether any device in devices is both online and
 * onStatusInOtherState, and stores that in _anyOnline.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.turnOnOffDeviceCoroutine(device: Device, isOn: Boolean) {
    withContext(Dispatchers.IO) {
        database.setDeviceOnOff(device, isOn)
        Handler(Looper.getMainLooper()).post {
            val anyOnline =
                devices.any { the -> the.onStatusInOtherState && the.isOnline }
            _anyOnline.value = anyOnline
        }
    }
}
