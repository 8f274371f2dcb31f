/*
 * Wraps one BlufiClient for one Bluetooth device and turns its BluFi callbacks into ConfigListener
 * calls. Each call carries this wrapper, so one listener shared by several bulbs can tell them
 * apart. Callers set the listener, and a GATT callback if they want raw GATT events, before
 * connect(). From there the listener's onServicesFound is the point to call setMtu and onConfig,
 * and sendConfigAck closes the client once the bulb's custom data has arrived.
 */
package bleconfig

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import bleresponse.ScanResult
import bleresponse.StatusResponse
import bleresponse.VersionResponse
import blufi.espressif.BlufiCallback
import blufi.espressif.BlufiClient
import blufi.espressif.params.BlufiConfigureParams
import blufi.espressif.params.BlufiParameter
import blufi.espressif.response.BlufiScanResult
import blufi.espressif.response.BlufiStatusResponse
import blufi.espressif.response.BlufiVersionResponse
import wificonfig.ProvisionParams

/**
 * The BluFi link to one bulb: connects over GATT, posts the Wi-Fi settings and hands the bulb's
 * answers to its [ConfigListener].
 */
class ConfigCallback(context: Context, device: BluetoothDevice) {
    /**
     * Every method below forwards to this client, so the wrapper holds no other state of its own.
     */
    private val client = BlufiClient(context, device)

    fun setGattCallback(callback: BluetoothGattCallback) = client.setGattCallback(callback)

    fun setListener(listener: ConfigListener) {
        // Captured so the anonymous callback hands the listener this wrapper rather than the BluFi
        // client it receives.
        val link = this
        client.setBlufiCallback(object : BlufiCallback() {
            override fun onGattPrepared(
                client: BlufiClient?,
                gatt: BluetoothGatt,
                service: BluetoothGattService?,
                writeCharacteristic: BluetoothGattCharacteristic?,
                notifyCharacteristic: BluetoothGattCharacteristic?
            ) = listener.onServicesFound(link, gatt, service, notifyCharacteristic, writeCharacteristic)

            // Each BluFi scan entry is wrapped one to one, in the order the bulb sent them.
            override fun onDeviceScanResult(client: BlufiClient?, status: Int, results: List<BlufiScanResult>) =
                listener.onScanResult(link, status, results.map { ScanResult(it) })

            override fun onDeviceStatusResponse(client: BlufiClient?, status: Int, response: BlufiStatusResponse) =
                listener.onStatusResponse(link, status, StatusResponse(response))

            override fun onDeviceVersionResponse(client: BlufiClient?, status: Int, response: BlufiVersionResponse) =
                listener.onVersionResponse(link, status, VersionResponse(response))

            // Every BluFi error, whatever step it came from, reaches the listener as onDone with
            // the raw error code.
            override fun onError(client: BlufiClient?, errCode: Int) = listener.onDone(link, errCode)

            override fun onPostConfigureParams(client: BlufiClient?, status: Int) {
                // A successful post reports nothing here; success only shows later, as the bulb's
                // custom data in onCustomData.
                if (status != BlufiCallback.STATUS_SUCCESS) listener.onConfigFailure(link, status)
            }

            override fun onReceiveCustomData(client: BlufiClient?, status: Int, data: ByteArray?) =
                listener.onCustomData(link, status, data)
        })
    }

    /** Largest frame posted at once: the negotiated MTU (20 bytes when that failed). */
    fun setMtu(mtu: Int) = client.setPostPackageLengthLimit(mtu)

    fun connect() = client.connect()

    /** Posts the Wi-Fi settings; the bulb joins that network as a station. */
    fun onConfig(params: ProvisionParams) {
        // Only station mode, the network name bytes and the password are set; every other
        // parameter keeps the BlufiConfigureParams defaults.
        client.configure(BlufiConfigureParams().apply {
            opMode = BlufiParameter.OP_MODE_STA
            staSSIDBytes = params.ssid
            staPassword = params.password
        })
    }

    /** The bulb's id arrived: the link has done its work and is closed. */
    fun sendConfigAck() = client.close()
}
