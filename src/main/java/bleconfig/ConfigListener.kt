package bleconfig

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import bleresponse.ScanResult
import bleresponse.StatusResponse
import bleresponse.VersionResponse

/**
 * What a [ConfigCallback] reports about its bulb. A status of 0 is success, any other value an
 * error code.
 */
abstract class ConfigListener {
    /** The link is up and the BluFi service with its two characteristics was found (or not: null). */
    open fun onServicesFound(
        callback: ConfigCallback?,
        gatt: BluetoothGatt,
        service: BluetoothGattService?,
        notificationCharacteristic: BluetoothGattCharacteristic?,
        writeCharacteristic: BluetoothGattCharacteristic?
    ) {}

    open fun onScanResult(callback: ConfigCallback?, status: Int, results: List<ScanResult>) {}

    open fun onStatusResponse(callback: ConfigCallback?, status: Int, response: StatusResponse) {}

    open fun onVersionResponse(callback: ConfigCallback?, status: Int, response: VersionResponse) {}

    /** The Wi-Fi settings could not be posted. */
    open fun onConfigFailure(callback: ConfigCallback?, status: Int) {}

    /** The bulb's own data: its id, once it joined the network. */
    open fun onCustomData(callback: ConfigCallback?, status: Int, data: ByteArray?) {}

    /** The link ended with an error (connection or negotiation). */
    open fun onDone(callback: ConfigCallback?, status: Int) {}
}
