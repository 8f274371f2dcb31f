package com.torronex.bean.bluetooth;

import java.util.TimeZone;

/**
 * Converts between the app's units and the Bluetooth mesh model units: brightness in percent
 * (lum, 0..100) and mesh lightness (0..65535), generic level (-32768..32767), colour temperature
 * in percent (0..100) and mesh CTL temperature in kelvin (800..20000), and the time zone offset of
 * the Time Set message.
 */
public final class UnitConvert {

    private static final int LIGHTNESS_MAX = 0xFFFF;
    private static final int TEMP_MIN = 800;
    private static final int TEMP_MAX = 20000;

    private UnitConvert() {
    }

    /**
     * 0..100 percent to 0..65535, e.g. 50 gives 32768. Values outside 0..100 are clamped.
     */
    public static int lum2lightness(int lum) {
        int clamped = Math.max(0, Math.min(100, lum));
        return Math.round(clamped * LIGHTNESS_MAX / 100f);
    }

    /**
     * 0..65535 to 0..100 percent, rounded.
     */
    public static int lightness2lum(int lightness) {
        int clamped = Math.max(0, Math.min(LIGHTNESS_MAX, lightness & LIGHTNESS_MAX));
        return Math.round(clamped * 100f / LIGHTNESS_MAX);
    }

    /**
     * A generic level is the lightness shifted down by 32768.
     */
    public static int level2lum(short level) {
        return lightness2lum(level + 32768);
    }

    /**
     * 0..100 percent of the CTL range to kelvin.
     */
    public static int temp100ToTemp(int temp100) {
        int clamped = Math.max(0, Math.min(100, temp100));
        return TEMP_MIN + Math.round((TEMP_MAX - TEMP_MIN) * clamped / 100f);
    }

    /**
     * Kelvin to 0..100 percent of the CTL range.
     */
    public static int tempToTemp100(int temp) {
        int clamped = Math.max(TEMP_MIN, Math.min(TEMP_MAX, temp));
        return Math.round((clamped - TEMP_MIN) * 100f / (TEMP_MAX - TEMP_MIN));
    }

    /**
     * The local offset from UTC in 15-minute steps, plus 64 as the mesh Time Set message wants it:
     * UTC+7 gives 92.
     */
    public static int getZoneOffset() {
        long offsetMillis = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        return (int) (offsetMillis / (15 * 60 * 1000)) + 64;
    }
}
