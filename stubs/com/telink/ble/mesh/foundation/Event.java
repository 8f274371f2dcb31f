/*
 * Stand-in for the Telink BLE mesh SDK's Event (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.foundation;

/**
 * An event of the mesh layer: who sent it and its type (for the SDK's events, a type string).
 */
public abstract class Event<T> {
    protected Object sender;
    protected T type;

    public Event(Object sender, T type) {
        this.sender = sender;
        this.type = type;
    }

    public Object getSender() {
        return sender;
    }

    public T getType() {
        return type;
    }
}
