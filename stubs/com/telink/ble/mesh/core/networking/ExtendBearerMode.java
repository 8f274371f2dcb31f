/*
 * Stand-in for the Telink BLE mesh SDK's ExtendBearerMode (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.networking;

/**
 * Extended (longer-packet) bearer mode, stored by name in the app's preferences.
 */
public enum ExtendBearerMode {
    NONE,
    GATT,
    GATT_ADV
}
