/*
 * Stand-in for the Telink BLE mesh SDK's LightnessStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Light Lightness Status: present lightness, and in the complete form also target lightness and
 * remaining transition time.
 */
public class LightnessStatusMessage extends StatusMessage {
    private int presentLightness;
    private int targetLightness;
    private int remainingTime;
    private boolean isComplete;

    @Override
    public void parse(byte[] params) {
        presentLightness = u16(params, 0);
        isComplete = params.length >= 5;
        if (isComplete) {
            targetLightness = u16(params, 2);
            remainingTime = u8(params, 4);
        }
    }

    public int getPresentLightness() {
        return presentLightness;
    }

    public int getTargetLightness() {
        return targetLightness;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }
}
