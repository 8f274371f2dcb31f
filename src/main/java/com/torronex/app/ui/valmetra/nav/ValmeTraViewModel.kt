/*
 * Turns a scanned UserQR into a sharing request. It fills in the service's app key and the current
 * user's name, then sends the request through HueService from the IO dispatcher. The outcome is
 * reported as a ValmeTraState event. Every callback posts sendEvent to the main looper, so the
 * fragment gets events on the UI thread whatever thread the service calls back on.
 */
package com.torronex.app.ui.valmetra.nav

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.HueService
import app.ui.base2.BaseViewModel
import com.torronex.bean.UserQR
import com.torronex.hueservice.bean.ServiceErrorType
import app.common.runSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sharing.ShareOwnerInfo

class ValmeTraViewModel : BaseViewModel() {
    private val hueService = HueService.getInstance()

    fun createSharingUser(userQR: UserQR) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runSafely {
                    userQR.run {
                        // Changes the caller's UserQR in place; ownerName stays null when there is
                        // no current user.
                        appKey = hueService.appKey
                        ownerName = hueService.currentUser?.name
                    }
                    hueService.requestSharingUser(userQR, object : HueService.ResponseCallback<ShareOwnerInfo> {
                        override fun onError(
                            code: ServiceErrorType,
                            s: String?
                        ) = runSafely {
                            // Every error code maps to RetryState; the code and message are not
                            // passed on.
                            Handler(Looper.getMainLooper()).post {
                                sendEvent(ValmeTraState.RetryState)
                            }
                        }

                        override fun onSuccess(sharingUser: ShareOwnerInfo?) = runSafely {
                            // A success without a user is reported the same way as an error.
                            if (sharingUser != null) {
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(ValmeTraState.Success(sharingUser))
                                }
                            } else {
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(ValmeTraState.RetryState)
                                }
                            }
                        }

                    })
                }
            }
        }
    }
}
