package qf

/**
 * One device's reported state, as HomeViewModel.updateDeviceInfoList copies it onto the listed
 * devices (BrightnessStateUpdater).
 */
class DeviceStatusUpdate(
    val deviceId: String,
    val onStatus: Boolean,
    val brightness: Int,
    val otherStates: String?,
    /** when the device reported it, in seconds */
    val timestamp: Long
)
