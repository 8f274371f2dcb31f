/*
 * Disconnects the GATT connection when a characteristic write reported any status other than
 * GATT_SUCCESS; a successful status does nothing.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.bluetooth.BluetoothGatt

internal class WriteCharErrorAction(
    private val status: Int,
    private val gatt: BluetoothGatt
) : () -> Unit {
    override fun invoke() {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.disconnect()
            String.format("WriteChar error status %d", status)
        }
    }
}
