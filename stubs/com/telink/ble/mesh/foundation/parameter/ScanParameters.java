/*
 * Stand-in for the Telink BLE mesh SDK's ScanParameters (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.foundation.parameter;

/**
 * What a scan looks for: unprovisioned devices or provisioned nodes, and whether it stops at the
 * first one found.
 */
public class ScanParameters extends Parameters {
    private final boolean provisioned;
    private final boolean single;

    public ScanParameters(boolean provisioned, boolean single) {
        this.provisioned = provisioned;
        this.single = single;
    }

    public static ScanParameters getDefault(boolean provisioned, boolean single) {
        return new ScanParameters(provisioned, single);
    }

    public boolean isProvisioned() {
        return provisioned;
    }

    public boolean isSingle() {
        return single;
    }
}
