/*
 * Loads the list of sharing users for the share screen. loadUsers first posts ShareUiEvent.Idle to
 * the main thread so the view shows its loading state, then starts the fetch from an IO coroutine.
 * Both callback outcomes post to the main thread and set userList, so observers always end up with
 * a list.
 */
package sharing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.HueService
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareUserViewModel : BaseViewModel() {

    val userList = MutableLiveData<List<ShareOwnerInfo>>()

    fun loadUsers() {
        // Posting through a main-thread Handler sends the event on the main thread no matter which
        // thread calls loadUsers.
        Handler(Looper.getMainLooper()).post {
            sendEvent(ShareUiEvent.Idle)
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runSafely {
                    DataManager.getInstance().fetchSharingUsers(object :
                        HueService.ResponseCallback<List<ShareOwnerInfo>> {
                        override fun onSuccess(data: List<ShareOwnerInfo>?) {
                            Handler(Looper.getMainLooper()).post {
                                // The value is set on the main thread, and null data becomes an
                                // empty list.
                                userList.value = data ?: ArrayList<ShareOwnerInfo>()
                            }
                        }

                        override fun onError(
                            errorType: ServiceErrorType,
                            message: String?
                        ) {
                            // On error, the error type and message are dropped and an empty list
                            // is published, so the view moves from loading to its empty state.
                            Handler(Looper.getMainLooper()).post {
                                userList.value =
                                    ArrayList<ShareOwnerInfo>()
                            }
                        }
                    })
                }
            }
        }
    }

}
