/*
 * Stand-in for the Telink BLE mesh SDK's HslSetMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Light HSL Set (acknowledged) or Set Unacknowledged: lightness, hue, saturation (0..65535 each)
 * and transaction id.
 */
public class HslSetMessage extends MeshMessage {

    public HslSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static HslSetMessage getSimple(int destinationAddress, int appKeyIndex, int lightness, int hue,
                                          int saturation, boolean ack, int rspMax) {
        HslSetMessage message = new HslSetMessage(destinationAddress, appKeyIndex);
        message.opcode = ack ? Opcodes.LIGHT_HSL_SET : Opcodes.LIGHT_HSL_SET_NOACK;
        message.params = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) lightness).putShort((short) hue).putShort((short) saturation)
                .put(nextTid()).array();
        if (ack) {
            message.responseOpcode = Opcodes.LIGHT_HSL_STATUS;
            message.responseMax = rspMax;
        }
        return message;
    }
}
