/*
 * Handles the service's reply to a device status check. Each failing outcome follows one pattern:
 * set a ProvisionEvent state on the device, post an Idle event to the main looper, then call
 * bindFirstProvisioningFor. Only a non-null response whose status matches neither Added nor Owner
 * lets setup go on, by registering a location listener with the stored timestamp. Both callbacks
 * run their bodies inside runSafely.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.os.Handler
import android.os.Looper
import api.HueService
import app.common.runSafely
import com.torronex.bean.serviceonly.AddDeviceResult
import com.torronex.bean.serviceonly.StatusResponse
import com.torronex.hueservice.bean.ServiceErrorType
import device.setup.ProvisionEvent
import devicesetup.DeviceUpdate

internal class StatusCheckCallback(
    private val device: DeviceUpdate,
    private val viewModel: AddBlueFiProgressViewModel,
    private val timestamp: Long
) : HueService.ResponseCallback<StatusResponse> {
    override fun onError(code: ServiceErrorType, errorMessage: String?) {
        runSafely {
            device.state = ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
            Handler(Looper.getMainLooper()).post { viewModel.sendEvent(ProgressUiState.Idle) }
            viewModel.bindFirstProvisioningFor()
        }
    }

    override fun onSuccess(response: StatusResponse?) {
        runSafely {
            // Added leads to DEVICE_EXIST_OTHER_ACCOUNT and Owner to DEVICE_EXIST; neither one
            // reaches the location step.
            if (response != null) if (AddDeviceResult.Added.message == response.status) {
                device.state = ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT
                Handler(Looper.getMainLooper()).post { viewModel.sendEvent(ProgressUiState.Idle) }
                viewModel.bindFirstProvisioningFor()
            } else if (AddDeviceResult.Owner.message == response.status) {
                device.state = ProvisionEvent.DEVICE_EXIST
                Handler(Looper.getMainLooper()).post { viewModel.sendEvent(ProgressUiState.Idle) }
                viewModel.bindFirstProvisioningFor()
            } else {
                viewModel.registerLocationListener(timestamp, device)
            }
            else {
                // A null response is handled the same way as a service error.
                device.state = ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
                Handler(Looper.getMainLooper()).post { viewModel.sendEvent(ProgressUiState.Idle) }
                viewModel.bindFirstProvisioningFor()
            }
        }
    }
}
