/*
 * Records a successful key bind on the entry that matches the bound device's UUID. It sets
 * BIND_SUCCESS, marks the node info as bound, posts Idle to the main thread, then passes the entry
 * to the add-device step. Unknown UUIDs are ignored.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.foundation.event.BindingEvent
import devicesetup.DeviceUpdate
import device.setup.ProvisionEvent

internal class KeyBindSuccessLambda(
    private val event: BindingEvent,
    private val viewModel: ZalvaNiaProgressViewModel,
) {
    operator fun invoke() {
        val bindingDevice = event.bindingDevice
        val deviceInfo: DeviceUpdate? = viewModel.findNodeByUuidProxy(event.bindingDevice.deviceUUID)
        if (deviceInfo != null) {
            deviceInfo.state = ProvisionEvent.BIND_SUCCESS
            deviceInfo.nodeInfo?.let {
                it.bound = true
            }

            // Composition data is copied only when the bind was not a default bind.
            if (!bindingDevice.isDefaultBound) {
                deviceInfo.nodeInfo?.let {
                    it.compositionData = bindingDevice.compositionData
                }
            }

            Handler(Looper.getMainLooper()).post(KeyBindRunnable(viewModel))
            viewModel.startAddDeviceProxy(deviceInfo)
        }
    }
}
