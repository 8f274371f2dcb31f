/*
 * Holds the temperature picker's state and sends finished picker gestures to DataManager on the IO
 * dispatcher. Setting deviceState publishes the group's selected flag as the power state, plus a
 * fixed starting point of (0, 50). The listener ignores events until the gesture is done.
 * Brightness and temperature changes both write into the same colorPoint and then send its
 * coordinates as integers.
 */
package app.valmetra.color

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import color.ColorPoint
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sharing.SharingGroupInfo

class TemperatureViewModel : BaseViewModel() {

    private var powerOn = false
    /**
     * Example: if group.selected is true, observers receive true and the point (0, 50). The setter
     * assigns LiveData values directly, so it must run on the main thread.
     */
    var deviceState: SharingGroupInfo? = null
        set(value) {
            field = value
            powerOnLiveData.value = value?.group?.selected
            colorLiveData.value = ColorPoint(0F, 50F)
        }
    /**
     * One point is shared by brightness and temperature changes. Each update overwrites both
     * coordinates, so the gesture that finished last decides what is sent.
     */
    val colorPoint = ColorPoint()
    val powerOnLiveData = MutableLiveData<Boolean>()
    val colorLiveData = MutableLiveData<ColorPoint>()
    val pickerListener = object : TempColorPicker.ColorPickerListener {
        // Events with done false come during a drag. Only the final value reaches the device
        // calls.
        override fun onPowerChanged(powerMode: Boolean, done: Boolean) {
            if (done) {
                setPowerOn(powerMode)
                turnOnOffDevice(powerMode)
            }
        }

        override fun onBrightnessChanged(x: Float, y: Float, done: Boolean) {
            if (done) {
                colorPoint.update(x, y)
                sendToDeviceNewColor()
            }
        }

        override fun onTemperatureChanged(x: Float, y: Float, done: Boolean) {
            if (done) {
                colorPoint.update(x, y)
                sendToDeviceNewColor()
            }
        }
    }

    private fun turnOnOffDevice(enabled: Boolean) = runSafely {
        // Does nothing until deviceState is set. The launched work belongs to viewModelScope and
        // is cancelled when the view model is cleared.
        deviceState?.let {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The local selected flag is updated to the requested state alongside the
                    // remote call.
                    it.group?.selected = enabled
                    val sharedId = it.sharingGroup?.id ?: ""
                    DataManager.getInstance().setSharingEnabled(sharedId, enabled)
                }
            }
        }
    }

    private fun sendToDeviceNewColor() = runSafely {
        deviceState?.let {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val sharedId = it.sharingGroup?.id ?: ""
                    // Values are truncated toward zero. Example: a colorPoint of (12.7, 50.3) is
                    // sent as [12, 50].
                    DataManager.getInstance().setSharingTemperature(
                        sharedId,
                        listOf(
                            colorPoint.x.toInt(),
                            colorPoint.y.toInt()
                        )
                    )
                }
            }
        }
    }

    /**
     * Records the power mode of the last finished power gesture.
     */
    fun setPowerOn(value: Boolean) {
        powerOn = value
    }
}
