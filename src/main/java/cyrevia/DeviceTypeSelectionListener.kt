package cyrevia

/**
 * Told which device type a row of CyreViaDeviceAdapter stands for when it is tapped.
 */
fun interface DeviceTypeSelectionListener {
    fun onDeviceTypeSelected(cyreViaDeviceType: CyreViaDeviceType)
}
