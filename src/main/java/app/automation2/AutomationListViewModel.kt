/*
 * Loads the stored automations into a LiveData and enables one automation only after checking its
 * devices and getting an answer from the hub for each. enableAutomation reads the automation's
 * devices on the IO dispatcher. If any device switch is off, it clears the running flag and posts
 * a HubLost event naming those devices. Otherwise it sends one trigger-status command to all
 * devices in parallel and waits for every reply. It then either stores the automation and posts
 * HubRestored, or posts HubLost with the devices that failed.
 */
package app.automation2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.EventTriggerStatusCommand
import app.command.CommandResult
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Automation
import com.torronex.bean.Device
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class AutomationListViewModel : BaseViewModel() {

    /**
     * Set only from a runnable posted to the main looper, because LiveData.value must be assigned
     * on the main thread.
     */
    val automations = MutableLiveData<List<Automation>>()

    fun enableAutomation(automation: Automation) {

        runSafely {

            viewModelScope.launch {

                withContext(Dispatchers.IO) {
                    var foundDeviceOff = false
                    val automationDevices = database.getAutomationDevices(automation)
                    var notActiveNames = ""
                    for (ad in automationDevices) {
                        if (!database.isDeviceSwitchOn(ad.id)) {
                            // Builds a space-separated list of switched-off devices, e.g. "Lamp"
                            // and then "Fan" gives "Lamp Fan".
                            notActiveNames = if (notActiveNames.isEmpty()) ad.name ?: "" else "$notActiveNames ${ad.name}"
                            foundDeviceOff = true
                        }
                    }
                    if (!foundDeviceOff) {
                        sendMessageEnableAutomationToHub(automationDevices, automation)
                    } else {
                        // The report of switched-off devices is held back by one second, and the
                        // running flag is cleared before the event is posted.
                        delay(1000)
                        automation.running = false
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(ConnectionState.HubLost(notActiveNames))
                        }
                    }
                }
            }
        }
    }

    fun loadData() {
        runSafely {
            viewModelScope.launch {

                withContext(Dispatchers.IO) {
                    val list = database.getAutomations()
                    // The database read runs on IO, while the assignment is moved back to the main
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        automations.value = list
                    }
                }
            }
        }
    }

    private suspend fun sendMessageEnableAutomationToHub(
        devices: List<Device>,
        automation: Automation
    ) {
        // With no devices, nothing is sent, saved or reported, and the running flag is left as it
        // is.
        if (devices.isNotEmpty()) {
            // A single command instance is built once and shared by every device send.
            val m = EventTriggerStatusCommand.create(automation)
            val tasks = mutableListOf<Deferred<Boolean>>()
            for (device in devices) {
                // Each send runs in its own coroutine in viewModelScope, so clearing the view
                // model cancels any wait still pending.
                val task = viewModelScope.async(Dispatchers.IO) {
                    sendEnableToDevice(device, m)
                }
                tasks.add(task)
            }
            // Saving waits until every device has answered, so the automation is stored only when
            // all sends succeed; otherwise the failed devices are reported as lost.
            val results = tasks.awaitAll()
            if (results.all { it }) {
                saveAutomation(automation)
            } else {
                automation.running = false
                // The tasks were added in device order, so results[i] belongs to devices[i], e.g.
                // results [true, false, false] for A, B, C gives "B C".
                val names = devices.filterIndexed { i, _ -> !results[i] }.joinToString(" ") { it.name ?: "" }
                Handler(Looper.getMainLooper()).post {
                    sendEvent(ConnectionState.HubLost(names))
                }
            }
        }
    }

    // Suspends until the hub answers; true only for a successful command result
    private suspend fun sendEnableToDevice(
        device: Device,
        m: EventTriggerStatusCommand
    ): Boolean {
        // The caller stays suspended until a qualifying reply arrives or the scope is cancelled.
        return suspendCancellableCoroutine { continuation ->
            runSafely {
                database.sendCommand(device, m) { _, s ->
                    var ok = false
                    var replied = false
                    runSafely {
                        val result = JsonHelper.gson.fromJson(s, CommandResult::class.java)
                        if (result != null) {
                            if (result.isSuccess()) {
                                ok = true
                            }
                            // A failure reply for this command still resumes, with false: success
                            // false plus EVENT_TRIGGER_STATUS_RESPONSE gives resume(false).
                            replied = result.command == "EVENT_TRIGGER_STATUS_RESPONSE"
                        }
                    }
                    // The callback gets every later reply on the link; only a success or the
                    // hub's own reply to this command resumes.
                    if ((ok || replied) && continuation.isActive) {
                        // The isActive check stops a second resume when later replies match, since
                        // resuming a continuation twice throws IllegalStateException.
                        continuation.resume(ok)
                    }
                }
            }
        }
    }

    private fun saveAutomation(automation: Automation) {
        runSafely {
            // The automation is stored first, then the running flag is cleared, and then the
            // restored event is posted.
            database.enableAutomation(automation)
            automation.running = false
            Handler(Looper.getMainLooper()).post {
                sendEvent(ConnectionState.HubRestored)
            }
        }
    }
}
