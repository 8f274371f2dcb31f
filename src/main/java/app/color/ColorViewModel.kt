/*
 * Turns HSV picker input into commands for the selected group. Each update stores the HSV values
 * in the shared colorModel and then, on an IO coroutine, sends either a level command or a colour
 * command for that group through the database. setPower switches the group's enabled state
 * instead. Nothing is sent while groupViewModel or its selected group is null.
 */
package app.color

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.automation.HslColorCommand
import app.automation.LevelCommand
import eventbus.EventBus2
import app.common.runSafely
import groupevent.GroupEvent
import app.groupscene.nav.NavViewModel
import color.HsvColor
import app.ui.base2.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ColorViewModel : BaseViewModel() {

    /**
     * sendColor reads this model on the IO thread, so the command carries whatever HSV values were
     * set last.
     */
    val colorModel = HsvColor()
    var groupViewModel: NavViewModel? = null

    private fun sendBrightness(brightness: Int) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                groupViewModel?.selectedGroup?.value?.let { group ->
                    val level = LevelCommand(database.commandSource(), brightness)
                    database.sendGroupCommand(group, level)
                    Handler(Looper.getMainLooper()).post {
                        // percent (0..100) scaled to a 0..255 light level
                        val lightLevel = brightness * 255 / 100
                        // For example, a brightness of 50 gives 50 * 255 / 100 = 127, because
                        // integer division truncates.
                        EventBus2.post(GroupEvent.Brightness(group, lightLevel))
                    }
                }
            }
        }
    }

    private fun sendColor() = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                groupViewModel?.selectedGroup?.value?.let { group ->
                    val color = HslColorCommand(database.commandSource(), colorModel, false)
                    database.sendGroupCommand(group, color)
                }
            }
        }
    }


    fun setPower(power: Boolean, fromUser: Boolean) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                "Power :$power fromUser $fromUser"
                groupViewModel?.selectedGroup?.value?.let { group ->
                    database.setGroupEnabled(group, power)
                }
            }
        }
    }

    fun updateHsvBrightness(hsv: FloatArray) = runSafely {
        colorModel.setHsv(hsv)
        // The third HSV component is scaled to a percent and truncated, so 0.999 becomes 99.
        sendBrightness((hsv[2] * 100).toInt())

    }

    fun updateHsvColor(hsv: FloatArray) = runSafely {
        colorModel.setHsv(hsv)
        sendColor()
    }
}
