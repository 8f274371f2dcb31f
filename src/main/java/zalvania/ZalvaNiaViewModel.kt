/*
 * Loads groups and hub devices from the database on the IO dispatcher and publishes them as
 * LiveData, tracking the selected entry of each. On creation it loads groups; when any exist, it
 * selects the first and loads hub devices, prepending a no-choice placeholder that becomes the
 * selected device. The select methods pick by index from the last published lists.
 */
package zalvania

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.ui.base2.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.lifi_home.R

class ZalvaNiaViewModel : BaseViewModel() {

    var selectedGroup: Group? = null
    var selectedDevice: Device? = null

    val deviceList = MutableLiveData<List<Device>>()
    val groupList = MutableLiveData<List<Group>>()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runSafely {
                    val list = database.getAllGroups()
                    // LiveData.value may only be set on the main thread, so the list is posted
                    // there.
                    Handler(Looper.getMainLooper()).post { groupList.value = list }
                    if (list.isNotEmpty()) {
                        selectedGroup = list.first()
                        getAllHubDevice()
                    }
                }
            }
        }
    }

    fun selectGroup(c: Int) {
        runSafely {
            // A null list leaves the selection unchanged; an index outside the list makes get
            // throw.
            groupList.value?.get(c)?.let { selectedGroup = it }
        }
    }

    fun selectDevice(c: Int) {
        runSafely {
            deviceList.value?.get(c)?.let { selectedDevice = it }
        }
    }

    private fun getAllHubDevice() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    runSafely {
                        val list = database.getAllHubDevices().toMutableList()
                        // Placeholder goes first, so it is the default selection and index 0
                        // matches it.
                        list.add(0, createNoChoiceDevice())
                        selectedDevice = list.first()
                        Handler(Looper.getMainLooper()).post { deviceList.value = list }
                    }
                }
            }
        }
    }

    // fake device for  no hube option
    private fun createNoChoiceDevice() = Device().apply {
        name = ApplicationHolder.application.getString(R.string.no_choise)
        id = "00000000-0000-0000-0000-000000000000"
    }

}
