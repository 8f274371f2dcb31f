/*
 * Sends the given user to HueService.updateUser and hands the response straight to the caller's
 * callback.
 */
package com.torronex.bean.dao

import api.HueService
import com.torronex.bean.User

class UserStatusTask(
    private val user: User,
    private val callback: HueService.ResponseCallback<User>
) : Function0<Unit> {

    override fun invoke() {
        HueService.getInstance().updateUser(user, callback)
    }
}
