package app.raltalor.pickdevice

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PickDeviceViewModel: BaseViewModel() {
    val groups: MutableLiveData<List<GroupWrapper>> = MutableLiveData()

    private var latestLoad = 0

    fun loadGroupsFor(device: Device?) = runSafely {
        // Each call starts a separate query; only the result of the latest call is published to groups.
        val load = ++latestLoad
        viewModelScope.launch {
            // Query on the IO dispatcher, publish the result on the main thread
            withContext(Dispatchers.IO) {
                val list = database.getGroupsForDevice(device)
                // LiveData.value may only be set on the main thread, so the result is handed to
                // the main looper from inside the IO block.
                Handler(Looper.getMainLooper()).post {
                    if (load == latestLoad) groups.value = list
                }
            }
        }
    }
}
