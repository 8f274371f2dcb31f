/*
 * Stand-in for the Telink BLE mesh SDK's EventHandler (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.foundation;

/**
 * Receives every event of {@link MeshService}; given to {@link MeshService#init}.
 */
public interface EventHandler {
    void onEventHandle(Event<String> event);
}
