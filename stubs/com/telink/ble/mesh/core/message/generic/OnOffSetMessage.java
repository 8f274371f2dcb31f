/*
 * Stand-in for the Telink BLE mesh SDK's OnOffSetMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

/**
 * Generic OnOff Set (acknowledged) or Set Unacknowledged: on/off byte and transaction id.
 */
public class OnOffSetMessage extends MeshMessage {

    public OnOffSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static OnOffSetMessage getSimple(int destinationAddress, int appKeyIndex, int onOff, boolean ack, int rspMax) {
        OnOffSetMessage message = new OnOffSetMessage(destinationAddress, appKeyIndex);
        message.opcode = ack ? Opcodes.G_ONOFF_SET : Opcodes.G_ONOFF_SET_NOACK;
        message.params = new byte[]{(byte) onOff, nextTid()};
        if (ack) {
            message.responseOpcode = Opcodes.G_ONOFF_STATUS;
            message.responseMax = rspMax;
        }
        return message;
    }
}
