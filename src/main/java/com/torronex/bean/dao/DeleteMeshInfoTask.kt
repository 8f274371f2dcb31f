/*
 * Deletes one phone mesh info row through the mesh DAO when invoked.
 */
package com.torronex.bean.dao

import com.torronex.bean.PhoneDeviceMeshInfo

internal class DeleteMeshInfoTask(private val info: PhoneDeviceMeshInfo) : () -> Unit {
    override fun invoke() {
        AppDatabase.database.getMeshDao().delete(info)
    }
}
