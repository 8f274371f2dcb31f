/*
 * Stages of a device's smart-config run, each with a private integer code.
 */
package app.smartconfig

enum class SmartConfigStatus(private val code: Int) {
    SendWifiInfo(0b00000001),
    SendWifiInfoSuccess(0b00000010),
    SaveDeviceToCloudSuccess(0b00000011),
    SaveDeviceToCloudError(0b00000100),
    TimeOut(0b00000101)
}
