/*
 * Parses a JSON reply from the hub and moves the device's setup state on. A success reply sends
 * the device on to the cloud step. A failed reply marks it failed, resets the progress screen to
 * idle and moves to the next pending device.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.os.Handler
import android.os.Looper
import app.common.JsonHelper
import app.common.runSafely
import hub.HubResponse
import devicesetup.DeviceUpdate
import device.setup.ProvisionEvent
import mesh.command.MeshResponseParser

/**
 * Message callback from Hub.
 */
class HubMessageCallback(
    private val deviceUpdate: DeviceUpdate,
    private val viewModel: ZalvaNiaProgressViewModel
) {
    fun onHubMessage(responseHandler: MeshResponseParser?, message: String?) {
        // Anything thrown while parsing or handling goes to runSafely. A response that is null or
        // not valid is ignored and leaves the state unchanged.
        runSafely {
            val response = JsonHelper.gson.fromJson<HubResponse>(
                message,
                HubResponse::class.java
            )
            if (response != null && response.isValid()
            ) {
                if (response.isSuccess()) {
                    /* success response */
                    deviceUpdate.setState(ProvisionEvent.SEND_ADD_DEVICE_TO_HUB_SUCCESS)
                    viewModel.addDeviceToCloudProxy(deviceUpdate)
                } else {
                    /* failed response */
                    deviceUpdate.setState(ProvisionEvent.SEND_ADD_DEVICE_TO_HUB_FAILED)
                    // The idle event is posted to the main looper, so observers may get it after
                    // provisionFirstPendingProxy has already started.
                    Handler(Looper.getMainLooper()).post {
                        viewModel.sendEvent(BleMeshProgress.Idle)
                    }
                    viewModel.provisionFirstPendingProxy()
                }
            }
        }
    }
}
