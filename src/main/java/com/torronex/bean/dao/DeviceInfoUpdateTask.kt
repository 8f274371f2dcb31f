package com.torronex.bean.dao

import api.HueService
import com.torronex.bean.serviceonly.PasswordReset
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * Sends an email password reset built from the code and new password; CompletionCallback
 * routes the outcome to onSuccess or onError.
 */
class DeviceInfoUpdateTask(
    private val password: String,
    private val confirmationCode: String,
    private val email: String,
    private val onSuccess: Function0<Unit>,
    private val onError: Function1<ServiceErrorType, Unit>
) : Function0<Unit> {

    override fun invoke() {
        val passwordReset = PasswordReset()
        passwordReset.password = password
        passwordReset.confirmationCode = confirmationCode
        passwordReset.email = email
        val callback = CompletionCallback(onSuccess, onError)
        HueService.getInstance().resetPasswordByEmail(passwordReset, callback)
    }
}
