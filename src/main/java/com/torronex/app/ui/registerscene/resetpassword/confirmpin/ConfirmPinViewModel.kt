/*
 * Handles the confirm-PIN step of a password reset. The caller sets email or phone, then calls
 * changePassword with the new password and the received code, or calls resendCode to request a new
 * code. Both methods start work on the IO dispatcher and get their results through callbacks.
 * Those results become ConfirmPinState events posted to the main thread.
 */
package com.torronex.app.ui.registerscene.resetpassword.confirmpin

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.common.toInternationalPhoneNumber
import app.ui.base2.BaseViewModel
import com.torronex.bean.serviceonly.VerificationCodeResponse
import api.HueService
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmPinViewModel : BaseViewModel() {

    /**
     * The caller sets one of these before calling either method. A non-empty email takes
     * precedence over phone in both methods, and if both are empty neither method sends a request
     * or an event.
     */
    var email = ""
    var phone = ""

    /**
     * Reports PasswordChanged on success, or Error carrying the service error type on failure.
     */
    fun changePassword(password: String, code: String) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (email.isNotEmpty()) {
                    database.resetPasswordByEmail(email, password, code, {
                        // Posting to the main looper makes sendEvent run on the main thread,
                        // whichever thread the callback fires on.
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(ConfirmPinState.PasswordChanged)
                        }
                    }, {
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(ConfirmPinState.Error(it))
                        }
                    })
                } else if (phone.isNotEmpty()) {
                    // The phone number is converted with toInternationalPhoneNumber before
                    // sending, just as resendCode does.
                    database.resetPasswordByPhoneNumber(phone.toInternationalPhoneNumber(), password, code, {
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(ConfirmPinState.PasswordChanged)
                        }
                    }, {
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(ConfirmPinState.Error(it))
                        }
                    })
                }

            }
        }
    }

    /**
     * A CodeResent event is sent only from the success callback.
     */
    fun resendCode() = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (email.isNotEmpty()) {
                    // For email the request object carries only the email; the phone branch fills
                    // phoneNumber instead.
                    val keyVal = VerificationCodeResponse()
                    keyVal.email = email
                    HueService.getInstance().createPinByEmail(keyVal, object : HueService.ResponseCallback<Void> {
                        override fun onSuccess(t: Void?) {
                            Handler(Looper.getMainLooper()).post {
                                sendEvent(ConfirmPinState.CodeResent)
                            }
                        }

                        override fun onError(type: ServiceErrorType?, msg: String?) {

                        }
                    })
                } else if (phone.isNotEmpty()) {
                    val keyVal = VerificationCodeResponse()
                    keyVal.phoneNumber = phone.toInternationalPhoneNumber()
                    HueService.getInstance().createPinByPhoneNumber(keyVal, object : HueService.ResponseCallback<Void> {
                        override fun onSuccess(t: Void?) {
                            Handler(Looper.getMainLooper()).post {
                                sendEvent(ConfirmPinState.CodeResent)
                            }
                        }

                        override fun onError(type: ServiceErrorType?, msg: String?) {

                        }
                    })
                }
            }
        }
    }

}
