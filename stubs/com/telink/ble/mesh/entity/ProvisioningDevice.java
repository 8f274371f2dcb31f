/*
 * Stand-in for the Telink BLE mesh SDK's ProvisioningDevice (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.entity;

import android.bluetooth.BluetoothDevice;

import com.telink.ble.mesh.core.provisioning.pdu.ProvisioningCapabilityPDU;

/**
 * A device to provision: its Bluetooth device, device UUID and the unicast address it is to get.
 * Provisioning fills in the capabilities the device reported and the device key.
 */
public class ProvisioningDevice {
    /** transient: the app logs this object with Gson, which must not walk the framework class */
    private transient BluetoothDevice bluetoothDevice;
    private byte[] deviceUUID;
    private int unicastAddress;
    private byte[] rootCert;
    private byte[] staticOOB;
    private boolean autoUseNoOOB;
    private ProvisioningCapabilityPDU deviceCapability;
    private byte[] deviceKey;

    public ProvisioningDevice(BluetoothDevice bluetoothDevice, byte[] deviceUUID, int unicastAddress) {
        this.bluetoothDevice = bluetoothDevice;
        this.deviceUUID = deviceUUID;
        this.unicastAddress = unicastAddress;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public byte[] getDeviceUUID() {
        return deviceUUID;
    }

    public int getUnicastAddress() {
        return unicastAddress;
    }

    public byte[] getRootCert() {
        return rootCert;
    }

    public void setRootCert(byte[] rootCert) {
        this.rootCert = rootCert;
    }

    public byte[] getStaticOOB() {
        return staticOOB;
    }

    public void setStaticOOB(byte[] staticOOB) {
        this.staticOOB = staticOOB;
    }

    /** when the device asks for static OOB data and none is given, provision it with no OOB */
    public boolean isAutoUseNoOOB() {
        return autoUseNoOOB;
    }

    public boolean getAutoUseNoOOB() {
        return autoUseNoOOB;
    }

    public void setAutoUseNoOOB(boolean autoUseNoOOB) {
        this.autoUseNoOOB = autoUseNoOOB;
    }

    public ProvisioningCapabilityPDU getDeviceCapability() {
        return deviceCapability;
    }

    public void setDeviceCapability(ProvisioningCapabilityPDU deviceCapability) {
        this.deviceCapability = deviceCapability;
    }

    public byte[] getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(byte[] deviceKey) {
        this.deviceKey = deviceKey;
    }
}
