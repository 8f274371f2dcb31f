/*
 * Stand-in for the Telink BLE mesh SDK's TimeSetMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.time;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

/**
 * Time Set: TAI seconds (40 bits), subsecond, uncertainty, time authority + TAI-UTC delta, and the
 * time zone offset byte, as the Time model carries them. Acknowledged by a Time Status unless
 * {@link #setAck(boolean)} turns the wait off.
 */
public class TimeSetMessage extends MeshMessage {
    /** TAI-UTC difference in seconds (37 since 2017), sent with its offset of 255 */
    private static final int TAI_UTC_DELTA = 37;

    public TimeSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
        opcode = Opcodes.TIME_SET;
        responseOpcode = Opcodes.TIME_STATUS;
    }

    public static TimeSetMessage getSimple(int destinationAddress, int appKeyIndex, long taiSeconds, int zoneOffset, int rspMax) {
        TimeSetMessage message = new TimeSetMessage(destinationAddress, appKeyIndex);
        message.responseMax = rspMax;
        byte[] p = new byte[10];
        for (int i = 0; i < 5; i++) {
            p[i] = (byte) (taiSeconds >> (8 * i));
        }
        p[5] = 0; // subsecond
        p[6] = 0; // uncertainty
        int authorityAndDelta = 1 | ((TAI_UTC_DELTA + 255) << 1);
        p[7] = (byte) authorityAndDelta;
        p[8] = (byte) (authorityAndDelta >> 8);
        p[9] = (byte) zoneOffset;
        message.params = p;
        return message;
    }

    /** false: send without waiting for the Time Status */
    public void setAck(boolean ack) {
        responseOpcode = ack ? Opcodes.TIME_STATUS : Opcodes.INVALID;
    }
}
