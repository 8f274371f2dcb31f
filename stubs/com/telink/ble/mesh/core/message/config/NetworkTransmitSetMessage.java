/*
 * Stand-in for the Telink BLE mesh SDK's NetworkTransmitSetMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

/**
 * Config Network Transmit Set: how often a node sends each network PDU (count, 3 bits) and the
 * interval between them in 10 ms steps (5 bits). Answered by a {@link NetworkTransmitStatusMessage}.
 */
public class NetworkTransmitSetMessage extends MeshMessage {

    public NetworkTransmitSetMessage(int destinationAddress) {
        super(destinationAddress, 0);
        opcode = Opcodes.NETWORK_TRANSMIT_SET;
        accessType = ACCESS_TYPE_DEVICE;
        responseOpcode = Opcodes.NETWORK_TRANSMIT_STATUS;
        responseMax = 1;
    }

    public static NetworkTransmitSetMessage getSimple(int destinationAddress, int count, int intervalSteps) {
        NetworkTransmitSetMessage message = new NetworkTransmitSetMessage(destinationAddress);
        message.params = new byte[]{(byte) ((count & 0x07) | ((intervalSteps & 0x1F) << 3))};
        return message;
    }
}
