/*
 * Stand-in for the Telink BLE mesh SDK's EventListener (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.foundation;

/**
 * Receives the events of the types it was added for on an {@link EventBus}.
 */
public interface EventListener<T> {
    void performed(Event<T> event);
}
