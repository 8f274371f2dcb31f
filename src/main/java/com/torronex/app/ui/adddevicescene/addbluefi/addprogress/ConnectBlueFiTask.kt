/*
 * Drives Bluetooth LE provisioning of one device. It opens a GATT connection through a
 * ConfigCallback and waits until the required service and both characteristics are found. It then
 * negotiates the MTU and has the view model send the Wi-Fi configuration. Finally it reads back
 * custom data holding a timestamp and acknowledges it. Progress is written as ProvisionEvent
 * values into the shared DeviceUpdate and reported by posting ProgressState.CompletedState to the
 * view model on the main thread. Both the GATT callback and the ConfigListener are installed
 * before connect() runs, so events from the start of the connection have a handler.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import devicesetup.DeviceUpdate
import device.setup.ProvisionEvent
import bleconfig.ConfigCallback
import bleconfig.ConfigListener
import bleparams.BlueFiUuids
import bleresponse.ScanResult
import bleresponse.StatusResponse
import bleresponse.VersionResponse
import app.common.runSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Holds the device being provisioned, whose state and timestamp fields are written here, and the
 * view model that receives progress events and performs the Wi-Fi send.
 */
class ConnectBlueFiTask(
    private val device: DeviceUpdate,
    private val viewModel: AddBlueFiProgressViewModel,
) {

    /**
     * Builds the ConfigCallback, attaches both callback objects, and only then starts the
     * connection.
     */
    fun connectDevice() {
        // Set before connecting, so the state moves CONNECT_BLUE_FI, then CONNECT_BLUE_FI_SUCCESS
        // on connect, then RECEIVE_BLUE_FI_CUSTOM_DATA once custom data arrives.
        device.state = ProvisionEvent.CONNECT_BLUE_FI
        val configCallback = ConfigCallback(ApplicationHolder.application.applicationContext, device.device)
        configCallback.setGattCallback(object : BluetoothGattCallback() {
            // Both outcomes end in the Wi-Fi send; a refused MTU first makes the ConfigCallback
            // fall back to an MTU of 20.
            override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
                runSafely {
                    String.format("onMtuChanged status=%d, mtu=%d", status, mtu)
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        String.format("Set mtu complete, mtu=%d ", mtu)
                    } else {
                        configCallback.setMtu(20)
                        String.format("Set mtu failed, mtu=%d, status=%d", mtu, status)
                    }
                    // Wi-Fi config is sent from here, or directly when the MTU request is refused,
                    // so it always waits for the MTU outcome.
                    // Running it on IO keeps the work off the GATT callback thread.
                    viewModel.viewModelScope.launch {
                        withContext(Dispatchers.IO) { viewModel.sendWifiConfigTo(configCallback) }
                    }

                }
            }

            // Only a GATT_SUCCESS status is acted on per newState; any other status closes the
            // client whatever newState says.
            @SuppressLint("MissingPermission")
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                runSafely {
                    val addr = gatt.device.address
                    String.format("onConnectionStateChange addr=%s, status=%d, newState=%d", addr, status, newState)
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        when (newState) {
                            BluetoothProfile.STATE_CONNECTED -> {
                                String.format("Connected %s", addr)
                                device.state = ProvisionEvent.CONNECT_BLUE_FI_SUCCESS
                                // GATT callbacks arrive off the main thread, so the progress event
                                // is posted to the main looper before sendEvent runs.
                                Handler(Looper.getMainLooper()).post {
                                    viewModel.sendEvent(ProgressState.CompletedState)
                                }
                            }
                            BluetoothProfile.STATE_DISCONNECTED -> runSafely(GattDisconnectAction(addr, gatt))
                        }
                    } else {
                        String.format("Disconnect %s, status=%d", addr, status)
                        // Closing here releases the GATT client without posting any progress
                        // event, so the screen does not advance on a failed connection.
                        gatt.close()
                    }
                }
            }

            @SuppressLint("MissingPermission")
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                runSafely {
                    String.format(Locale.ENGLISH, "onServicesDiscovered status=%d", status)
                    // A failed discovery only disconnects; the follow-up arrives later through
                    // onConnectionStateChange.
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        gatt.disconnect()
                        String.format("Discover services error status %d", status)
                    }
                }
            }

            @SuppressLint("MissingPermission")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic?, status: Int) {
                runSafely(WriteCharErrorAction(status, gatt))
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor, status: Int) {
                runSafely {
                    String.format("onDescriptorWrite status=%d", status)
                    // Both UUIDs must match, so only the write enabling notifications on the
                    // provisioning-scan characteristic is reported.
                    if (descriptor.uuid == BlueFiUuids.BUI_V2_DESC_PROV_SCAN && descriptor.characteristic.uuid == BlueFiUuids.BUI_V2_CHAR_PROV_SCAN) {
                        String.format(
                            Locale.ENGLISH,
                            "Set notification enable %s",
                            if (status == BluetoothGatt.GATT_SUCCESS) " complete" else " failed"
                        )
                    }
                }
            }
        })

        configCallback.setListener(object : ConfigListener() {
            override fun onScanResult(callback: ConfigCallback?, status: Int, results: List<ScanResult>) {
                runSafely {
                    // In these listener callbacks a status of 0 is treated as success and any
                    // other value as an error code.
                    if (status == 0) {
                        val sb = StringBuilder()
                        sb.append("Receive device scan result:\n")
                        for (r in results) {
                            sb.append(r.toString()).append("\n")
                        }
                    } else {
                        StringBuilder().append("Device scan result error, code=").append(status)
                    }
                }
            }
            override fun onStatusResponse(callback: ConfigCallback?, status: Int, response: StatusResponse) {
                runSafely {
                    if (status == 0) {
                        String.format("Receive device status response:\n%s", response.describe())
                    } else {
                        StringBuilder().append("Device status response error, code=").append(status)
                    }
                }
            }
            override fun onVersionResponse(callback: ConfigCallback?, status: Int, response: VersionResponse) {
                runSafely {
                    if (status == 0) {
                        String.format("Receive device version: %s", response.describe())
                    } else {
                        StringBuilder().append("Device version error, code=").append(status)
                    }
                }
            }
            // Completion needs no handling here; the body is empty.
            override fun onDone(callback: ConfigCallback?, status: Int) {
                runSafely {
                }
            }

            @SuppressLint("MissingPermission")
            override fun onServicesFound(
                callback: ConfigCallback?,
                gatt: BluetoothGatt,
                service: BluetoothGattService?,
                notificationCharacteristic: BluetoothGattCharacteristic?,
                writeCharacteristic: BluetoothGattCharacteristic?
            ) {
                // Each missing piece (the service, the notification characteristic or the write
                // characteristic) disconnects and returns early, so the MTU is requested only when
                // all three are present.
                runSafely {
                    service ?: let {
                        gatt.disconnect()
                        return@runSafely
                    }
                    notificationCharacteristic ?: let {
                        gatt.disconnect()
                        return@runSafely
                    }
                    writeCharacteristic ?: let {
                        gatt.disconnect()
                        return@runSafely
                    }
                    // setup mtu
                    val MTU = 512
                    StringBuilder().append("Request MTU ").append(MTU)
                    // A true return means onMtuChanged will perform the send later. Only a false
                    // return sends from here, so each discovery sends the configuration once.
                    if (!gatt.requestMtu(MTU)) {
                        String.format("Request mtu %d failed", MTU)
                        configCallback.setMtu(20)
                        viewModel.viewModelScope.launch {
                            withContext(Dispatchers.IO) { viewModel.sendWifiConfigTo(configCallback) }
                        }
                    }
                }
            }

            // A zero status is ignored; only non-zero codes reach the handling branch.
            override fun onConfigFailure(callback: ConfigCallback?, status: Int) {
                runSafely {
                    if (status != 0) {
                        StringBuilder().append("Post configure params failed, code=").append(status)
                    }
                }
            }

            override fun onCustomData(callback: ConfigCallback?, status: Int, data: ByteArray?) {
                runSafely {
                    if (status == 0) {
                        device.state = ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA
                        // Takes the first 12 characters of the payload as text. A null payload,
                        // fewer than 12 characters or a non-hex character makes this block throw
                        // before the state, timestamp or ACK steps finish. Example: a payload
                        // starting "0000000003E8" parses to 1000; at most 12 hex digits (48 bits)
                        // always fit in a Long.
                        val mac = String(data!!).substring(0, 12)
                        // First 12 hex characters hold the timestamp
                        val timestamp_long: Long = mac.toLong(16)
                        device.timestamp = timestamp_long
                        /*---- NEXT STATUS ---*/
                        Handler(Looper.getMainLooper()).post {
                            // A second CompletedState follows the one posted on connect, moving
                            // the progress screen on once the timestamp has been stored.
                            viewModel.sendEvent(ProgressState.CompletedState)
                        }

                        // ACK timestamp
                        configCallback.sendConfigAck()
                        // Runs after the ACK has been handed to the ConfigCallback, so the device
                        // has been acknowledged before the provisioned-device check starts.
                        viewModel.checkProvisionedDevices()
                    }
                }
            }

        })
        // Called last, after setGattCallback and setListener, so both handlers are in place before
        // any connection event can occur.
        configCallback.connect()
    }
}
