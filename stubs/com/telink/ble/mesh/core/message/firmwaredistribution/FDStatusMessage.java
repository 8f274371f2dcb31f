/*
 * Stand-in for the Telink BLE mesh SDK's FDStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.firmwaredistribution;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Firmware Distribution Status: status code and distribution phase (the rest is not read).
 */
public class FDStatusMessage extends StatusMessage {
    private int status;
    private int distPhase;

    @Override
    public void parse(byte[] params) {
        status = u8(params, 0);
        distPhase = u8(params, 1);
    }

    public int getStatus() {
        return status;
    }

    public int getDistPhase() {
        return distPhase;
    }
}
