/*
 * After the server confirms a schedule deletion, removes the schedule's scenes, its rules and the
 * schedule row from the local database. Errors are ignored, so the local rows stay.
 */
package com.torronex.bean.dao

import app.common.runSafely
import com.torronex.bean.Schedule
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService

class DeleteScheduleCallback(
    private val schedule: Schedule
) : HueService.ResponseCallback<Void> {

    override fun onSuccess(result: Void?) {
        runSafely {
            // Scenes and rules are found by the schedule's id, and they are removed before the
            // schedule row itself.
            AppDatabase.database.getSceneDao().deleteBySceneId(schedule.id)
            AppDatabase.database.getRuleDao().deleteByAutomationId(schedule.id)
            AppDatabase.database.getNetworkDao().delete(schedule)
        }
    }

    override fun onError(code: ServiceErrorType, message: String?) {
        // No action on error
    }
}
