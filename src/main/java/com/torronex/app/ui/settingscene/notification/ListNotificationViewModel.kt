/*
 * Reads all notifications from the database on the IO dispatcher and publishes them through
 * notifications LiveData. It brackets the read with ShowLoading and HideLoading events for the
 * screen.
 */
package com.torronex.app.ui.settingscene.notification

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base2.BaseViewModel
import app.common.runSafely as safe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NotificationItem

class ListNotificationViewModel : BaseViewModel() {
    val notifications = MutableLiveData<List<NotificationItem>>()
    fun loadData() {
        safe {
            // Sent before the coroutine starts, so the spinner shows even while the read is
            // pending.
            sendEvent(NotificationEvent.ShowLoading)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val data = database.getAllNotifications()
                    // publish the result on the main thread
                    Handler(Looper.getMainLooper()).post {
                        notifications.value = data
                        // Sent after the value is set, so the list updates before the bar hides.
                        sendEvent(NotificationEvent.HideLoading)
                    }
                }
            }
        }
    }
}
