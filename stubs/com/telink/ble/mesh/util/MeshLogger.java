/*
 * Stand-in for the Telink BLE mesh SDK's MeshLogger (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.util;

import android.util.Log;

/**
 * Logging of the mesh layer, tag "MeshLogger".
 */
public final class MeshLogger {
    private static final String TAG = "MeshLogger";

    private MeshLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
