/*
 * Stand-in for the Telink BLE mesh SDK's AdvertisingDevice (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.entity;

import android.bluetooth.BluetoothDevice;

/**
 * A device seen while scanning: the Bluetooth device, signal strength and raw advertising record.
 */
public class AdvertisingDevice {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;

    public AdvertisingDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }
}
