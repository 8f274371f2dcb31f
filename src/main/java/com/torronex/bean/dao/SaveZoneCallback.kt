/*
 * Callback for a zone save request that marks success and writes the returned zone over its local
 * row.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.bean.Zone
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

fun DataManager.saveZoneCallback(
    success: Ref.BooleanRef
) = object : HueService.ResponseCallback<Zone> {
    override fun onSuccess(data: Zone) {
        runSafely {
            // The flag is set before the update, so it reports success even if the update fails
            // inside runSafely.
            success.element = true
            AppDatabase.database.getMappingDao().update(data)
        }
    }

    override fun onError(type: ServiceErrorType?, errorMessage: String?) { }
}
