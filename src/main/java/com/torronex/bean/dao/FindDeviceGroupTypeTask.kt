/*
 * Looks up device group types by id and stores the first one in the result reference, leaving the
 * reference untouched when the list is empty.
 */
package com.torronex.bean.dao

import com.torronex.bean.DeviceGroupType
import kotlin.jvm.internal.Ref

internal class FindDeviceGroupTypeTask(
    private val id: String,
    private val result: Ref.ObjectRef<DeviceGroupType?>
) : () -> Unit {
    override fun invoke() {
        val groupTypes = AppDatabase.database.getLightDao().getDeviceGroupTypes(id)
        if (groupTypes.isNotEmpty()) {
            result.element = groupTypes[0]
        }
    }
}
