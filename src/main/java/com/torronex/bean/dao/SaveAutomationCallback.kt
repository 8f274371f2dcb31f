/*
 * Callback for saving an automation. It marks success and stores the returned automation in the
 * sensor DAO.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.bean.Automation
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

fun DataManager.saveAutomationCallback(
    success: Ref.BooleanRef
) = object : HueService.ResponseCallback<Automation> {
    override fun onSuccess(data: Automation?) {
        runSafely {
            // A null response writes nothing and leaves success unchanged.
            data?.let {
                // The flag is set before the insert, so it still reports success if the insert
                // fails inside runSafely.
                success.element = true
                // Insert Automation
                AppDatabase.database.getSensorDao().insert(it)
            }
        }
    }

    override fun onError(code: ServiceErrorType, errorMessage: String?) { }
}
