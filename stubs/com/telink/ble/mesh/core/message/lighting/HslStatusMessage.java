/*
 * Stand-in for the Telink BLE mesh SDK's HslStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Light HSL Status: lightness, hue, saturation, and in the complete form the remaining transition time.
 */
public class HslStatusMessage extends StatusMessage {
    private int lightness;
    private int hue;
    private int saturation;
    private int remainingTime;
    private boolean isComplete;

    @Override
    public void parse(byte[] params) {
        lightness = u16(params, 0);
        hue = u16(params, 2);
        saturation = u16(params, 4);
        isComplete = params.length >= 7;
        if (isComplete) remainingTime = u8(params, 6);
    }

    public int getLightness() {
        return lightness;
    }

    public int getHue() {
        return hue;
    }

    public int getSaturation() {
        return saturation;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean isComplete() {
        return isComplete;
    }
}
