/*
 * Stand-in for the Telink BLE mesh SDK's ModelPublicationStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Config Model Publication Status: status, element address and publish address (the rest of the
 * publication parameters are not read).
 */
public class ModelPublicationStatusMessage extends StatusMessage {
    private int status;
    private int elementAddress;
    private int publishAddress;

    @Override
    public void parse(byte[] params) {
        status = u8(params, 0);
        elementAddress = u16(params, 1);
        publishAddress = u16(params, 3);
    }

    public int getStatus() {
        return status;
    }

    public int getElementAddress() {
        return elementAddress;
    }

    public int getPublishAddress() {
        return publishAddress;
    }
}
