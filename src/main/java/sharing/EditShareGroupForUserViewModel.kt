/*
 * Keeps the user whose sharing groups are being edited, plus that user's loaded groups, as
 * LiveData for the screen to observe. Each action launches in viewModelScope and runs its
 * DataManager call on the IO dispatcher. It then posts either a LiveData update or a ShareState
 * event back to the main looper. selectUser has to run before reloadData, because reloadData needs
 * selectedUser to already hold a value.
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

class EditShareGroupForUserViewModel : BaseViewModel() {
    val selectedUser = MutableLiveData<ShareOwnerInfo>()
    val groups = MutableLiveData<List<SharingGroupResponse>>()

    /**
     * Setting the value directly requires the main thread, and it has to come before reloadData
     * because that call reads selectedUser.value.
     */
    fun selectUser(sharingUser: ShareOwnerInfo) {
        runSafely {
            selectedUser.value = sharingUser
            reloadData()
        }
    }

    fun reloadData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runSafely {
                    // If no user has been selected, checkNotNull throws here, so no fetch runs and
                    // groups keeps whatever it held before.
                    val size = checkNotNull(selectedUser.value)
                    // A null id is sent as an empty string instead of skipping the request.
                    val list = DataManager.getInstance().getSharingUsers(size.id ?: "")
                    // LiveData.value can only be set on the main thread, so the result is posted
                    // there. A null result becomes an empty list, so observers never receive null.
                    Handler(Looper.getMainLooper()).post { groups.value = list ?: ArrayList<SharingGroupResponse>() }
                }
            }
        }
    }

    fun deleteSharingUser(sharingUser: ShareOwnerInfo) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A null id is sent as an empty string.
                val isSuccess = DataManager.getInstance().isSharingUserBlocked(sharingUser.id ?: "")
                // A true result sends ShareStateFailed and a false result sends ShareStateDone.
                Handler(Looper.getMainLooper()).post { sendEvent(if (isSuccess) ShareState.ShareStateFailed else ShareState.ShareStateDone) }
            }
        }
    }

    fun enableShareGroup(shareGroupsFullInfo: SharingGroupResponse) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    var sharingGroupObjectRequest: SharingGroupRequest?
                    sharingGroupObjectRequest = SharingGroupRequest()
                    // When sharingGroupObject is null, the request gets empty ids and
                    // isEnableShare set to false.
                    val sharingGroupObject = shareGroupsFullInfo.sharingGroupObject
                    sharingGroupObjectRequest.groupId = sharingGroupObject?.id ?: ""
                    sharingGroupObjectRequest.sharingUserId = sharingGroupObject?.sharingUserId ?: ""
                    sharingGroupObjectRequest.isEnableShare = sharingGroupObject?.isEnableShare ?: false
                    DataManager.getInstance().shareGroupWithUser(sharingGroupObjectRequest)
                    // This is sent once shareGroupWithUser returns, and that call's return value
                    // is not read.
                    Handler(Looper.getMainLooper()).post { sendEvent(ShareState.ShareStateCancelled) }
                }
            }
        }
    }

    fun enableSharingUser(
        sharingUser: ShareOwnerInfo,
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The outcome arrives through the callback, not as a return value. The user's
                // current isEnableShare flag is sent unchanged.
                DataManager.getInstance().updateSharingUser(
                    sharingUser.id ?: "",
                    sharingUser.isEnableShare,
                    object :
                        HueService.ResponseCallback<ShareOwnerInfo> {
                        override fun onError(code: ServiceErrorType, errorMsg: String?) {
                            // This calls sendEvent directly, not through a main-looper Handler as
                            // onSuccess does, so it runs on whatever thread delivers the error.
                            sendEvent(ShareState.ShareStateUnknown)
                        }

                        override fun onSuccess(result: ShareOwnerInfo?) {
                            // The returned result is ignored, and the event wraps the sharingUser
                            // that was passed in.
                            Handler(Looper.getMainLooper()).post {
                                sendEvent(
                                    ShareState.ShareStateUser(
                                        sharingUser
                                    )
                                )
                            }
                        }
                    })
            }
        }
    }
}
