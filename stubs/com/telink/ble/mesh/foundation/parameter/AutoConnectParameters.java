/*
 * Stand-in for the Telink BLE mesh SDK's AutoConnectParameters (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.foundation.parameter;

/**
 * Auto connect: keep a connection to some node of the network, reconnecting when it drops.
 */
public class AutoConnectParameters extends Parameters {
}
