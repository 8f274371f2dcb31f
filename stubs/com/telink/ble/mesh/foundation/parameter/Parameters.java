/*
 * Stand-in for the Telink BLE mesh SDK's Parameters (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.foundation.parameter;

/**
 * Common settings of a mesh action.
 */
public abstract class Parameters {
    /** how long a scan runs before it ends with a timeout event */
    private long scanTimeout = 10_000;

    public long getScanTimeout() {
        return scanTimeout;
    }

    public void setScanTimeout(long scanTimeout) {
        this.scanTimeout = scanTimeout;
    }
}
