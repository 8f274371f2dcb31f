/*
 * Assigns this phone's mesh address to the provisioner node and sets ready on success: a stored
 * phone entry is reused with its address and sequence number, otherwise a new address is computed
 * and saved as a phone entry under the Android id.
 */
package com.torronex.bean.dao

import app.common.ProvisionerDefaults
import app.common.getAndroidId
import com.torronex.bean.PhoneDeviceMeshInfo
import com.torronex.bean.bluetooth.MeshInfo
import kotlin.jvm.internal.Ref

internal class ProvisionMeshTask(
    private val info: MeshInfo,
    private val dataManager: DataManager,
    private val ready: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        // A missing provisioner node is created with defaults and persisted first; if it is still
        // null afterwards, nothing else runs and ready is unchanged.
        if (info.provisionerNode == null) {
            ProvisionerDefaults.createProvisionerNode(info)
            dataManager.saveMeshInfo(info)
        }
        info.provisionerNode?.let { provisioner ->
            val existingNode = dataManager.findPhoneDeviceMeshInfo()
            if (existingNode != null) {
                provisioner.meshAddress = existingNode.meshAddress
                info.localAddress = provisioner.meshAddress
                info.updateSequenceNumber(existingNode.sequenceNumber)
                ready.element = true
            } else {
                val assignedAddress = dataManager.computeNextMeshAddress(info)
                val phoneDevice = PhoneDeviceMeshInfo().apply {
                    deviceID = getAndroidId()
                    meshAddress = assignedAddress
                }
                provisioner.meshAddress = assignedAddress
                info.localAddress = provisioner.meshAddress
                ready.element = dataManager.saveDeviceMeshInfo(phoneDevice)
                if (ready.element) {
                    // Address 5 moves the index to 6; this runs only when the phone entry saved.
                    info.updateProvisionIndex(assignedAddress + 1)
                    dataManager.saveMeshInfo(info)
                }
            }
        }
    }
}
