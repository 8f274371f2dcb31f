/*
 * Outcomes of a registration request: the registered user, or a service error type.
 */
package com.torronex.app.ui.registerscene.register

import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType

sealed class RegisterEvent{
    class Success(val user: User): RegisterEvent()
    class Failure(val code: ServiceErrorType): RegisterEvent()

}
