/*
 * Loads the groups for the pick-device screen away from the main thread and publishes them through
 * groupsLiveData. loadData stores the given actions, runs the database query on the IO dispatcher
 * and then hands the result back to the main looper.
 */
package pickdevice

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base2.BaseViewModel
import com.torronex.bean.Action
import com.torronex.bean.GroupWrapper
import app.common.runSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cyrevia.CyreViaDeviceType

class PickDeviceViewModel : BaseViewModel() {
    val groupsLiveData = MutableLiveData<List<GroupWrapper>>()
    /**
     * Set before the query starts, so it already holds the latest list while the groups are still
     * loading.
     */
    var actions: List<Action> = ArrayList()

    fun loadData(
        listActionAvailable: List<Action>,
        cyreViaDeviceTypeSelected: CyreViaDeviceType
    ) {
        runSafely {
            actions = listActionAvailable
            viewModelScope.launch {
                // The database query runs on the IO dispatcher so it does not block the main
                // thread.
                withContext(Dispatchers.IO) {
                    val groups = database.getGroupWrappers(
                        listActionAvailable,
                        cyreViaDeviceTypeSelected
                    )
                    // Publish the result from the main thread
                    val mainHandler = Handler(Looper.getMainLooper())
                    // LiveData's value setter must be called on the main thread, so the result is
                    // posted to a main-looper Handler before it is assigned.
                    mainHandler.post(Runnable {
                        groupsLiveData.value = groups
                    })
                }
            }
        }
    }
}
