/*
 * Receives each DeviceGroup the user taps in GroupDeviceTypeAdapter.
 */
package app.devicegroup

interface GroupTypeSelectListener {
    fun onGroupTypeSelected(deviceGroup: DeviceGroup)
}
