package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import com.telink.ble.mesh.entity.AdvertisingDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Executes the actual device advertisement handling on the IO dispatcher.
 */
internal class DeviceFoundCoroutine(
    private val device: AdvertisingDevice,
    private val viewModel: ProvisionProgressViewModel
) {
    /**
     * Runs advertisement parsing on the IO dispatcher; the caller suspends until it finishes.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        DeviceFoundHandlerCoroutine(device, viewModel).run()
    }
}
