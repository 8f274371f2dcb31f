/*
 * Handles a model-subscription status reply for a device being added. It looks up the entry whose
 * address matches the reply's element address. On a success code it increments the entry's
 * attempts and passes it back to the view model's add-device step. On any other code it marks the
 * entry SETTING_GROUP_FAIL and posts an Idle event to the main thread.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.core.message.config.ConfigStatus
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import devicesetup.DeviceUpdate
import device.setup.ProvisionEvent

internal class ConfigGroupResponseLambda(
    private val event: Event<String>,
    private val viewModel: ZalvaNiaProgressViewModel,
) {
    operator fun invoke() {
        // Both casts throw if the event is not a status notification that carries a subscription
        // status.
        val notificationEvent: StatusNotificationEvent = event as StatusNotificationEvent
        val meshMessage = notificationEvent.notificationMessage.statusMessage as ModelSubscriptionStatusMessage
        val device: DeviceUpdate? = viewModel.findNodeByAddressProxy(meshMessage.elementAddress)
        // Replies for an address with no matching entry are ignored.
        device?.let {
            if (meshMessage.status == ConfigStatus.SUCCESS.code) {
                it.incrementAttempts()
                viewModel.startAddDeviceProxy(device)
            } else {
                it.state = ProvisionEvent.SETTING_GROUP_FAIL
                Handler(Looper.getMainLooper()).post(GroupSettingFailRunnable(viewModel))
            }
        }
    }
}
