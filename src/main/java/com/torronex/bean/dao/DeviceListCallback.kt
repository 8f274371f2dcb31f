/*
 * Stores a device list returned by the server: on success every device is inserted through the
 * resource DAO, and a null list writes nothing.
 */
package com.torronex.bean.dao

import app.common.runSafely
import com.torronex.bean.Device
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService

class DeviceListCallback : HueService.ResponseCallback<List<Device>> {

    override fun onSuccess(result: List<Device>?) {
        runSafely {
            result?.let { devices ->
                AppDatabase.database.getResourceDao().insertAll(devices)
            }
        }
    }

    override fun onError(code: ServiceErrorType, message: String?) {
        // No action on error
    }
}
