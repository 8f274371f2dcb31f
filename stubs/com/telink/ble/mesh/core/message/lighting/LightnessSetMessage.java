/*
 * Stand-in for the Telink BLE mesh SDK's LightnessSetMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Light Lightness Set (acknowledged) or Set Unacknowledged: lightness 0..65535 and transaction id.
 */
public class LightnessSetMessage extends MeshMessage {

    public LightnessSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static LightnessSetMessage getSimple(int destinationAddress, int appKeyIndex, int lightness, boolean ack, int rspMax) {
        LightnessSetMessage message = new LightnessSetMessage(destinationAddress, appKeyIndex);
        message.opcode = ack ? Opcodes.LIGHTNESS_SET : Opcodes.LIGHTNESS_SET_NOACK;
        message.params = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) lightness).put(nextTid()).array();
        if (ack) {
            message.responseOpcode = Opcodes.LIGHTNESS_STATUS;
            message.responseMax = rspMax;
        }
        return message;
    }
}
