/*
 * Runs on the IO dispatcher and asks the database for the next unicast address. If the address is
 * valid, it builds a provisioning request for the device in the update and hands it to the mesh
 * service. Before that call, the update's node gets the new address and moves to the provisioning
 * state. An invalid address, or an exception while building or starting the request, marks the
 * update as failed. Both failure paths post an idle event to the main looper.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.os.Handler
import android.os.Looper
import app.common.JsonHelper
import app.common.runSafely
import com.torronex.bean.bluetooth.CertCacheService
import devicesetup.DeviceUpdate
import device.setup.ProvisionEvent
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.entity.ProvisioningDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters
import com.telink.ble.mesh.util.Arrays
import com.telink.ble.mesh.util.MeshLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Provisions the prescanned device.
 */
class StartProvisionCoroutine(
    private val viewModel: ZalvaNiaProgressViewModel,
    private val deviceUpdate: DeviceUpdate
){
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // getMeshInfo must not return null here, since the !! throws outside the try and
            // runSafely blocks below.
            val unicastAddress = viewModel.database.computeNextMeshAddress(
                viewModel.getMeshInfo()!!
            )
            MeshLogger.d("alloc address: $unicastAddress")

            // start provision
            if (!MeshUtils.validUnicastAddress(
                    unicastAddress
                )
            ) {
                // failed to alloc address
                deviceUpdate.setState(ProvisionEvent.PROVISION_FAIL)
                // The event is posted to the main looper because this code runs on the IO
                // dispatcher.
                Handler(Looper.getMainLooper()).post {
                    viewModel.sendEvent(BleMeshProgress.Idle)
                }
            } else {

                deviceUpdate.let { t ->
                    val node = t.nodeInfo
                    // A null node sets no state and sends no event, so the progress stays where it
                    // was.
                    if (node != null) {
                        runSafely {
                            // Exceptions from UUID parsing, the certificate cache or the service
                            // call are caught here. They set PROVISION_FAIL instead of passing to
                            // runSafely.
                            try {
                            val device = ProvisioningDevice(
                                t.device,
                                Arrays.hexToBytes(
                                    node.deviceUUID
                                ),
                                unicastAddress
                            )
                            val rootCert: ByteArray =
                                CertCacheService.getInstance().rootCert
                            device.setRootCert(rootCert)

                            t.setState(ProvisionEvent.PROVISIONING)

                            "action start -> 0x" + String.format(
                                "%04X",
                                unicastAddress
                            )
                            // The address is written before provisioning starts, so code that
                            // reads meshAddress after success sees the allocated address.
                            t.nodeInfo?.meshAddress = unicastAddress
                            device.isAutoUseNoOOB = true

                            val parameters: ProvisioningParameters =
                                ProvisioningParameters(
                                    device
                                )
                            "provisioning device: ${
                                JsonHelper.gson.toJson(
                                    device
                                )
                            }"
                            MeshService.getInstance()
                                .startProvisioning(parameters)
                            } catch (e: Exception) {
                                MeshLogger.d("provision start failed: ${e.message}")
                                t.setState(ProvisionEvent.PROVISION_FAIL)
                                Handler(Looper.getMainLooper()).post {
                                    viewModel.sendEvent(BleMeshProgress.Idle)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
