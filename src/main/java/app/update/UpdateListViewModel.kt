/*
 * Drives firmware updates for the mesh devices shown in a list. Devices are read from the database
 * on an IO thread and posted into LiveData. startUpdateFirmware arms a one-minute timeout and then
 * starts one coroutine per eligible device. Each coroutine marks the device in progress, then
 * either opens a direct socket link for dimmable devices or sends the command through the
 * database. Both routes feed handleResponse, which sets the final status and posts an event, and
 * onCleared cancels the timer and stops every link opened.
 */
package app.update

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.FirmwareUpdateCommand
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.dao.DataManager
import command.Command
import app.common.runSafely as safeExecute
import connection.ServerConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mesh.command.MeshResponseParser
import network.NetworkUtils
import response.UpdateComplete
import response.UpdateFailed
import app.update.DeviceUpdateState.CancelRequest
import app.update.DeviceUpdateState.Idle
import app.update.DeviceUpdateState.ShowDetails
import app.update.DeviceUpdateState.UpdateRequest
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

class UpdateListViewModel : BaseViewModel() {
    /**
     * Only one timeout is live at a time, because startUpdateFirmware cancels the old timer before
     * replacing it, so starting again resets the one-minute deadline.
     */
    private var timer: Timer? = null
    private val devices: MutableLiveData<List<Device>> = MutableLiveData()
    // The links pushFirmware opens, closed when the screen goes away.
    private val connectors = CopyOnWriteArrayList<ServerConnector>()

    fun getDevices(): MutableLiveData<List<Device>> {
        return devices
    }

    /**
     * The list is assigned through a main-looper post because LiveData's value setter must run on
     * the main thread.
     */
    fun loadAllDevice() {
        safeExecute {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val all = database.allMeshDevices
                    Handler(Looper.getMainLooper()).post { devices.value = all }
                }
            }
        }
    }


    /**
     * The timer is armed before any update is dispatched and fires after 60 * 1000 = 60000 ms. It
     * rewrites the status on the same Device objects passed in, so only this list is affected.
     */
    fun startUpdateFirmware(devices: List<Device>) {
        safeExecute {
            timer?.cancel()
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // After a minute every device that has not completed (3) is marked as failed (4)
                    devices.forEach { device -> if (device.updateStatus != 3) device.updateStatus = 4 }
                    // Idle is sent from the Timer's own thread, after all statuses have been
                    // rewritten.
                    sendEvent(Idle)
                }
            }, 60 * 1000)
            updatePendingDevices(devices)
        }
    }

    /**
     * Takes the same path as updatePendingDevices but for one device, and arms no timer, so this
     * update gets no timeout here.
     */
    fun updateFirmDevice(device: Device) {
        safeExecute {
            // Only devices not yet updated (0) or whose update failed (4)
            if (device.updateStatus == 0 || device.updateStatus == 4) {
                val firmwareUpdateCommand = FirmwareUpdateCommand(DataManager.getInstance().gatewayAddress)
                viewModelScope.launch {
                    // Status 1 is set before ShowDetails so the details already show the update in
                    // progress. Once it runs, repeat calls skip the device, because 1 fails the
                    // guard.
                    device.updateStatus = 1
                    sendEvent(ShowDetails(device))
                    withContext(Dispatchers.IO) {
                        val isDimmer = DataManager.getInstance().isDeviceDimmable(device.id)
                        if (isDimmer) pushFirmware(device, firmwareUpdateCommand)
                        else startDeviceUpdate(device, firmwareUpdateCommand)
                    }
                }
            }
        }
    }

    private fun updatePendingDevices(devices: List<Device>) {
        safeExecute {
            // One command is built and shared by every device in the batch.
            val firmwareUpdateCommand = FirmwareUpdateCommand(DataManager.getInstance().gatewayAddress)
            devices.forEach { device ->
                // Only devices not yet updated (0) or whose update failed (4)
                if (device.updateStatus == 0 || device.updateStatus == 4) {
                    viewModelScope.launch {
                        device.updateStatus = 1
                        sendEvent(ShowDetails(device))
                        withContext(Dispatchers.IO) {
                            val isDimmer = DataManager.getInstance().isDeviceDimmable(device.id)
                            if (isDimmer) pushFirmware(device, firmwareUpdateCommand)
                            else startDeviceUpdate(device, firmwareUpdateCommand)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any response other than UpdateComplete or UpdateFailed leaves the status unchanged. Both
     * events are posted to the main looper, whatever thread the response arrived on.
     */
    private fun handleResponse(device: Device, response: MeshResponseParser) {
        safeExecute {
            when (response) {
                is UpdateComplete -> {
                    device.updateStatus = 3
                    Handler(Looper.getMainLooper()).post { sendEvent(CancelRequest(device)) }
                }
                is UpdateFailed -> {
                    device.updateStatus = 4
                    notifyDeviceChanged(device)
                }
                else -> {}
            }
        }
    }

    private fun startDeviceUpdate(device: Device, command: Command) {
        safeExecute {
            val db = database
            // errorCode is not read, and a null response is dropped, so the status stays 1 unless
            // the batch timeout marks it 4.
            db.sendCommand(device, command) { commandResponse, errorCode ->
                safeExecute { commandResponse?.let { handleResponse(device, it) } }
            }
        }
    }

    private fun pushFirmware(device: Device, command: Command) {
        safeExecute {
            val localAddress = NetworkUtils.getHostIp()
            // Port 22480 on the address the device's link found on the LAN (the listed row keeps
            // the one stored when it was added), or an empty host when none is known; retry is enabled.
            val host = database.getDeviceController()?.devices?.get(device.id)?.device?.ipAddress ?: device.ipAddress
            val connectionType = ServerConnector(localAddress, host ?: "", 22480)
                .listener(object : ServerConnector.Listener {
                    override fun onResponse(response: MeshResponseParser) {
                        handleResponse(device, response)
                    }

                    override fun onConnected() {

                    }
                })
                .build()
                .retry(true)
                .start()
            // The link is recorded before the command is sent, so onCleared can stop it even while
            // it is still retrying.
            connectors += connectionType
            connectionType.execute(command)
        }
    }

    private fun notifyDeviceChanged(device: Device) {
        safeExecute {
            Handler(Looper.getMainLooper()).post {
                sendEvent(UpdateRequest(device))
            }
        }
    }

    /**
     * Cancelling the timer keeps a pending timeout from touching devices or sending Idle after the
     * screen is gone.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
        connectors.forEach { it.stop() }
        super.onCleared()
    }


}
