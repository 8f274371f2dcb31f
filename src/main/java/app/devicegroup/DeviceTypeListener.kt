/*
 * Callback contract through which DeviceTypeAdapter reports the DeviceType2 a user tapped.
 */
package app.devicegroup

interface DeviceTypeListener {
    fun onDeviceTypeSelected(DeviceType2: DeviceType2)
}
