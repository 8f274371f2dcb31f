/*
 * Queries devices by the status index and stores the first one in the reference. An empty result
 * leaves the reference unchanged.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import kotlin.jvm.internal.Ref

internal class QueryFirstDeviceTask(
    private val index: Int,
    private val result: Ref.ObjectRef<Device?>
) : () -> Unit {
    override fun invoke() {
        val list = AppDatabase.database.getResourceDao().getByStatus(index)
        if (list.isNotEmpty()) {
            result.element = list[0]
        }
    }
}
