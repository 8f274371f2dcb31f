/*
 * Runs on the IO dispatcher and finds the tracked update whose UUID matches the provisioned
 * device. It marks that update provisioned and copies the element count, device key and default
 * net key index into its node. It then moves the mesh provision index past the node's addresses,
 * saves the mesh info and hands the update back to the view model. An unmatched UUID does nothing.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.os.Handler
import android.os.Looper
import device.setup.ProvisionEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when [ProvisioningEvent] success is received.
 */
class OnProvisionSuccessCoroutine(
    private val event: ProvisioningEvent,
    private val viewModel: ZalvaNiaProgressViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val device = event.provisioningDevice

            viewModel.findNodeByUuidProxy(device.deviceUUID)?.let { t ->
                t.setState(ProvisionEvent.PROVISION_SUCCESS)
                Handler(Looper.getMainLooper()).post {
                    viewModel.sendEvent(BleMeshProgress.Idle)
                }

                val node = t.nodeInfo
                val eleNum = device.deviceCapability.eleNum
                node?.elementCnt = eleNum
                node?.deviceKey = Arrays.bytesToHexString(device.deviceKey)

                val meshInfo = viewModel.getMeshInfo()
                // For example, a node at 0x0010 with 3 elements makes the provision index 0x0013,
                // and a null address counts as 0.
                meshInfo?.let { info ->
                    node?.netKeyIndexes?.add(info.defaultNetKey.index)
                    /* update unicast address */
                    info.updateProvisionIndex(
                        (t.nodeInfo?.meshAddress ?: 0) +
                        eleNum
                    )
                    viewModel.database.saveMeshInfo(info)
                }

                viewModel.retryNodeProxy(t)
            }
        }
    }
}
