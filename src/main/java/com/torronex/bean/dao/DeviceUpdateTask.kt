/*
 * Builds a PasswordReset from the new password, confirmation code and phone number, and asks
 * HueService to reset the password by phone number.
 */
package com.torronex.bean.dao

import api.HueService
import com.torronex.bean.serviceonly.PasswordReset
import com.torronex.hueservice.bean.ServiceErrorType

class DeviceUpdateTask(
    private val password: String,
    private val confirmationCode: String,
    private val phoneNumber: String,
    private val onSuccess: Function0<Unit>,
    private val onError: Function1<ServiceErrorType, Unit>
) : Function0<Unit> {

    override fun invoke() {
        val passwordReset = PasswordReset()
        passwordReset.password = password
        passwordReset.confirmationCode = confirmationCode
        passwordReset.phoneNumber = phoneNumber
        // CompletionCallback routes the service outcome to onSuccess or onError, each run through
        // runSafely, with only the error type passed to onError.
        val callback = CompletionCallback(onSuccess, onError)
        HueService.getInstance().resetPasswordByPhoneNumber(passwordReset, callback)
    }
}
