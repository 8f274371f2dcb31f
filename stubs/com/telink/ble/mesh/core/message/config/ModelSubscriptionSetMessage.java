/*
 * Stand-in for the Telink BLE mesh SDK's ModelSubscriptionSetMessage (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.Opcodes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Config Model Subscription Add (mode 0) or Delete (mode 1): element address, group address and
 * model identifier (2 bytes for a SIG model, 4 for a vendor model). Answered by a
 * {@link ModelSubscriptionStatusMessage}.
 */
public class ModelSubscriptionSetMessage extends MeshMessage {
    public static final int MODE_ADD = 0;
    public static final int MODE_DELETE = 1;

    public ModelSubscriptionSetMessage(int destinationAddress) {
        super(destinationAddress, 0);
        accessType = ACCESS_TYPE_DEVICE;
        responseOpcode = Opcodes.MODEL_SUBSCRIPTION_STATUS;
        responseMax = 1;
    }

    public static ModelSubscriptionSetMessage getSimple(int destinationAddress, int mode, int elementAddress,
                                                        int groupAddress, int modelId, boolean isSig) {
        ModelSubscriptionSetMessage message = new ModelSubscriptionSetMessage(destinationAddress);
        message.opcode = mode == MODE_DELETE ? Opcodes.MODEL_SUBSCRIPTION_DELETE : Opcodes.MODEL_SUBSCRIPTION_ADD;
        ByteBuffer buffer = ByteBuffer.allocate(isSig ? 6 : 8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) elementAddress).putShort((short) groupAddress);
        if (isSig) buffer.putShort((short) modelId);
        else buffer.putInt(modelId);
        message.params = buffer.array();
        return message;
    }
}
