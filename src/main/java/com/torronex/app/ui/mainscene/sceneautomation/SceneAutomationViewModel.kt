/*
 * Sends the stored automations to every device that has no zone. sync reads the devices and
 * automations on the IO dispatcher and builds a trigger command for each device. It sends each
 * command through sendTriggerCommand, then reports SyncSuccess on the main thread.
 */
package com.torronex.app.ui.mainscene.sceneautomation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.automation.CreateEventTriggerCommand
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.dao.sendTriggerCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SceneAutomationViewModel: BaseViewModel() {
    private fun syncDevice(device: Device, command: CreateEventTriggerCommand) {
        runSafely {
            database.sendTriggerCommand(
                device,
                command
            )
        }
    }

    fun sync() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val devices = database.getDevicesWithoutZone()
                    // With no such devices, the reads, sends and delay are all skipped, but
                    // success is still reported.
                    if (devices.isNotEmpty()) {
                        val automations = database.getAutomations()

                        devices.forEach {
                            // The automations list read once above is used for every command.
                            val command =
                                CreateEventTriggerCommand.create(
                                    automations,
                                    database.getAppKey()
                                )

                            syncDevice(it, command)
                        }

                        // Waits 2000 ms after the last send before reporting; delay suspends the
                        // coroutine without blocking the IO thread.
                        delay(2000)
                    }

                    // This block runs on an IO thread, so the event is posted to the main looper,
                    // where the fragment's onEvent handles it.
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(SyncState.SyncSuccess)
                    }
                }
            }
        }
    }
}
