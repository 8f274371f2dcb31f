package com.torronex.app.ui.registerscene.login

import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * Outcomes of a login attempt, sent as events by LoginViewModel.
 */
sealed class LoginState {
    class LoginSuccess(private val user: User) : LoginState()

    class LoginError(val errorType: ServiceErrorType) : LoginState()

    /**
     * The account logged in with a temporary password and must set a new one first.
     */
    class UserState(val user: User) : LoginState()
}
