/*
 * Deletes a mesh info row: the server's reply when present, otherwise the local row it was given.
 */
package com.torronex.bean.dao

import com.torronex.bean.PhoneDeviceMeshInfo

internal class ReplaceMeshInfoTask(
    private val info: PhoneDeviceMeshInfo?,
    private val localInfo: PhoneDeviceMeshInfo
) : () -> Unit {
    override fun invoke() {
        if (info != null) {
            AppDatabase.database.getMeshDao().delete(info)
        } else {
            AppDatabase.database.getMeshDao().delete(localInfo)
        }
    }
}
