/*
 * Deferred task that copies every stored location into a mutable list and places that list in the
 * holder.
 */
package com.torronex.bean.dao

import com.torronex.bean.Location
import kotlin.jvm.internal.Ref

internal fun DataManager.getAllLocationsTask(
    locations: Ref.ObjectRef<List<Location>>
): () -> Unit = {
    locations.element = AppDatabase.database.getHistoryDao().getAll().toMutableList()
}
