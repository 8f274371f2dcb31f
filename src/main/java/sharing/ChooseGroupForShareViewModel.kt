/*
 * Loads every group off the main thread for a chosen share owner, then shares a picked subset with
 * that owner and reports the result as an event. startSharing stores the owner in the lateinit
 * sharingUser, so it must run before shareToGroups; reading sharingUser earlier throws. Work runs
 * on Dispatchers.IO, and results are posted back to the main looper before touching LiveData or
 * sending events.
 */
package sharing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.HslColorCommand
import color.HsvColor
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Group
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseGroupForShareViewModel : BaseViewModel() {

    private val groupsLiveData = MutableLiveData<List<Group>>()

    val groups: MutableLiveData<List<Group>> get() = groupsLiveData

    lateinit var sharingUser: ShareOwnerInfo

    fun startSharing(sharingUser: ShareOwnerInfo) = runSafely {
        this.sharingUser = sharingUser
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val list = DataManager.getInstance().getAllGroups()
                // LiveData.value may only be set on the main thread, so the list is posted there
                // instead of being assigned on the IO thread.
                Handler(Looper.getMainLooper()).post {
                    groupsLiveData.value = list
                }
            }
        }
    }

    fun shareToGroups(listGroup: List<Group>) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                val isSuccess = DataManager.getInstance().shareGroups(listGroup, sharingUser)

                if (isSuccess) {
                    withContext(Dispatchers.IO) {
                        runSafely {
                            // Send a colour command to each shared group
                            var tag = ""
                            for (group in listGroup) {
                                tag += "${group.name}, "
                                // Each group gets its own command, built with the same fixed HSV
                                // values and a false flag.
                                val command = HslColorCommand(
                                    database.commandSource(),
                                    HsvColor(354.54974f, 0.899394f, 0.992157f),
                                    false
                                )
                                database.sendGroupCommand(group, command)
                            }
                        }
                    }
                }

                val msgBus =
                    if (isSuccess) ShareResult.ShareSuccess else ShareResult.ShareFailure

                // Posted to the main looper; the event goes out on both success and failure.
                Handler(Looper.getMainLooper()).post { sendEvent(msgBus) }
            }
        }
    }
}
