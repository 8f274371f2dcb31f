/*
 * Callback for schedule creation. It hands the returned schedule to result and stores the
 * schedule, its conditions and its actions in separate DAOs.
 */
package com.torronex.bean.dao

import api.HueService
import com.torronex.bean.Schedule
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

internal fun DataManager.saveScheduleCallback(
    result: Ref.ObjectRef<Schedule?>
) = object : HueService.ResponseCallback<Schedule> {
    override fun onSuccess(data: Schedule?) {
        // A null response leaves result untouched and writes nothing.
        data?.let {
            // result is set before the inserts. There is no runSafely here, so an insert failure
            // propagates out of onSuccess.
            result.element = data

            // Insert schedule
            AppDatabase.database.getNetworkDao().insert(it)

            // Insert conditions
            if (!it.conditions.isNullOrEmpty()) {
                // Null or empty lists are skipped, so insertAll never runs with nothing to insert.
                AppDatabase.database.getRuleDao().insertAll(it.conditions!!)
            }

            // Insert actions
            if (!it.listAction.isNullOrEmpty()) {
                AppDatabase.database.getSceneDao().insertAll(it.listAction!!)
            }
        }
    }

    override fun onError(code: ServiceErrorType, errorMessage: String?) { }
}
