/*
 * Stand-in for the Telink BLE mesh SDK's LevelStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Generic Level Status: present level (signed 16 bits), and in the complete form also target level
 * and remaining transition time.
 */
public class LevelStatusMessage extends StatusMessage {
    private int presentLevel;
    private int targetLevel;
    private int remainingTime;
    private boolean isComplete;

    @Override
    public void parse(byte[] params) {
        presentLevel = (short) u16(params, 0);
        isComplete = params.length >= 5;
        if (isComplete) {
            targetLevel = (short) u16(params, 2);
            remainingTime = u8(params, 4);
        }
    }

    public int getPresentLevel() {
        return presentLevel;
    }

    public int getTargetLevel() {
        return targetLevel;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }
}
