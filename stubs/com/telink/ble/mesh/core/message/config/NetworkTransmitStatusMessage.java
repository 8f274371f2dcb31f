/*
 * Stand-in for the Telink BLE mesh SDK's NetworkTransmitStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Config Network Transmit Status: the node's transmit count and interval steps.
 */
public class NetworkTransmitStatusMessage extends StatusMessage {
    private int count;
    private int intervalSteps;

    @Override
    public void parse(byte[] params) {
        count = params[0] & 0x07;
        intervalSteps = (params[0] >> 3) & 0x1F;
    }

    public int getCount() {
        return count;
    }

    public int getIntervalSteps() {
        return intervalSteps;
    }
}
