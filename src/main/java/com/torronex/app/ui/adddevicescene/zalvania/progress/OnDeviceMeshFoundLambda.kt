/*
 * Suspends while DeviceMeshFoundLambda processes the scanned device on the IO dispatcher; that
 * lambda posts its own Idle event to the main looper.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import com.telink.ble.mesh.entity.AdvertisingDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnDeviceMeshFoundLambda(
    private val device: AdvertisingDevice,
    private val viewModel: ZalvaNiaProgressViewModel,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            DeviceMeshFoundLambda(device, viewModel).invoke()
        }
    }
}
