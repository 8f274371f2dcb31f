/*
 * Stand-in for the Telink BLE mesh SDK's MeshSigModel (no registry serves the SDK); written from the
 * app's call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message;

import java.io.Serializable;

/**
 * Bluetooth SIG server models the app names, with their model identifiers.
 */
public enum MeshSigModel implements Serializable {
    SIG_MD_G_ONOFF_S(0x1000),
    SIG_MD_G_LEVEL_S(0x1002),
    SIG_MD_LIGHTNESS_S(0x1300),
    SIG_MD_LIGHT_CTL_S(0x1303),
    SIG_MD_LIGHT_CTL_TEMP_S(0x1306),
    SIG_MD_LIGHT_HSL_S(0x1307);

    public final int modelId;

    MeshSigModel(int modelId) {
        this.modelId = modelId;
    }

    /** the models a new node subscribes to its groups */
    public static MeshSigModel[] getDefaultSubList() {
        return new MeshSigModel[]{SIG_MD_G_ONOFF_S, SIG_MD_LIGHTNESS_S, SIG_MD_LIGHT_CTL_S,
                SIG_MD_LIGHT_CTL_TEMP_S, SIG_MD_LIGHT_HSL_S};
    }
}
