/*
 * Handles the server reply to a zone request by marking the shared flag as changed and inserting
 * the returned zones into the local database. Errors change nothing.
 */
package com.torronex.bean.dao

import app.common.runSafely
import api.HueService
import com.torronex.bean.Zone
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class ZonesCallback(
    private val changed: Ref.BooleanRef,
    private val zones: List<Zone>
) : HueService.ResponseCallback<Any> {

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        saveZones(result as List<Zone>)
    }

    override fun onError(type: ServiceErrorType?, message: String?) {
        // No action on error
    }

    private fun saveZones(zoneList: List<Zone>) {
        runSafely {
            // The flag is set before the insert, so it is already true when the insert runs.
            changed.element = true
            AppDatabase.database.getMappingDao().insertAll(zoneList)
        }
    }
}
