/*
 * Stand-in for the Telink BLE mesh SDK's OnOffGetMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

/**
 * Generic OnOff Get: every addressed element answers with an {@link OnOffStatusMessage};
 * rspMax is how many answers the service waits for.
 */
public class OnOffGetMessage extends MeshMessage {

    public OnOffGetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
        opcode = Opcodes.G_ONOFF_GET;
        params = new byte[0];
        responseOpcode = Opcodes.G_ONOFF_STATUS;
    }

    public static OnOffGetMessage getSimple(int destinationAddress, int appKeyIndex, int rspMax) {
        OnOffGetMessage message = new OnOffGetMessage(destinationAddress, appKeyIndex);
        message.responseMax = rspMax;
        return message;
    }
}
