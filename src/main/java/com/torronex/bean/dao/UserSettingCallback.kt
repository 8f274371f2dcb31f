/*
 * Saves the user setting returned by the server into the local database on success; an error
 * stores nothing.
 */
package com.torronex.bean.dao

import app.common.runSafely
import com.torronex.bean.UserSetting
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService

class UserSettingCallback : HueService.ResponseCallback<UserSetting?> {
    override fun onError(code: ServiceErrorType, msg: String?) {}
    override fun onSuccess(setting: UserSetting?) {
        runSafely(InsertUserSettingTask(setting))
    }
}
