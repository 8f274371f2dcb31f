/*
 * Handles a model subscription status reply by finding the tracked device at the reply's element
 * address. On a SUCCESS status, it increments the device's attempt count and resets its state. On
 * any other status, it marks SETTING_GROUP_FAIL and posts an idle UI state through the main
 * looper.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.core.message.config.ConfigStatus
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import device.setup.ProvisionEvent

/**
 * Handles the status response for group subscriptions and updates the state machine.
 */
internal class GroupSubscriptionStatusCoroutine(
    private val event: Event<String>,
    private val viewModel: ProvisionProgressViewModel
) {
    suspend fun run() {
        // The casts assume a StatusNotificationEvent that carries a
        // ModelSubscriptionStatusMessage, and any other type throws ClassCastException.
        val statusMessage = (event as StatusNotificationEvent).notificationMessage.statusMessage
        val message = statusMessage as ModelSubscriptionStatusMessage
        // Replies from addresses that match no tracked device are ignored.
        viewModel.findDeviceByAddress(message.elementAddress)?.let { deviceUpdate ->
            if (message.status == ConfigStatus.SUCCESS.code) {
                deviceUpdate.incrementAttempts()
                viewModel.resetDeviceStateFor(deviceUpdate)
            } else {
                deviceUpdate.setState(ProvisionEvent.SETTING_GROUP_FAIL)
                Handler(Looper.getMainLooper()).post(ShowErrorRunnable(viewModel))
            }
        }
    }
}
