/*
 * On a successful location response, runs history and schedule DAO writes inside runSafely. Errors
 * are ignored.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.bean.Group
import com.torronex.bean.serviceonly.LocationBody
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * Location result callback
 */
internal class LocationResultCallback : HueService.ResponseCallback<LocationBody> {

    override fun onSuccess(location: LocationBody?) {
        runSafely({
            // A null body makes no database write.
            if (location != null) {
                // The history update runs before the group insert, so the location is written even
                // when it has no groups.
                AppDatabase.database.getHistoryDao().update(location)

                // Only the first group of the location is stored
                if (location.groups?.isNotEmpty() == true) {
                    AppDatabase.database.getScheduleDao().insert(location.groups!!.get(0))
                }
            }
        })
    }

    override fun onError(code: ServiceErrorType, message: String?) {

    }

}
