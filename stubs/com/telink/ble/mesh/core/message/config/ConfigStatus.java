/*
 * Stand-in for the Telink BLE mesh SDK's ConfigStatus (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.config;

/**
 * Status codes of configuration messages (Bluetooth mesh specification).
 */
public enum ConfigStatus {
    SUCCESS(0x00),
    INVALID_ADDRESS(0x01),
    INVALID_MODEL(0x02),
    INVALID_APPKEY_INDEX(0x03),
    INVALID_NETKEY_INDEX(0x04),
    INSUFFICIENT_RESOURCES(0x05),
    CANNOT_SET(0x0A);

    public final int code;

    ConfigStatus(int code) {
        this.code = code;
    }
}
