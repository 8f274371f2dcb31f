/*
 * Inserts a user setting into the local database, doing nothing when it is null.
 */
package com.torronex.bean.dao

import com.torronex.bean.UserSetting

internal class InsertUserSettingTask(private val setting: UserSetting?) : () -> Unit {
    override fun invoke() {
        if (setting != null) {
            AppDatabase.database.getElementDao().insert(setting)
        }
    }
}
