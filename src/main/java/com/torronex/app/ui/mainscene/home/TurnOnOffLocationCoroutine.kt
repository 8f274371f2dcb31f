/*
 * Switches all devices through database.turnAllDevicesOnOff on the IO dispatcher, then posts a
 * Refreshing event on the main thread.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.turnOnOffLocationCoroutine(isOn: Boolean) {
    withContext(Dispatchers.IO) {
        // A null _groupWrappers value is replaced by an empty list rather than skipping the call.
        database.turnAllDevicesOnOff(isOn, _groupWrappers.value ?: arrayListOf())
        Handler(Looper.getMainLooper()).post {
            sendEvent(SceneState.Refreshing)
        }
    }
}
