/*
 * Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh.*), which no registry serves.
 * Written from the app's call sites; see foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message;

/**
 * Access-layer opcodes of the Bluetooth mesh specification, as this stand-in stores them in an int:
 * the opcode's bytes in wire order, first byte lowest (Generic OnOff Set 82 02 is 0x0282, the app's
 * vendor opcode 512202 = 0x07D0CA is sent as CA D0 07). The first byte gives the length:
 * 0xxxxxxx one byte, 10xxxxxx two bytes, 11xxxxxx three bytes (vendor).
 */
public final class Opcodes {
    private Opcodes() {
    }

    /** a two-byte opcode as the specification writes it (0x8202) to the stored form (0x0282) */
    private static int sig(int specOpcode) {
        return ((specOpcode >> 8) & 0xFF) | ((specOpcode & 0xFF) << 8);
    }

    public static final int INVALID = -1;

    // configuration messages (device key)
    public static final int APPKEY_ADD = 0x00;
    public static final int COMPOSITION_DATA_STATUS = 0x02;
    public static final int APPKEY_STATUS = sig(0x8003);
    public static final int COMPOSITION_DATA_GET = sig(0x8008);
    public static final int MODEL_PUBLICATION_STATUS = sig(0x8019);
    public static final int MODEL_SUBSCRIPTION_ADD = sig(0x801B);
    public static final int MODEL_SUBSCRIPTION_DELETE = sig(0x801C);
    public static final int MODEL_SUBSCRIPTION_STATUS = sig(0x801F);
    public static final int NETWORK_TRANSMIT_SET = sig(0x8024);
    public static final int NETWORK_TRANSMIT_STATUS = sig(0x8025);
    public static final int MODEL_APP_BIND = sig(0x803D);
    public static final int MODEL_APP_STATUS = sig(0x803E);
    public static final int NODE_RESET = sig(0x8049);
    public static final int NODE_RESET_STATUS = sig(0x804A);

    // generic models
    public static final int G_ONOFF_GET = sig(0x8201);
    public static final int G_ONOFF_SET = sig(0x8202);
    public static final int G_ONOFF_SET_NOACK = sig(0x8203);
    public static final int G_ONOFF_STATUS = sig(0x8204);
    public static final int G_LEVEL_GET = sig(0x8205);
    public static final int G_LEVEL_SET = sig(0x8206);
    public static final int G_LEVEL_SET_NOACK = sig(0x8207);
    public static final int G_LEVEL_STATUS = sig(0x8208);

    // time
    public static final int TIME_GET = sig(0x8237);
    public static final int TIME_SET = 0x5C;
    public static final int TIME_STATUS = 0x5D;

    // lighting
    public static final int LIGHTNESS_GET = sig(0x824B);
    public static final int LIGHTNESS_SET = sig(0x824C);
    public static final int LIGHTNESS_SET_NOACK = sig(0x824D);
    public static final int LIGHTNESS_STATUS = sig(0x824E);
    public static final int LIGHT_CTL_GET = sig(0x825D);
    public static final int LIGHT_CTL_SET = sig(0x825E);
    public static final int LIGHT_CTL_SET_NOACK = sig(0x825F);
    public static final int LIGHT_CTL_STATUS = sig(0x8260);
    public static final int LIGHT_CTL_TEMP_GET = sig(0x8261);
    public static final int LIGHT_CTL_TEMP_SET = sig(0x8264);
    public static final int LIGHT_CTL_TEMP_SET_NOACK = sig(0x8265);
    public static final int LIGHT_CTL_TEMP_STATUS = sig(0x8266);
    public static final int LIGHT_HSL_GET = sig(0x826D);
    public static final int LIGHT_HSL_SET = sig(0x8276);
    public static final int LIGHT_HSL_SET_NOACK = sig(0x8277);
    public static final int LIGHT_HSL_STATUS = sig(0x8278);

    /** number of bytes the opcode takes on the wire */
    public static int length(int opcode) {
        int first = opcode & 0xFF;
        if ((first & 0x80) == 0) return 1;
        return (first & 0x40) == 0 ? 2 : 3;
    }

    /** the opcode's wire bytes */
    public static byte[] toBytes(int opcode) {
        int len = length(opcode);
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) (opcode >> (8 * i));
        }
        return out;
    }

    /** reads the opcode at the start of an access payload, or INVALID when the payload is too short */
    public static int fromPayload(byte[] payload) {
        if (payload == null || payload.length == 0) return INVALID;
        int len = length(payload[0]);
        if (payload.length < len) return INVALID;
        int opcode = 0;
        for (int i = 0; i < len; i++) {
            opcode |= (payload[i] & 0xFF) << (8 * i);
        }
        return opcode;
    }
}
