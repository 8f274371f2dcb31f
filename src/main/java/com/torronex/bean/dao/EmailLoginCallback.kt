package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.bean.User
import com.torronex.bean.serviceonly.TokenResponse
import com.torronex.hueservice.bean.ServiceErrorType
import device.setup.ContactType
import callback.LoginResultCallback as LoginCallback

class EmailLoginCallback(
    private val dataManager: DataManager,
    private val user: User,
    private val callback: LoginCallback
) : HueService.ResponseCallback<TokenResponse> {

    override fun onSuccess(tokenResponse: TokenResponse) {
        // A temporary password gets only a session key: the account must set a new password
        // (ForceChangePasswordFragment), so the user goes back without a token. The server names
        // no one here.
        if (tokenResponse.accessToken.isNullOrEmpty() && !tokenResponse.sessionKey.isNullOrEmpty()) {
            user.firstName = ""
            user.lastName = ""
            callback.onSuccess(user)
            return
        }
        // The contact type comes from the user's stored loginType. It is not assumed to be email.
        val contactType = ContactType.fromCode(user.loginType)
        dataManager.loginWithToken(contactType, tokenResponse, callback)
    }

    override fun onError(error: ServiceErrorType, value: String) {
        // Errors go through runSafely. The value string is not passed on.
        runSafely(EmailLoginErrorTask(callback, error))
    }
}
