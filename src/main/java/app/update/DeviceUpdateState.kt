/*
 * Actions for one device's firmware update (request, cancel or show details), plus idle with no
 * device.
 */
package app.update

import com.torronex.bean.Device

sealed class DeviceUpdateState {
    class UpdateRequest(val device: Device) : DeviceUpdateState()
    class CancelRequest(val device: Device) :DeviceUpdateState()
    class ShowDetails(val device: Device) : DeviceUpdateState()
    object Idle : DeviceUpdateState()
}
