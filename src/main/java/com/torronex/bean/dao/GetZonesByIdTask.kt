/*
 * Deferred task that fills the holder with whatever zones the mapping DAO returns for the given
 * id.
 */
package com.torronex.bean.dao

import com.torronex.bean.Zone
import kotlin.jvm.internal.Ref

internal fun DataManager.getZonesByIdTask(
    zones: Ref.ObjectRef<List<Zone>?>,
    id: String
): () -> Unit = {
    // Get from database
    zones.element = AppDatabase.database.getMappingDao().getById(id)
}
