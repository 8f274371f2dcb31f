/*
 * Marks the shared success flag, removes the group's rows from the network, resource and schedule
 * DAOs, then announces the deletion as a GroupDeletedEvent.
 */
package com.torronex.bean.dao

import android.os.Handler
import android.os.Looper
import eventbus.EventBus2
import com.torronex.bean.Group
import groupevent.GroupEvent
import kotlin.jvm.internal.Ref

class GroupDeleteTask(
    private val success: Ref.BooleanRef,
    private val group: Group
) : Function0<Unit> {

    private fun postGroupUpdate(group: Group) {
        val ids = arrayListOf(group.id)
        EventBus2.post(GroupEvent.GroupDeletedEvent(ids))
    }

    override fun invoke() {
        // The flag is set before the deletes, so it already reads true if any of them throws.
        success.element = true
        AppDatabase.database.getNetworkDao().deleteByAutomationId(group.id)
        AppDatabase.database.getResourceDao().deleteById(group.id)
        AppDatabase.database.getScheduleDao().delete(group)
        // Posting through a Handler on the main looper delivers the event on the main thread
        // whatever thread runs this task.
        Handler(Looper.getMainLooper()).post { postGroupUpdate(group) }
    }
}
