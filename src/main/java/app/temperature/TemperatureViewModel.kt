package app.temperature

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.automation.LightLevelCommand
import app.common.runSafely
import app.ui.base2.BaseViewModel
import color.ColorPoint
import com.torronex.bean.Group
import eventbus.EventBus2
import groupevent.GroupEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The group sheet's white tab: power, brightness and colour temperature of the selected group.
 */
class TemperatureViewModel : BaseViewModel() {
    private var group: Group? = null

    /** the white point last picked: x in Kelvin, y brightness in percent */
    private val colorPoint = ColorPoint()

    fun setGroup(group: Group) {
        this.group = group
    }

    fun turnOnOff(power: Boolean) = runSafely {
        group?.let { group ->
            viewModelScope.launch {
                withContext(Dispatchers.IO) { database.setGroupEnabled(group, power) }
            }
        }
    }

    /** A new brightness: a lightness command to the group. */
    fun onBrightnessChanged(temperature: Float, brightness: Float) = runSafely {
        colorPoint.update(temperature, brightness)
        send(true)
    }

    /** A new colour temperature: a CTL temperature command to the group. */
    fun onColorChanged(kTemp: Float, brightness: Float) = runSafely {
        colorPoint.update(kTemp, brightness)
        send(false)
    }

    private fun send(lightnessMode: Boolean) {
        group?.let { group ->
            val point = ColorPoint(colorPoint.x, colorPoint.y)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    database.sendGroupCommand(group, LightLevelCommand(database.commandSource(), point, lightnessMode))
                    if (lightnessMode) {
                        // percent (0..100) scaled to a 0..255 light level, as the colour tab does
                        Handler(Looper.getMainLooper()).post {
                            EventBus2.post(GroupEvent.Brightness(group, (point.y * 255 / 100).toInt()))
                        }
                    }
                }
            }
        }
    }
}
