/*
 * Stand-in for the Telink BLE mesh SDK's NotificationMessage (no registry serves the SDK); written from
 * the app's call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message;

import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage;
import com.telink.ble.mesh.core.message.config.NetworkTransmitStatusMessage;
import com.telink.ble.mesh.core.message.generic.LevelStatusMessage;
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureStatusMessage;
import com.telink.ble.mesh.core.message.lighting.HslStatusMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessStatusMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A message received from the mesh: source, destination, opcode, parameters, and the status message
 * decoded from them when the opcode is a known status.
 */
public class NotificationMessage {
    private static final Map<Integer, Supplier<StatusMessage>> STATUS_TYPES = new HashMap<>();

    static {
        STATUS_TYPES.put(Opcodes.G_ONOFF_STATUS, OnOffStatusMessage::new);
        STATUS_TYPES.put(Opcodes.G_LEVEL_STATUS, LevelStatusMessage::new);
        STATUS_TYPES.put(Opcodes.LIGHTNESS_STATUS, LightnessStatusMessage::new);
        STATUS_TYPES.put(Opcodes.LIGHT_CTL_STATUS, CtlStatusMessage::new);
        STATUS_TYPES.put(Opcodes.LIGHT_CTL_TEMP_STATUS, CtlTemperatureStatusMessage::new);
        STATUS_TYPES.put(Opcodes.LIGHT_HSL_STATUS, HslStatusMessage::new);
        STATUS_TYPES.put(Opcodes.MODEL_SUBSCRIPTION_STATUS, ModelSubscriptionStatusMessage::new);
        STATUS_TYPES.put(Opcodes.MODEL_PUBLICATION_STATUS, ModelPublicationStatusMessage::new);
        STATUS_TYPES.put(Opcodes.NETWORK_TRANSMIT_STATUS, NetworkTransmitStatusMessage::new);
    }

    private final int src;
    private final int destination;
    private final int opcode;
    private final byte[] params;
    private final StatusMessage statusMessage;

    public NotificationMessage(int src, int destination, int opcode, byte[] params) {
        this.src = src;
        this.destination = destination;
        this.opcode = opcode;
        this.params = params;
        Supplier<StatusMessage> type = STATUS_TYPES.get(opcode);
        StatusMessage status = null;
        if (type != null) {
            status = type.get();
            try {
                status.parse(params);
            } catch (IndexOutOfBoundsException tooShort) {
                status = null;
            }
        }
        this.statusMessage = status;
    }

    public int getSrc() {
        return src;
    }

    public int getDestination() {
        return destination;
    }

    public int getOpcode() {
        return opcode;
    }

    public byte[] getParams() {
        return params;
    }

    /** the decoded status, or null when the opcode is not a known status or the parameters are short */
    public StatusMessage getStatusMessage() {
        return statusMessage;
    }
}
