/*
 * Stand-in for the Telink BLE mesh SDK's OnOffStatusMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.StatusMessage;

/**
 * Generic OnOff Status: present on/off, and in the complete form also target on/off and remaining
 * transition time.
 */
public class OnOffStatusMessage extends StatusMessage {
    private byte presentOnOff;
    private byte targetOnOff;
    private byte remainingTime;
    private boolean isComplete;

    @Override
    public void parse(byte[] params) {
        presentOnOff = params[0];
        isComplete = params.length >= 3;
        if (isComplete) {
            targetOnOff = params[1];
            remainingTime = params[2];
        }
    }

    public byte getPresentOnOff() {
        return presentOnOff;
    }

    public byte getTargetOnOff() {
        return targetOnOff;
    }

    public byte getRemainingTime() {
        return remainingTime;
    }

    /** true when the message carries the target state (a transition is under way) */
    public boolean isComplete() {
        return isComplete;
    }
}
