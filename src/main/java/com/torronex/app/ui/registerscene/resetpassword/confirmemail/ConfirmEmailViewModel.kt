/*
 * Asks HueService to create a verification PIN for an account, either by email or by phone number.
 * It reports the outcome to the fragment as a ConfirmEmailState event through sendEvent. The
 * request is started inside viewModelScope on the IO dispatcher, but the result comes later
 * through a callback object and not as a return value. Each callback posts its event to the main
 * looper before sending it. A success carries the account exactly as the user typed it, and every
 * failure collapses into RetryError.
 */
package com.torronex.app.ui.registerscene.resetpassword.confirmemail

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.HueService
import app.common.isValidEmail
import app.common.isValidPhoneNumber
import app.common.runSafely
import app.common.toInternationalPhoneNumber
import app.ui.base2.BaseViewModel
import com.torronex.bean.serviceonly.VerificationCodeResponse
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmEmailViewModel : BaseViewModel() {

    fun confirmEmail(account: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The email check comes first, so text valid as both is sent as an email. Text
                    // valid as neither starts no request and sends no event.
                    when {
                        isValidEmail(account) -> {
                            HueService.getInstance().createPinByEmail(VerificationCodeResponse().also { it.email = account },
                                object : HueService.ResponseCallback<Void> {
                                    // Results are delivered on the main thread
                                    override fun onSuccess(data: Void?) {
                                        Handler(Looper.getMainLooper()).post {
                                            // The raw input goes into the event, not a normalised
                                            // form, so the next screen receives exactly what the
                                            // user typed.
                                            sendEvent(ConfirmEmailState.AccountEmail(account))
                                        }
                                    }

                                    // The error type and message are dropped, so every failure
                                    // looks the same to the fragment.
                                    override fun onError(type: ServiceErrorType?, errorMessage: String?) {
                                        Handler(Looper.getMainLooper()).post {
                                            sendEvent(ConfirmEmailState.RetryError)
                                        }
                                    }
                                })
                        }
                        isValidPhoneNumber(account) -> {
                            // The phone number is converted to international form only for the
                            // service request. The event below still carries the original text.
                            HueService.getInstance().createPinByPhoneNumber(VerificationCodeResponse().also { it.phoneNumber = account.toInternationalPhoneNumber() },
                                object : HueService.ResponseCallback<Void> {
                                    override fun onSuccess(data: Void?) {
                                        Handler(Looper.getMainLooper()).post {
                                            sendEvent(ConfirmEmailState.AccountPhone(account))
                                        }
                                    }

                                    // This mirrors the email branch: the failure is posted to the
                                    // main looper and sent as the shared RetryError.
                                    override fun onError(type: ServiceErrorType?, errorMessage: String?) {
                                        Handler(Looper.getMainLooper()).post {
                                            sendEvent(ConfirmEmailState.RetryError)
                                        }
                                    }
                                })
                        }
                    }
                }
            }
        }
    }
}
