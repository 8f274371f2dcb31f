/*
 * Stand-in for the Telink BLE mesh SDK's NodeResetMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

/**
 * Config Node Reset: the node leaves the network and becomes an unprovisioned device again.
 */
public class NodeResetMessage extends MeshMessage {

    public NodeResetMessage(int destinationAddress) {
        super(destinationAddress, 0);
        opcode = Opcodes.NODE_RESET;
        params = new byte[0];
        accessType = ACCESS_TYPE_DEVICE;
        responseOpcode = Opcodes.NODE_RESET_STATUS;
        responseMax = 1;
    }
}
