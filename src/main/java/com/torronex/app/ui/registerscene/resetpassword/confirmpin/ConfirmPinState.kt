/*
 * Defines the outcomes the confirm-PIN screen can receive: password changed, code resent, or an
 * error carrying its service type.
 */
package com.torronex.app.ui.registerscene.resetpassword.confirmpin

import com.torronex.hueservice.bean.ServiceErrorType

sealed class ConfirmPinState {
    object PasswordChanged: ConfirmPinState()
    object CodeResent: ConfirmPinState()
    class Error(val error: ServiceErrorType): ConfirmPinState()
}
