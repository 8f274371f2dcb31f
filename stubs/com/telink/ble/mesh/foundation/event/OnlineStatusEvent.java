/*
 * Stand-in for the Telink BLE mesh SDK's OnlineStatusEvent (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

/**
 * Online status reported by the directly connected node (when it supports it): which node
 * addresses are online.
 */
public class OnlineStatusEvent extends Event<String> {
    public static final String EVENT_TYPE_ONLINE_STATUS_NOTIFY = "com.telink.ble.mesh.EVENT_TYPE_ONLINE_STATUS_NOTIFY";

    private final int[] onlineAddresses;

    public OnlineStatusEvent(Object sender, String type, int[] onlineAddresses) {
        super(sender, type);
        this.onlineAddresses = onlineAddresses;
    }

    public int[] getOnlineAddresses() {
        return onlineAddresses;
    }
}
