/*
 * Deferred task that writes the given zone over its stored row in the mapping DAO.
 */
package com.torronex.bean.dao

import com.torronex.bean.Zone

fun DataManager.updateZoneTask(
    zone: Zone
): () -> Unit = {
    AppDatabase.database.getMappingDao().update(zone)
}
