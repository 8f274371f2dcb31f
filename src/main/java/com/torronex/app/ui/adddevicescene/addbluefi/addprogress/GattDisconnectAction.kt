/*
 * An invokable action that closes the GATT connection held for one device address.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.bluetooth.BluetoothGatt

internal class GattDisconnectAction(
    private val address: String,
    private val gatt: BluetoothGatt
) : () -> Unit {
    override fun invoke() {
        String.format("Disconnected %s", address)
        gatt.close()
    }
}
