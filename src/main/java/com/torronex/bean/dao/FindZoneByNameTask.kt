/*
 * Deferred lookup that stores the first zone matching a name in result.
 */
package com.torronex.bean.dao

import com.torronex.bean.Zone
import kotlin.jvm.internal.Ref

internal fun DataManager.findZoneByNameTask(
    name: String,
    result: Ref.ObjectRef<Zone?>
): () -> Unit = {
    val zones = AppDatabase.database.getMappingDao().getByName(name)
    if (zones.isNotEmpty()) {
        // With several matches only the first is kept. With none, result keeps its prior value.
        result.element = zones[0]
    }
}
