/*
 * Stand-in for the Telink BLE mesh SDK's CtlStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Light CTL Status: present lightness and temperature, and in the complete form also the targets
 * and remaining transition time.
 */
public class CtlStatusMessage extends StatusMessage {
    private int presentLightness;
    private int presentTemperature;
    private int targetLightness;
    private int targetTemperature;
    private int remainingTime;
    private boolean isComplete;

    @Override
    public void parse(byte[] params) {
        presentLightness = u16(params, 0);
        presentTemperature = u16(params, 2);
        isComplete = params.length >= 9;
        if (isComplete) {
            targetLightness = u16(params, 4);
            targetTemperature = u16(params, 6);
            remainingTime = u8(params, 8);
        }
    }

    public int getPresentLightness() {
        return presentLightness;
    }

    public int getPresentTemperature() {
        return presentTemperature;
    }

    public int getTargetLightness() {
        return targetLightness;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }

    @Override
    public String toString() {
        return "CtlStatusMessage{presentLightness=" + presentLightness
                + ", presentTemperature=" + presentTemperature
                + ", targetLightness=" + targetLightness
                + ", targetTemperature=" + targetTemperature
                + ", remainingTime=" + remainingTime
                + ", isComplete=" + isComplete + '}';
    }
}
