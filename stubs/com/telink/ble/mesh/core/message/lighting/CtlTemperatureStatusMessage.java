/*
 * Stand-in for the Telink BLE mesh SDK's CtlTemperatureStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Light CTL Temperature Status: present temperature and delta UV, and in the complete form also the
 * targets and remaining transition time.
 */
public class CtlTemperatureStatusMessage extends StatusMessage {
    private int presentTemperature;
    private int presentDeltaUV;
    private int targetTemperature;
    private int targetDeltaUV;
    private int remainingTime;
    private boolean isComplete;

    @Override
    public void parse(byte[] params) {
        presentTemperature = u16(params, 0);
        presentDeltaUV = (short) u16(params, 2);
        isComplete = params.length >= 9;
        if (isComplete) {
            targetTemperature = u16(params, 4);
            targetDeltaUV = (short) u16(params, 6);
            remainingTime = u8(params, 8);
        }
    }

    public int getPresentTemperature() {
        return presentTemperature;
    }

    public int getPresentDeltaUV() {
        return presentDeltaUV;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public int getTargetDeltaUV() {
        return targetDeltaUV;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }
}
