/*
 * Stores a relay's warmth for one index on the IO dispatcher. Only after that write does it post
 * Rs485RelayStateUpdater to the main looper, which recomputes anyOnline.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class Rs485RelayCoroutine(
    private val viewModel: HomeViewModel,
    private val isOn: Boolean,
    private val device: Device,
    private val index: Int,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.database.setDeviceWarmth(isOn, device, index)
            Handler(Looper.getMainLooper()).post(Rs485RelayStateUpdater(viewModel))
        }
    }
}
