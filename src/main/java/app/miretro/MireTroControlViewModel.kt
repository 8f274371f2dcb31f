/*
 * Loads one device by ID and lets the screen send it commands: open, pause and close, each with a
 * thick variant. `init` must run first, because every command reads `selectedDevice` and does
 * nothing while it is empty. Each command writes an update through `DataManager` on the IO
 * dispatcher, with the action chosen by an offset added to the device's mesh address.
 */
package app.miretro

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

class MireTroControlViewModel : BaseViewModel() {
    val selectedDevice = MutableLiveData<Device>()
    /**
     * The lookup runs on IO, and the result is posted to the main looper because `LiveData.value`
     * may only be set on the main thread.
     */
    fun init(deviceID: String) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val device = database.getDeviceById(deviceID)
                Handler(Looper.getMainLooper()).post{
                    selectedDevice.value = device
                }
            }
        }
    }

    fun open() = runSafely{
        // Returns without sending anything when `init` has not yet delivered a device.
        val device = selectedDevice.value ?: return@runSafely

        viewModelScope.launch {
            withContext(Dispatchers.IO){
                DataManager.getInstance().updateDevice(device, true)
            }
        }
    }


    fun openThick() = runSafely{
        val device = selectedDevice.value ?: return@runSafely
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // A copy is sent so the stored device keeps its base address. The offsets are open
                // +0, pause +1, close +2, and each thick variant adds 3 more, so a base of 10
                // gives openThick 13.
                DataManager.getInstance().updateDevice(device.copy().also { it.meshAddress = device.meshAddress + 3 }, true)
            }
        }
    }


    fun pause() = runSafely{
        val device = selectedDevice.value ?: return@runSafely
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // Pause uses the base mesh address plus 1, for example 10 becomes 11.
                DataManager.getInstance().updateDevice(device.copy().also { it.meshAddress = device.meshAddress + 1 }, true)
            }
        }
    }


    fun pauseThick() = runSafely{
        val device = selectedDevice.value ?: return@runSafely
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                DataManager.getInstance().updateDevice(device.copy().also { it.meshAddress = device.meshAddress + 4 }, true)
            }
        }
    }


    fun close() = runSafely{
        val device = selectedDevice.value ?: return@runSafely
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                DataManager.getInstance().updateDevice(device.copy().also { it.meshAddress = device.meshAddress + 2 }, true)
            }
        }
    }


    fun closeThick() = runSafely{
        val device = selectedDevice.value ?: return@runSafely
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // Close thick uses the base mesh address plus 5, for example 10 becomes 15.
                DataManager.getInstance().updateDevice(device.copy().also { it.meshAddress = device.meshAddress + 5 }, true)
            }
        }
    }


}
