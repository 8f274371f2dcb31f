/*
 * Starts a login by the user's loginType: the email code goes to loginHueV2 with
 * EmailLoginCallback, any other code to loginPhoneNumber with PhoneLoginCallback, both sharing
 * dataManager and the result callback.
 */
package com.torronex.bean.dao

import api.HueService
import com.torronex.bean.User
import device.setup.ContactType
import callback.LoginResultCallback as LoginCallback

class LoginTask(
    private val user: User,
    private val dataManager: DataManager,
    private val callback: LoginCallback
) : Function0<Unit> {

    override fun invoke() {
        if (user.loginType == ContactType.EMAIL.code) {
            HueService.getInstance().loginHueV2(user, EmailLoginCallback(dataManager, user, callback))
        } else {
            HueService.getInstance().loginPhoneNumber(user, PhoneLoginCallback(dataManager, user, callback))
        }
    }
}
