package app.devicesetup

import android.bluetooth.BluetoothDevice
import device.setup.ProvisionEvent

class DeviceUpdate(
    val deviceBluetooth: BluetoothDevice,
    var state: ProvisionEvent = ProvisionEvent.SCAN_BLUETOOTH,
    var timestamp: Long? = null,
    var deviceName: String = "",
    private var extra: Int? = null
) {

    /**
     * These states are final failures. ADD_DEVICE_SUCCESS is neither failed nor connecting.
     */
    fun isFailed() =
        state == ProvisionEvent.BLUE_FI_SCAN_TIMEOUT ||
                state == ProvisionEvent.CHECK_DEVICE_STATUS_FAIL ||
                state == ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT ||
                state == ProvisionEvent.DEVICE_EXIST ||
                state == ProvisionEvent.AWS_FAIL ||
                state == ProvisionEvent.INSERT_DB_FAIL

    /**
     * This spans from starting the connection to receiving custom data. SEND_T2400_SUCCESS falls
     * outside it.
     */
    fun isConnecting() =
        state == ProvisionEvent.CONNECT_BLUE_FI || state == ProvisionEvent.CONNECT_BLUE_FI_SUCCESS || state == ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA

    // The names the BluFi (without mesh) flow gives these fields.

    var event: ProvisionEvent
        get() = state
        set(value) {
            state = value
        }

    val bluetoothDevice: BluetoothDevice get() = deviceBluetooth

    var name: String
        get() = deviceName
        set(value) {
            deviceName = value
        }

    /** The bulb's id, which it sends as custom data once it took the Wi-Fi settings. */
    var uuid: Long?
        get() = timestamp
        set(value) {
            timestamp = value
        }

    /** Neither added nor failed yet. */
    val isInProgress: Boolean get() = !isFailed() && state != ProvisionEvent.ADD_DEVICE_SUCCESS
}
