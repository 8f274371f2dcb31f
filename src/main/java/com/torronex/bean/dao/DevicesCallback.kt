/*
 * Stores a device list returned by the server in the local database and posts a change event for
 * the device this callback was built with.
 */
package com.torronex.bean.dao

import app.common.runSafely
import app.device.event.DeviceEvent
import eventbus.EventBus2
import com.torronex.bean.Device
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService

class DevicesCallback(
    private val device: Device
) : HueService.ResponseCallback<List<Device>> {

    override fun onSuccess(result: List<Device>?) {
        runSafely {
            result?.let { devices ->
                AppDatabase.database.getResourceDao().insertAll(devices)
            }
            // The event is posted even when the result is null and nothing was stored.
            EventBus2.post(DeviceEvent.DeviceChangedEvent(device))
        }
    }

    override fun onError(code: ServiceErrorType, message: String?) {
        // No action on error
    }
}
