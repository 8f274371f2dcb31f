/*
 * Stand-in for the Telink BLE mesh SDK's StatusMessage (no registry serves the SDK); written from the
 * app's call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message;

/**
 * A status message received from a node, decoded from its parameters.
 */
public abstract class StatusMessage {

    /** fills the fields from the message parameters (the bytes after the opcode) */
    public abstract void parse(byte[] params);

    protected static int u8(byte[] b, int i) {
        return b[i] & 0xFF;
    }

    protected static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) | ((b[i + 1] & 0xFF) << 8);
    }
}
