/*
 * Stand-in for the Telink BLE mesh SDK's MeshConfiguration (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.foundation;

import android.util.SparseArray;

/**
 * The network the provisioner works in: network key and index, app keys by index, IV index,
 * sequence number, the provisioner's own unicast address and the device keys of the nodes by
 * their primary address. Plain fields, because the app logs it with Gson.
 */
public class MeshConfiguration {
    public int netKeyIndex;
    public byte[] networkKey;
    public SparseArray<byte[]> appKeyMap;
    public int ivIndex;
    public int sequenceNumber;
    public int localAddress;
    public SparseArray<byte[]> deviceKeyMap;
}
