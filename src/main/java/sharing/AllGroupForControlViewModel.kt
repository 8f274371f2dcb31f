/*
 * Loads one share owner's sharing groups off the main thread and publishes them through
 * groupsLiveData. It also checks whether that owner is blocked and reports the answer as a
 * SharingState event. initData must run first, because it sets the lateinit sharingUser that
 * deleteShareUser reads. updateGroupShareStatus writes the enabled flag straight away on the
 * calling thread.
 */
package sharing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllGroupForControlViewModel : BaseViewModel() {

    /**
     * Assigned only in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharingUser: ShareOwnerInfo
    val groupsLiveData = MutableLiveData<List<SharingGroupInfo>>()
    var sharingGroupsInfoGuest: SharingGroupInfo ? = null

    fun initData(user: ShareOwnerInfo) {
        runSafely {
            sharingUser = user
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // A null owner id is queried as an empty string, and a null result becomes an
                    // empty list below.
                    val list = database.getSharingGroupInfoList(user.id ?: "")
                    // Posts back to the main looper because LiveData.value may only be set on the
                    // main thread.
                    Handler(Looper.getMainLooper()).post {
                        groupsLiveData.value = list ?: arrayListOf()
                    }
                }
            }
        }

    }

    fun deleteShareUser() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val ret =
                        DataManager.getInstance().isSharingUserBlocked(sharingUser.id ?: "")
                    Handler(Looper.getMainLooper()).post {
                        // A blocked owner maps to SharingStateDisabled, otherwise
                        // SharingStateEnabled.
                        if (ret) {
                            sendEvent(SharingState.SharingStateDisabled)
                        } else {
                            sendEvent(SharingState.SharingStateEnabled)
                        }
                    }
                }
            }
        }
    }


    fun updateGroupShareStatus(
        sharingGroupsInfoGuest: SharingGroupInfo,
        isChecked: Boolean
    ) {
        DataManager.getInstance()
            .setSharingEnabled(sharingGroupsInfoGuest.sharingGroup?.id ?: "", isChecked)

    }


}
