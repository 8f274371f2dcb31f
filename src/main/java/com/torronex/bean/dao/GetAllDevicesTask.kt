/*
 * Deferred task that loads every device from the local database into the shared holder when it
 * runs.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import kotlin.jvm.internal.Ref

internal fun DataManager.getAllDevicesTask(
    devices: Ref.ObjectRef<List<Device>?>
): () -> Unit = {
    // Get from database
    devices.element = AppDatabase.database.getResourceDao().getAll()
}
