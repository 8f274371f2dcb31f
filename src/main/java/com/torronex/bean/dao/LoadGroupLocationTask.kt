/*
 * Finds a group's location: the first getGroupsById row supplies a zone id, whose first
 * getByZoneId location goes into the ref.
 */
package com.torronex.bean.dao

import com.torronex.bean.Location
import kotlin.jvm.internal.Ref

internal class LoadGroupLocationTask(
    private val groupId: String,
    private val location: Ref.ObjectRef<Location?>
) : () -> Unit {
    override fun invoke() {
        val scheduleList = AppDatabase.database.getScheduleDao().getGroupsById(groupId)
        // An empty list or zone id at any step leaves the ref unchanged.
        if (scheduleList.isNotEmpty()) {
            val zoneId = scheduleList[0].locationID
            if (!zoneId.isNullOrEmpty()) {
                val loadedLocationList = AppDatabase.database.getHistoryDao().getByZoneId(zoneId)
                if (loadedLocationList.isNotEmpty()) {
                    location.element = loadedLocationList[0]
                }
            }
        }
    }
}
