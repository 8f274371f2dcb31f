/*
 * Drives a single device from a screen. loadDevice looks up a Device by id on the IO dispatcher
 * and publishes it through selectedDevice. Every other method reads selectedDevice and does
 * nothing while it is null, so loadDevice has to complete before any command is sent. The send*
 * methods write a fixed protocol, code and command onto the device's ixroTorData, wrap it in an
 * IrRemoteCommand with an app key taken from database.address, and hand it to sendRemoteData,
 * which calls database.sendIrCommand. setHsvColor, setPower and setBrightness instead build a
 * colour, on/off or level command and call database.sendCommand.
 */
package app.ixrotor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.HslColorCommand
import app.automation.IrRemoteCommand
import app.automation.IrRemoteCommand.DeviceInfo
import app.automation.LevelCommand
import app.automation.OnOffCommand
import color.HsvColor
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import network.AppKeyUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IxroTorViewModel : BaseViewModel() {

    /**
     * This is the target of every command, and loadDevice is the only method here that sets it.
     * Because getSelectedDevice returns this same mutable instance, code outside the class can
     * also replace the device.
     */
    private val selectedDevice = MutableLiveData<Device>()

    /**
     * The null check runs on the IO dispatcher. Reading LiveData.value there is allowed, but
     * setting it is not, which is why loadDevice posts its write to the main thread.
     */
    fun sendIncreaseBrightness() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                selectedDevice.value?.let { device ->
                    val ixroTorData = device.ixroTorData
                    // protocol, code and command are written onto the object device.ixroTorData
                    // returns before it is wrapped. Each button press overwrites the values left
                    // by the previous one.
                    ixroTorData.protocol = 3

                    ixroTorData.code = "F700FF"
                    ixroTorData.command = 0

                    // A new IrRemoteCommand and DeviceInfo are built on each press, so no wrapper
                    // carries state from one call to the next.
                    val irRemoteCommand = IrRemoteCommand()
                    irRemoteCommand.lightInfo = ixroTorData
                    val irRemoteDeviceInfo = DeviceInfo()
                    // The app key is worked out from database.address again on every press rather
                    // than kept in a field.
                    irRemoteDeviceInfo.appKey =
                        AppKeyUtil.getAppKey(database.address)
                    irRemoteCommand.deviceInfo = irRemoteDeviceInfo
                    sendRemoteData(irRemoteCommand)
                }
            }
        }
    }

    /**
     * This matches sendIncreaseBrightness in protocol and code. The only difference is command 1
     * here against 0 there, so that value alone tells the two buttons apart.
     */
    fun sendDecreaseBrightness() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                selectedDevice.value?.let { device ->
                    val ixroTorData = device.ixroTorData
                    ixroTorData.protocol = 3

                    ixroTorData.code = "F700FF"
                    ixroTorData.command = 1

                    val irRemoteCommand = IrRemoteCommand()
                    irRemoteCommand.lightInfo = ixroTorData
                    val irRemoteDeviceInfo = DeviceInfo()
                    irRemoteDeviceInfo.appKey =
                        AppKeyUtil.getAppKey(database.address)
                    irRemoteCommand.deviceInfo = irRemoteDeviceInfo
                    sendRemoteData(irRemoteCommand)
                }
            }
        }
    }

    /**
     * Smooth and fade share the code "F7C837" and differ only in command, 23 here and 19 in
     * sendModeFade. Changing one pair must not make it equal to the other.
     */
    fun sendModeSmooth() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                selectedDevice.value?.let { device ->
                    val ixroTorData = device.ixroTorData
                    ixroTorData.protocol = 3

                    ixroTorData.code = "F7C837"
                    ixroTorData.command = 23

                    val irRemoteCommand = IrRemoteCommand()
                    irRemoteCommand.lightInfo = ixroTorData
                    val irRemoteDeviceInfo = DeviceInfo()
                    irRemoteDeviceInfo.appKey =
                        AppKeyUtil.getAppKey(database.address)
                    irRemoteCommand.deviceInfo = irRemoteDeviceInfo
                    sendRemoteData(irRemoteCommand)
                }
            }
        }
    }

    fun sendModeFade() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                selectedDevice.value?.let { device ->
                    val ixroTorData = device.ixroTorData
                    ixroTorData.protocol = 3

                    ixroTorData.code = "F7C837"
                    ixroTorData.command = 19

                    val irRemoteCommand = IrRemoteCommand()
                    irRemoteCommand.lightInfo = ixroTorData
                    val irRemoteDeviceInfo = DeviceInfo()
                    irRemoteDeviceInfo.appKey =
                        AppKeyUtil.getAppKey(database.address)
                    irRemoteCommand.deviceInfo = irRemoteDeviceInfo
                    sendRemoteData(irRemoteCommand)
                }
            }
        }
    }

    /**
     * Flash, white and strobe each have their own code as well as their own command, unlike the
     * brightness and smooth/fade pairs.
     */
    fun sendModeFlash() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                selectedDevice.value?.let { device ->
                    val ixroTorData = device.ixroTorData
                    ixroTorData.protocol = 3

                    ixroTorData.code = "F7D02F"
                    ixroTorData.command = 11

                    val irRemoteCommand = IrRemoteCommand()
                    irRemoteCommand.lightInfo = ixroTorData
                    val irRemoteDeviceInfo = DeviceInfo()
                    irRemoteDeviceInfo.appKey =
                        AppKeyUtil.getAppKey(database.address)
                    irRemoteCommand.deviceInfo = irRemoteDeviceInfo
                    sendRemoteData(irRemoteCommand)
                }
            }
        }
    }

    /**
     * Like the other send* methods, this changes device.ixroTorData before the send, so the device
     * keeps the white-mode values afterwards.
     */
    fun sendModeWhite() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                selectedDevice.value?.let { device ->
                    val ixroTorData = device.ixroTorData
                    ixroTorData.protocol = 3

                    ixroTorData.code = "F7E01F"
                    ixroTorData.command = 7

                    val irRemoteCommand = IrRemoteCommand()
                    irRemoteCommand.lightInfo = ixroTorData
                    val irRemoteDeviceInfo = DeviceInfo()
                    irRemoteDeviceInfo.appKey =
                        AppKeyUtil.getAppKey(database.address)
                    irRemoteCommand.deviceInfo = irRemoteDeviceInfo
                    sendRemoteData(irRemoteCommand)
                }
            }
        }
    }

    /**
     * Strobe uses the same protocol, 3, as every other IR button in this class.
     */
    fun sendModeStrobe() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                selectedDevice.value?.let { device ->
                    val ixroTorData = device.ixroTorData
                    ixroTorData.protocol = 3

                    ixroTorData.code = "F7F00F"
                    ixroTorData.command = 15

                    val irRemoteCommand = IrRemoteCommand()
                    irRemoteCommand.lightInfo = ixroTorData
                    val irRemoteDeviceInfo = DeviceInfo()
                    irRemoteDeviceInfo.appKey =
                        AppKeyUtil.getAppKey(database.address)
                    irRemoteCommand.deviceInfo = irRemoteDeviceInfo
                    sendRemoteData(irRemoteCommand)
                }
            }
        }
    }

    /**
     * This returns the backing MutableLiveData itself, not a read-only LiveData view. Observers
     * and writers therefore share one object.
     */
    fun getSelectedDevice(): MutableLiveData<Device> {
        return selectedDevice
    }

    /**
     * The lookup runs on the IO dispatcher, and the result is published separately on the main
     * thread.
     */
    fun loadDevice(deviceID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val device = database.getDeviceById(deviceID)
                    // LiveData.setValue has to run on the main thread, so the device is posted to
                    // the main looper instead of being assigned from the IO context. If two loads
                    // overlap, whichever post runs last sets the device.
                    Handler(Looper.getMainLooper())
                        .post {
                            // A null result from getDeviceById is stored as it is. That makes
                            // later commands skip through their null checks.
                            selectedDevice.value = device
                        }
                }
            }
        }
    }

    /**
     * Unlike the IR buttons, this switches to no dispatcher, so sendCommand runs on whatever
     * thread the caller uses. The false argument is passed as given.
     */
    fun setHsvColor(hsv: HsvColor) {
        runSafely {
            selectedDevice.value?.let {
                val hslColorCommand = HslColorCommand(
                    database.address,
                    hsv,
                    false
                )
                database.sendCommand(it, hslColorCommand)
            }
        }
    }

    /**
     * The on flag goes into OnOffCommand unchanged, so calling twice with the same value sends two
     * identical commands.
     */
    fun setPower(on: Boolean) {
        runSafely {
            selectedDevice.value?.let {
                val onOffCommand = OnOffCommand(
                    database.address,
                    on
                )
                database.sendCommand(it, onOffCommand)
            }
        }
    }

    /**
     * The brightness value is not clamped or checked here. For example, -5 or 1000 reaches
     * LevelCommand unchanged.
     */
    fun setBrightness(brightness: Int) {
        runSafely {
            selectedDevice.value?.let {
                val levelCommand = LevelCommand(
                    database.address,
                    brightness
                )
                database.sendCommand(it, levelCommand)
            }
        }
    }

    /**
     * Reads selectedDevice again at send time. If it has become null since the caller checked, the
     * command is dropped without error. Uses sendIrCommand, unlike the colour, power and level
     * setters.
     */
    private fun sendRemoteData(irRemoteCommand: IrRemoteCommand) {
        // Both this send and the three setters go through runSafely, so every outgoing call is
        // wrapped in the same way.
        runSafely {
            selectedDevice.value?.let {
                database.sendIrCommand(it, irRemoteCommand)
            }
        }
    }
}
