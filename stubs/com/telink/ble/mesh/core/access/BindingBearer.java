/*
 * Stand-in for the Telink BLE mesh SDK's BindingBearer (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.access;

/**
 * Which bearer key binding may use: GattOnly binds only over a direct GATT connection to the node.
 */
public enum BindingBearer {
    GattOnly,
    Any
}
