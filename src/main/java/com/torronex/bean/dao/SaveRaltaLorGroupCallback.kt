/*
 * Callback for saving a RaltaLorGroupData link. On success it records the source and destination
 * switch IDs in the registry DAO; on error it clears the flag.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.bean.RaltaLorGroupData
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

fun DataManager.saveRaltaLorGroupCallback(
    data: RaltaLorGroupData, success: Ref.BooleanRef
) = object : HueService.ResponseCallback<Void?> {
    override fun onSuccess(result: Void?) {
        runSafely {
            // Save to database
            AppDatabase.database.getRegistryDao().apply {
                // Null switch IDs are passed as empty strings rather than skipped.
                updateValue(data.srcSwitchID ?: "", data.destSwitchID ?: "")
                // The flag is set after updateValue, so it stays unset if that call throws inside
                // runSafely.
                success.element = true
            }
        }
    }

    override fun onError(code: ServiceErrorType, errorMessage: String?) {
        success.element = false
    }
}
