/*
 * Creates a default user setting, with a fresh id and every notification flag enabled, and stores
 * it on the server when online or straight in the local database when offline.
 */
package com.torronex.bean.dao

import app.common.generateUuid
import com.torronex.bean.User
import com.torronex.bean.UserSetting
import api.HueService
import network.NetworkUtils

internal class CreateUserSettingTask(private val user: User) : () -> Unit {
    override fun invoke() {
        val setting = UserSetting()
        setting.id = generateUuid()
        setting.userID = user.id
        setting.icon = "NULL"
        setting.notificationEnable = true
        setting.notificationEnableFeature = true
        setting.notificationEnableSchedule = true
        setting.notificationEnablePromotion = true
        setting.notificationEnableEffect = true
        setting.notificationEnableFirmware = true
        // When online, only UserSettingCallback writes the server's reply locally, so a server
        // error stores nothing.
        if (NetworkUtils.isNetworkAvailable()) {
            HueService.getInstance().createUserSettings(user, setting, UserSettingCallback())
        } else {
            AppDatabase.database.getElementDao().insert(setting)
        }
    }
}
