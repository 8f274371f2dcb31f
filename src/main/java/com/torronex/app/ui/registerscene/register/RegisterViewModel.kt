/*
 * Sends a registration request for an email or phone user through the base class's database
 * service and turns its callback into a RegisterEvent for listeners.
 */
package com.torronex.app.ui.registerscene.register

import api.HueService
import com.torronex.bean.User
import device.setup.ContactType
import com.torronex.hueservice.bean.ServiceErrorType
import app.ui.base2.BaseViewModel

class RegisterViewModel : BaseViewModel() {

    fun registerEmail(user: User) {
        database.registerEmailAccount(user, object: HueService.ResponseCallback<User> {
            // The response body is ignored. The submitted user, tagged with the email login type
            // code, is what Success carries.
            override fun onSuccess(response: User?) {
                user.loginType = ContactType.EMAIL.code
                sendEvent(RegisterEvent.Success(user))
            }

            // Only the error code is forwarded, and the message is dropped.
            override fun onError(code: ServiceErrorType, message: String?) {
                sendEvent(RegisterEvent.Failure(code))
            }
        })
    }

    fun registerPhone(user: User) {
        database.registerPhoneAccount(user, object: HueService.ResponseCallback<User> {
            override fun onSuccess(response: User?) {
                // Same as the email path, but tagged with the phone number login type code.
                user.loginType = ContactType.PHONE_NUMBER.code


                sendEvent(RegisterEvent.Success(user))
            }

            override fun onError(code: ServiceErrorType, message: String?) {
                sendEvent(RegisterEvent.Failure(code))
            }
        })
    }

}
