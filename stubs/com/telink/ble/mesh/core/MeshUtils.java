/*
 * Stand-in for the Telink BLE mesh SDK's MeshUtils (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core;

import java.nio.ByteOrder;
import java.security.SecureRandom;

/**
 * Mesh helpers: address ranges, advertising data, byte/number conversions, random bytes, TAI time.
 */
public final class MeshUtils {
    /** Mesh Provisioning Service, advertised by unprovisioned devices */
    public static final int UUID_PROVISIONING_SERVICE = 0x1827;
    /** Mesh Proxy Service, advertised by provisioned nodes */
    public static final int UUID_PROXY_SERVICE = 0x1828;
    /** AD type "Service Data - 16-bit UUID" */
    private static final int AD_SERVICE_DATA_16 = 0x16;
    /** OOB information bit: the device supports certificate-based provisioning */
    private static final int OOB_CERTIFICATE = 1 << 7;
    /** seconds from 1970-01-01 UTC to 2000-01-01 UTC */
    private static final long EPOCH_2000 = 946_684_800L;
    /** TAI-UTC now (37 s) minus TAI-UTC at the mesh epoch 2000-01-01 (32 s) */
    private static final long LEAP_SECONDS_SINCE_2000 = 5;

    private static final SecureRandom RANDOM = new SecureRandom();

    private MeshUtils() {
    }

    /** unicast addresses are 0x0001..0x7FFF */
    public static boolean validUnicastAddress(int address) {
        return address > 0 && address <= 0x7FFF;
    }

    /**
     * The service data of the Mesh Provisioning Service (unprovisioned: device UUID + OOB info) or of
     * the Mesh Proxy Service from a raw advertising record, or null when the record has none.
     */
    public static byte[] getMeshServiceData(byte[] scanRecord, boolean unprovisioned) {
        if (scanRecord == null) return null;
        int wanted = unprovisioned ? UUID_PROVISIONING_SERVICE : UUID_PROXY_SERVICE;
        int i = 0;
        while (i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            if (len == 0 || i + len >= scanRecord.length) break;
            int type = scanRecord[i + 1] & 0xFF;
            if (type == AD_SERVICE_DATA_16 && len >= 3) {
                int uuid = (scanRecord[i + 2] & 0xFF) | ((scanRecord[i + 3] & 0xFF) << 8);
                if (uuid == wanted) {
                    byte[] data = new byte[len - 3];
                    System.arraycopy(scanRecord, i + 4, data, 0, data.length);
                    return data;
                }
            }
            i += len + 1;
        }
        return null;
    }

    /** reads size (1..4) bytes at offset as an unsigned number in the given byte order */
    public static int bytes2Integer(byte[] data, int offset, int size, ByteOrder order) {
        int value = 0;
        for (int i = 0; i < size; i++) {
            int b = data[offset + i] & 0xFF;
            if (order == ByteOrder.LITTLE_ENDIAN) value |= b << (8 * i);
            else value = (value << 8) | b;
        }
        return value;
    }

    public static boolean isCertSupported(int oobInfo) {
        return (oobInfo & OOB_CERTIFICATE) != 0;
    }

    public static byte[] generateRandom(int length) {
        byte[] out = new byte[length];
        RANDOM.nextBytes(out);
        return out;
    }

    /** 16 bytes as a UUID string, 8-4-4-4-12 upper-case hex digits */
    public static String byteArrayToUuid(byte[] uuid) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uuid.length; i++) {
            if (i == 4 || i == 6 || i == 8 || i == 10) sb.append('-');
            sb.append(String.format("%02X", uuid[i]));
        }
        return sb.toString();
    }

    /** hex digits read as bytes in the given order ("00000012" big-endian is 18) */
    public static int hexString2Int(String hex, ByteOrder order) {
        byte[] bytes = com.telink.ble.mesh.util.Arrays.hexToBytes(hex);
        return bytes2Integer(bytes, 0, Math.min(4, bytes.length), order);
    }

    /** seconds since the mesh epoch 2000-01-01T00:00:00 TAI */
    public static long getTaiTime() {
        return System.currentTimeMillis() / 1000 - EPOCH_2000 + LEAP_SECONDS_SINCE_2000;
    }
}
