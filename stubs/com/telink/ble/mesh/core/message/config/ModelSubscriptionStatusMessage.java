/*
 * Stand-in for the Telink BLE mesh SDK's ModelSubscriptionStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Config Model Subscription Status: status, element address, group address, model identifier.
 */
public class ModelSubscriptionStatusMessage extends StatusMessage {
    private int status;
    private int elementAddress;
    private int address;
    private int modelIdentifier;
    private boolean isSig;

    @Override
    public void parse(byte[] params) {
        status = u8(params, 0);
        elementAddress = u16(params, 1);
        address = u16(params, 3);
        isSig = params.length == 7;
        modelIdentifier = isSig ? u16(params, 5) : u16(params, 5) | (u16(params, 7) << 16);
    }

    /** a {@link ConfigStatus} code */
    public int getStatus() {
        return status;
    }

    public int getElementAddress() {
        return elementAddress;
    }

    public int getAddress() {
        return address;
    }

    public int getModelIdentifier() {
        return modelIdentifier;
    }

    public boolean isSig() {
        return isSig;
    }
}
