/*
 * Loads every stored device for the switch picker and, when an existing automation condition is
 * passed in, works out which device, button and action that condition used. initData reads the
 * database on the IO dispatcher, publishes the list through devices, then parses the condition's
 * rightSide text with SwitchButton2.fromNumber and SwitchAction.fromCode and posts a
 * SwitchSelection.Selected event.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.pickswitch

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base2.BaseViewModel
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.runSafely

/// ViewModel cho màn chọn công tắc.
class PickSwitchViewModel : BaseViewModel() {

    /**
     * Holds the full device list and is written only from a main-looper post.
     */
    val devices = MutableLiveData<List<Device>>()

    fun initData(condition: AutomationCondition?) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val list = database.getAllDevices()
                    // This post and the later event post go to the same main-looper queue, so
                    // observers get the list before the Selected event whose index points into it.
                    Handler(Looper.getMainLooper()).post { devices.value = list }

                    if (condition != null) {
                        runSafely {
                            val index = list.indexOfFirst { it.id == condition.deviceID }
                            // If no loaded device matches the condition's deviceID, no event is
                            // sent, but the list is still shown.
                            if (index < 0) {
                                return@runSafely
                            }
                            // rightSide có dạng "<x>,<nút>,<hành động>"
                            val parts = condition.rightSide?.split(",")
                            var selectedBtn: SwitchButton2? = null
                            var selectedAction: SwitchAction? = null
                            // Any other shape leaves button and action null. For example, "0,2"
                            // has two parts and gives null for both, while "0,2,5" gives ButtonTwo
                            // and On.
                            if (parts != null && parts.size == 3) {
                                selectedBtn = SwitchButton2.fromNumber(parts[1].toInt())
                                selectedAction = SwitchAction.fromCode(parts[2].toInt())
                            }
                            Handler(Looper.getMainLooper()).post {
                                sendEvent(SwitchSelection.Selected(index, list[index], selectedBtn, selectedAction))
                            }
                        }
                    }
                }
            }
        }
    }
}
