/*
 * Loads the first location stored for a zone into the ref; an empty result makes the index access
 * throw.
 */
package com.torronex.bean.dao

import com.torronex.bean.Location
import kotlin.jvm.internal.Ref

internal class LoadLocationTask(
    private val location: Ref.ObjectRef<Location?>,
    private val zoneId: String
) : () -> Unit {
    override fun invoke() {
        location.element = AppDatabase.database.getHistoryDao().getByZoneId(zoneId)[0]
    }
}
