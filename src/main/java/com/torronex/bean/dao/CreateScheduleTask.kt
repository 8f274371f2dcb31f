/*
 * Builds a deferred task that sets one action and one condition on a schedule, then asks
 * HueService to create it; saveScheduleCallback stores the returned schedule in result.
 */
package com.torronex.bean.dao

import api.HueService
import com.torronex.bean.Action
import com.torronex.bean.Condition
import com.torronex.bean.Schedule
import com.torronex.bean.User
import kotlin.jvm.internal.Ref

/**
 * The schedule is changed only when the returned lambda runs. If there is no current user, an
 * empty User is sent instead.
 */
fun DataManager.createScheduleTask(
    schedule: Schedule,
    action: Action,
    condition: Condition,
    result: Ref.ObjectRef<Schedule?>
): () -> Unit = {
    schedule.listAction = listOf(action)
    schedule.conditions = listOf(condition)

    HueService.getInstance().createSchedule(getCurrentUser()
            ?: User()
        , schedule
        , saveScheduleCallback(result))
}
