/*
 * Stand-in for the Telink BLE mesh SDK's TransitionTime (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.entity;

/**
 * A time as the mesh encodes transition times and publish periods: a number of steps (0..62) and a
 * step resolution (0: 100 ms, 1: 1 s, 2: 10 s, 3: 10 min).
 */
public class TransitionTime {
    private static final long[] RESOLUTION_MS = {100, 1_000, 10_000, 600_000};
    private static final int MAX_STEPS = 0x3E;

    private final int number;
    private final int resolution;

    public TransitionTime(int number, int resolution) {
        this.number = number;
        this.resolution = resolution;
    }

    /** the finest resolution that holds the time; longer times are capped at 62 x 10 min */
    public static TransitionTime fromTime(long millisecond) {
        for (int r = 0; r < RESOLUTION_MS.length; r++) {
            long steps = millisecond / RESOLUTION_MS[r];
            if (steps <= MAX_STEPS) return new TransitionTime((int) steps, r);
        }
        return new TransitionTime(MAX_STEPS, RESOLUTION_MS.length - 1);
    }

    public int getNumber() {
        return number;
    }

    public int getResolution() {
        return resolution;
    }

}
