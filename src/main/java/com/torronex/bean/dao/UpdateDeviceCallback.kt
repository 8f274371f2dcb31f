/*
 * Service callback for a device update. On success it stores the locally held device state through
 * UpdateDeviceTask under runSafely and ignores the returned list. Errors are dropped.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService
import app.common.runSafely

internal class UpdateDeviceCallback(private val device: Device) : HueService.ResponseCallback<List<Device>> {
    override fun onSuccess(data: List<Device>?) {
        runSafely(UpdateDeviceTask(device))
    }

    override fun onError(code: ServiceErrorType, response: String?) {
    }
}
