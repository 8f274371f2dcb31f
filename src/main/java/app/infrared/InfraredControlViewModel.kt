/*
 * Holds the device looked up by id. loadDevice fills device on the IO dispatcher, so readers see
 * null, or the previous device, until that coroutine ends.
 */
package app.infrared

import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InfraredControlViewModel : BaseViewModel() {

    var device: Device? = null


    fun loadDevice(deviceID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    device = database.getDeviceById(deviceID)
                }
            }
        }
    }



}
