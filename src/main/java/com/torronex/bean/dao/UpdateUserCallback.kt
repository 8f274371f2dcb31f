/*
 * Callback for a user update that copies the returned profile fields onto the local user and
 * stores that user in the model DAO.
 */
package com.torronex.bean.dao

import api.HueService
import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

internal fun DataManager.updateUserCallback(
    target: User,
    success: Ref.BooleanRef
) = object : HueService.ResponseCallback<User> {
    override fun onSuccess(data: User?) {
        // Only firstName, lastName, avatarUrl and phone are copied; other fields of target keep
        // their values. A null response changes nothing, including success.
        data?.let {
            target.firstName = it.firstName
            target.lastName = it.lastName
            target.avatarUrl = it.avatarUrl
            target.phone = it.phone

            AppDatabase.database.getModelDao().update(target)
            // The flag is set after the update, so it stays unset if the update throws; nothing
            // here catches that.
            success.element = true
        }
    }

    override fun onError(code: ServiceErrorType, errorMessage: String?) {
        success.element = false
    }
}
