/*
 * Loads every sensor from the database on an IO thread and publishes the list through sensors.
 * When an existing condition is passed in, it also works out which sensor and state that condition
 * named. The condition's device is matched by ID and its rightSide is parsed. The device's kind
 * then picks a SmokeState, MotionState or DoorState, which is sent as a SensorSelection event.
 * Results are posted to the main looper so observers receive them on the main thread.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PickSensorViewModel: BaseViewModel() {
    val sensors = MutableLiveData<List<Device>>()


    fun initData(selectedCondition: AutomationCondition?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val sensorList = database.getAllSensors()

                // The list and the later selection event are posted to the same main-looper
                // Handler, which runs them in order, so the list is set before any selection
                // arrives.
                Handler(Looper.getMainLooper())
                    .post {
                        sensors.value = sensorList
                    }

                if (selectedCondition == null) return@withContext
                runSafely {
                    val device = sensorList.firstOrNull { it.id == selectedCondition.deviceID }
                    // This uses the same match as the line above, so once device is non-null,
                    // index is its position in sensorList and never -1.
                    val index = sensorList.indexOfFirst { it.id == selectedCondition.deviceID }
                    if (device == null) return@runSafely
                    val parts = selectedCondition.rightSide?.split(",")
                    // The condition text must split on commas into exactly two parts. For example,
                    // "x,1" passes and parts[1] gives 1, while a null or one-part value stops
                    // here.
                    if (parts?.size != 2) return@runSafely

                    // A device of none of these three kinds sends no event, and a non-numeric
                    // second part makes toInt throw.
                    if (device.isSmokeSensor()) {
                        val smokeState = SmokeState.fromValue(parts[1].toInt())
                        Handler(Looper.getMainLooper())
                            .post {
                                sendEvent(
                                    SensorSelection.SmokeSelection(
                                        selectedIndex = index,
                                        device, smokeState,
                                    )
                                )
                            }
                    } else if (device.isMotionSensor()) {
                        val motionState = MotionState.fromValue(parts[1].toInt())
                        Handler(Looper.getMainLooper())
                            .post {
                                sendEvent(
                                    SensorSelection.MotionSelection(
                                        selectedIndex = index,
                                        device, motionState,
                                    )
                                )
                            }
                    } else if (device.isDoorSensor()) {
                        val doorState = DoorState.fromValue(parts[1].toInt())
                        Handler(Looper.getMainLooper())
                            .post {
                                sendEvent(
                                    SensorSelection.DoorSelection(
                                        selectedIndex = index,
                                        device, doorState,
                                    )
                                )
                            }
                    }
                }
            }
        }
    }
}
