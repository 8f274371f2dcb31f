/*
 * Stand-in for the Telink BLE mesh SDK's MeshMessage (no registry serves the SDK); written from the
 * app's call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message;

import java.io.ByteArrayOutputStream;

/**
 * An access-layer message: opcode + parameters, sent to a unicast, group or all-nodes address.
 * Application messages are encrypted with an app key (appKeyIndex), configuration messages with
 * the destination node's device key. A message with a response opcode is reliable: the service
 * waits for up to responseMax status messages before it sends the next one.
 */
public class MeshMessage {
    public static final int ACCESS_TYPE_APPLICATION = 1;
    public static final int ACCESS_TYPE_DEVICE = 0;

    private static int tid = 0;

    protected int opcode = Opcodes.INVALID;
    protected byte[] params;
    protected int destinationAddress;
    protected int appKeyIndex;
    protected int accessType = ACCESS_TYPE_APPLICATION;
    protected int responseOpcode = Opcodes.INVALID;
    protected int responseMax;

    public MeshMessage() {
    }

    protected MeshMessage(int destinationAddress, int appKeyIndex) {
        this.destinationAddress = destinationAddress;
        this.appKeyIndex = appKeyIndex;
    }

    /** transaction identifier of state-changing messages; one per new transaction */
    protected static synchronized byte nextTid() {
        tid = (tid + 1) & 0xFF;
        return (byte) tid;
    }

    public int getOpcode() {
        return opcode;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public byte[] getParams() {
        return params;
    }

    public void setParams(byte[] params) {
        this.params = params;
    }

    public int getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(int destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public int getAppKeyIndex() {
        return appKeyIndex;
    }

    public int getAccessType() {
        return accessType;
    }

    public int getResponseOpcode() {
        return responseOpcode;
    }

    public int getResponseMax() {
        return responseMax;
    }

    public boolean isReliable() {
        return responseOpcode != Opcodes.INVALID;
    }

    /** opcode bytes followed by the parameters, as the access layer carries them */
    public byte[] getAccessPayload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] op = Opcodes.toBytes(opcode);
        out.write(op, 0, op.length);
        if (params != null) out.write(params, 0, params.length);
        return out.toByteArray();
    }
}
