/*
 * Holds one device being added and its current ProgressStep, and sorts that step into error, done
 * or in progress. A new item starts at CheckDeviceExist, and any step outside both the error list
 * and the done list counts as in progress.
 */
package app.adddevice

import com.torronex.bean.Device

class AddDeviceItem {
    var device: Device? = null
    var state: ProgressStep = ProgressStep.CheckDeviceExist

    val isError: Boolean get() {
        return state == ProgressStep.ConnectTCPError || state == ProgressStep.SendT2400Error || state == ProgressStep.SaveDeviceToCloudError || state == ProgressStep.ServiceCheckDeviceExistError || state == ProgressStep.TimeOut
    }

    val isDone: Boolean get() {
        return state == ProgressStep.SaveDeviceToCloudSuccess || state == ProgressStep.DeviceExist
    }

    val isInProgress: Boolean get() {
        return !isDone && !isError
    }
}
