/*
 * Finds zones that match both zoneId and zoneAddress and stores the first one in the caller's
 * result reference.
 */
package com.torronex.bean.dao

import com.torronex.bean.Zone
import kotlin.jvm.internal.Ref

class FindZoneTask(
    private val zoneId: String,
    private val zoneAddress: Int,
    private val result: Ref.ObjectRef<Zone?>
) : () -> Unit {

    override fun invoke() {
        val zones = AppDatabase.database.getMappingDao().findZones(zoneId, zoneAddress)
        // With no match, result is left unchanged.
        if (zones.isNotEmpty()) {
            result.element = zones[0]
        }
    }
}
