/*
 * Loads every device from the database on the IO dispatcher and publishes the list through
 * devices. selectedDevices then derives the devices currently marked selected from that list.
 */
package app.smartconfig

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeWifiUsingSmartConfigViewModel : BaseViewModel() {
    val devices: MutableLiveData<List<Device>> = MutableLiveData<List<Device>>()

    /**
     * Recomputed on each read; gives an empty list while devices has no value yet, so callers need
     * no null check.
     */
    val selectedDevices get() = devices.value?.filter { it.isSelected } ?: ArrayList()

    fun initData() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val result = database.getAllDevices()
                    // Posting to the main looper keeps the LiveData assignment on the main thread,
                    // because setValue must not run on the IO thread.
                    Handler(Looper.getMainLooper()).post { devices.value = result }
                }
            }
        }
    }
}
