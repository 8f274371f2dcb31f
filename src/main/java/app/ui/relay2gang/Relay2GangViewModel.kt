package app.ui.relay2gang

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.app.ui.settingscene.advanced.changewifidevice.DataManager
import com.torronex.bean.Device
import com.torronex.bean.Relay2GangInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The RS485 two-relay box of Relay2GangFragment: its button names and active flags, kept as the
 * device's otherStates.
 */
class Relay2GangViewModel : BaseViewModel() {
    private val device = MutableLiveData<Device>()

    fun getDevice(): MutableLiveData<Device> = device

    fun loadDevice(deviceID: String) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val d = database.getDeviceById(deviceID)
                Handler(Looper.getMainLooper()).post { device.value = d }
            }
        }
    }

    /**
     * Stores the edited buttons on the device and saves it; the screen is told when that is done.
     */
    fun saveRelay2GangInfo(info: Relay2GangInfo) = runSafely {
        val d = device.value ?: return@runSafely
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                d.otherStates = JsonHelper.gson.toJson(info)
                database.updateDeviceGroup(d)
                Handler(Looper.getMainLooper()).post { sendEvent(DataManager.Failure) }
            }
        }
    }
}
