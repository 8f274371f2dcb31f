package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.os.Handler
import android.os.Looper
import app.attrs.ApplicationHolder
import com.torronex.bean.Device
import com.torronex.hueservice.bean.ServiceErrorType
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage
import com.telink.ble.mesh.core.message.config.NetworkTransmitSetMessage
import com.telink.ble.mesh.foundation.MeshService
import app.common.JsonHelper
import app.common.ProvisionerDefaults
import app.common.runSafely
import devicesetup.DeviceUpdate
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import device.setup.ProvisionEvent.INSERT_DB_FAIL
import device.setup.ProvisionEvent.MESH_ADDRESS_EXISTED
import device.setup.ProvisionEvent.SETTING_GROUP_FAIL
import device.setup.ProvisionEvent.SETTING_GROUP_SUCCESS

class ZalvaNiaProgressViewModel : BaseZalvaNiaViewModel() {

    private suspend fun checkDeviceExistCoroutine(data: DeviceUpdate) =
        withContext(Dispatchers.IO) { runSafely(DeviceQueryAction(data, this@ZalvaNiaProgressViewModel)) }

    private suspend fun configGroupMeshCoroutine(data: DeviceUpdate) = withContext(Dispatchers.IO) {
        // attempts indexes the default models, so once it passes the last index every model is
        // subscribed. With 3 models, attempts 0 to 2 subscribe and 3 ends here.
        if (data.attempts > getDefaultModels().size - 1) {
            data.state = SETTING_GROUP_SUCCESS
            // This runs on the IO dispatcher, so view updates are posted to the main looper.
            Handler(Looper.getMainLooper()).post { postViewUpdate(BleMeshProgress.Idle) }

            //rework network transmit interval
            val nodeInfo = data.nodeInfo
            if (nodeInfo != null) {
                // Both values are parsed as hex, giving 5 and 2 for the transmit set message.
                val networkMsg = "5".toInt(16)
                val transmitSetMsg = NetworkTransmitSetMessage.getSimple(
                    nodeInfo.meshAddress, networkMsg, "2".toInt(16)
                )
                MeshService.getInstance().sendMeshMessage(transmitSetMsg)
            }
            return@withContext
        }

        // get group element for each default model in case of multi-element node
        val modelId = getDefaultModels()[data.attempts].modelId
        val targetEleAdr = data.nodeInfo?.getTargetEleAdr(modelId) ?: 0
        targetEleAdr.toString()
        data.progress = targetEleAdr
        // -1 means the node has no element for this model, so it is skipped and the next model is
        // tried.
        if (targetEleAdr == -1) {
            data.incrementAttempts()
            postNextGroupState(data)
            return@withContext
        }
        val modelSubscriptionSetMessage = ModelSubscriptionSetMessage.getSimple(
            data.nodeInfo?.meshAddress ?: 0,
            0,
            targetEleAdr,
            getProgressStep(),
            getDefaultModels()[data.attempts].modelId,
            true
        )
        // Only a failed send ends this node here. On success the state is left unchanged.
        if (!MeshService.getInstance().sendMeshMessage(modelSubscriptionSetMessage)) {
            data.state = SETTING_GROUP_FAIL
            Handler(Looper.getMainLooper()).post { postViewUpdate(BleMeshProgress.Idle) }
            //current node finished, start next one
            provisionFirstPendingProxy()
        }
    }

    private suspend fun configNetworkTransmitCoroutine() = withContext(Dispatchers.IO) {
        // first() throws if no node has reached SETTING_GROUP_SUCCESS.
        val node = getNodes().first { it.state == SETTING_GROUP_SUCCESS }
        bindNodeFromDevice(node)
    }

    private suspend fun handleAddAllDeviceCoroutine() =
        withContext(Dispatchers.IO) { bindNodeProxy(getNodes()[0]) }

    private suspend fun createDeviceToCloudCoroutine(data: DeviceUpdate) = withContext(Dispatchers.IO) {
        ApplicationHolder.application.meshInfo?.let {
            // A null or empty list is replaced so add() has a list to add to.
            if (it.nodes.isNullOrEmpty()) it.nodes = ArrayList()
            it.nodes?.add(data.nodeInfo)
            database.saveMeshInfo(it)
        }
    }

    private fun fillDeviceFields(device: Device, data: DeviceUpdate) {
        device.name = data.deviceName
        device.physicID = data.physicId ?: 0L
        device.groupID = getGroupName()
        device.typeNumber = data.rank?.toLong() ?: 1L
        device.onStatus = true
        device.lightMode = 0
        device.meshAddress = data.nodeInfo?.meshAddress ?: 0
        data.nodeInfo?.deviceKey?.let { device.deviceKey = it}
        device.deviceKey
        device.lastUpdatePowerConsumption = 0
        device.totalPowerConsumption = 0.0f
        device.hubDeviceID = getDevice()?.id
        // Throws if nodeInfo or the mesh info is null. It runs before serialization so the stored
        // JSON holds the configured node.
        ProvisionerDefaults.configureNode(data.nodeInfo!!, getMeshInfo()!!)
        device.meshConfiguration = JsonHelper.gson.toJson(data.nodeInfo)
    }

    private fun handleServiceError(data: DeviceUpdate, it: ServiceErrorType) {
        when (it) {
            // Every other error type maps to INSERT_DB_FAIL.
            ServiceErrorType.MeshAddressExisted -> data.state = MESH_ADDRESS_EXISTED
            else -> data.state = INSERT_DB_FAIL
        }

        Handler(Looper.getMainLooper()).post { postViewUpdate(BleMeshProgress.Idle) }
        //current node finished, start next one
        provisionFirstPendingProxy()
    }
}
