/*
 * Stand-in for the Telink BLE mesh SDK's CtlTemperatureSetMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Light CTL Temperature Set (acknowledged) or Set Unacknowledged: temperature in kelvin
 * (800..20000), delta UV (signed) and transaction id.
 */
public class CtlTemperatureSetMessage extends MeshMessage {

    public CtlTemperatureSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static CtlTemperatureSetMessage getSimple(int destinationAddress, int appKeyIndex, int temperature,
                                                     int deltaUV, boolean ack, int rspMax) {
        CtlTemperatureSetMessage message = new CtlTemperatureSetMessage(destinationAddress, appKeyIndex);
        message.opcode = ack ? Opcodes.LIGHT_CTL_TEMP_SET : Opcodes.LIGHT_CTL_TEMP_SET_NOACK;
        message.params = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) temperature).putShort((short) deltaUV).put(nextTid()).array();
        if (ack) {
            message.responseOpcode = Opcodes.LIGHT_CTL_TEMP_STATUS;
            message.responseMax = rspMax;
        }
        return message;
    }
}
