/*
 * Holds one Device in LiveData and sends open, pause and close requests for it through DataManager
 * on the IO dispatcher. loadDevice must run first: it reads the device by id off the main thread
 * and posts it to the main looper. Each command returns at once while no device is held. Open
 * sends the device as loaded; pause and close send a copy with meshAddress raised by one or two.
 */
package app.curtain

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurtainControlViewModel : BaseViewModel() {
    /**
     * Stays empty until loadDevice's posted result lands; every command reads it first.
     */
    val device = MutableLiveData<Device>()

    fun close() {
        runSafely {
            val it = device.value ?: return@runSafely
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The close channel sits two addresses above the curtain's base address
                    val newDevice = it.copy().apply {
                        // With a base address of 40, this close request targets 42.
                        meshAddress = it.meshAddress + 2
                    }
                    DataManager.getInstance().updateDevice(newDevice, true)
                }
            }
        }
    }

    fun loadDevice(deviceID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // An unknown id publishes nothing, after which open, pause and close do nothing.
                    val device = runCatching { database.getDeviceById(deviceID) }.getOrNull() ?: return@withContext
                    // LiveData.value may only be set on the main thread, so the result is posted
                    // there instead of set from the IO context.
                    Handler(Looper.getMainLooper()).post {
                        this@CurtainControlViewModel.device.value = device
                    }
                }
            }
        }
    }

    fun open() {
        runSafely {
            val it = device.value ?: return@runSafely
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Sends the device as loaded, so open targets the base address itself.
                    DataManager.getInstance().updateDevice(it, true)
                }
            }
        }
    }

    fun pause() {
        runSafely {
            val it = device.value ?: return@runSafely
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The pause channel sits one address above the curtain's base address
                    val newDevice = it.copy().apply {
                        // With a base address of 40, this pause request targets 41.
                        meshAddress = it.meshAddress + 1
                    }
                    DataManager.getInstance().updateDevice(newDevice, true)
                }
            }
        }
    }
}
