/*
 * Stand-in for the Telink BLE mesh SDK's ProvisioningCapabilityPDU (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.core.provisioning.pdu;

/**
 * Provisioning Capabilities PDU sent by a device: number of elements, algorithms, public key type,
 * static OOB type, output and input OOB size and actions (11 bytes).
 */
public class ProvisioningCapabilityPDU {
    public int eleNum;
    public int algorithms;
    public int publicKeyType;
    public int staticOOBType;
    public int outputOOBSize;
    public int outputOOBAction;
    public int inputOOBSize;
    public int inputOOBAction;

    public static ProvisioningCapabilityPDU fromBytes(byte[] data) {
        ProvisioningCapabilityPDU pdu = new ProvisioningCapabilityPDU();
        pdu.eleNum = data[0] & 0xFF;
        pdu.algorithms = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
        pdu.publicKeyType = data[3] & 0xFF;
        pdu.staticOOBType = data[4] & 0xFF;
        pdu.outputOOBSize = data[5] & 0xFF;
        pdu.outputOOBAction = ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);
        pdu.inputOOBSize = data[8] & 0xFF;
        pdu.inputOOBAction = ((data[9] & 0xFF) << 8) | (data[10] & 0xFF);
        return pdu;
    }

    /** the device offers static OOB authentication */
    public boolean isStaticOOBSupported() {
        return staticOOBType != 0;
    }
}
