/*
 * Loads the owners sharing with the user and publishes them through sharingUsers. initData first
 * sends a refresh event so the screen can show loading. It then starts the data manager's fetch
 * from the IO dispatcher. Both callbacks post to the main looper, so the LiveData value is always
 * set on the main thread.
 */
package com.torronex.app.ui.valmetra

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.HueService
import app.ui.base2.BaseViewModel
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sharing.ShareOwnerInfo

class AllHostSharingViewModel : BaseViewModel() {
    val sharingUsers = MutableLiveData<List<ShareOwnerInfo>>()

    fun initData() {
        sendEvent(ShareEvent.RefreshEvent)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                DataManager.getInstance()
                    .fetchSharingInvites(object : HueService.ResponseCallback<List<ShareOwnerInfo>> {
                        override fun onError(code: ServiceErrorType, s: String?) {
                            Handler(Looper.getMainLooper()).post {
                                // An error is published as an empty list, so the screen still
                                // leaves its loading state and shows the empty text.
                                sharingUsers.value = mutableListOf()
                            }
                        }

                        override fun onSuccess(data: List<ShareOwnerInfo>?) {
                            Handler(Looper.getMainLooper()).post {
                                // A null result is treated the same as an empty list.
                                sharingUsers.value = data ?: mutableListOf()
                            }
                        }

                    })
            }
        }
    }
}
