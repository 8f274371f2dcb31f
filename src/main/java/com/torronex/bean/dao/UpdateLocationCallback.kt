package com.torronex.bean.dao

import api.HueService
import app.location.event.LocationEvent
import com.torronex.bean.Location
import com.torronex.hueservice.bean.ServiceErrorType
import eventbus.EventBus2
import kotlin.jvm.internal.Ref

/**
 * On success the location's groups and schedule row are removed, then the location itself.
 * LocationSelected is posted last.
 */
class UpdateLocationCallback(
    private val success: Ref.BooleanRef,
    private val dataManager: DataManager,
    private val location: Location
) : HueService.ResponseCallback<Void> {

    /**
     * The response body is unused. The local location is what gets stored.
     */
    override fun onSuccess(result: Void?) {
        success.element = true

        // Delete all groups in location
        dataManager.deleteGroupsInLocation(location)

        // Delete schedule
        AppDatabase.database.getScheduleDao().deleteById(location.id)

        // Delete location
        AppDatabase.database.getHistoryDao().delete(location)

        // Notify update location info
        EventBus2.post(LocationEvent.LocationSelected(location.id))

    }

    override fun onError(code: ServiceErrorType, errorMessage: String?) {
        success.element = false
    }
}
