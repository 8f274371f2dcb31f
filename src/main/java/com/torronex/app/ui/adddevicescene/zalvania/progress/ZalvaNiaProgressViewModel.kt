/*
 * Runs a queue of scanned mesh nodes through the steps of adding them: a status check with the
 * service, provisioning, key binding, group model subscription, a network transmit setting, and
 * registration through the hub device or the cloud. All steps share the `nodes` list, and each
 * node's `state` decides which step may act on it next. `provisionFirstPending` starts the chain
 * by checking the first node still in PROVISIONING, and each outcome that takes a node out of that
 * state calls it again. Mesh callbacks find their node by UUID and act only when its state matches
 * the step they follow. The public proxy methods let the helper classes of this package drive the
 * private steps.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.HueService
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.serviceonly.AddDeviceResult
import com.torronex.bean.serviceonly.StatusResponse
import com.torronex.hueservice.bean.ServiceErrorType
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.util.Arrays
import devicesetup.DeviceUpdate
import kotlinx.coroutines.launch
import payload.ManagementDevicePayloadHolder
import device.setup.ProvisionEvent as NodeState
import app.attrs.ApplicationHolder
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage
import com.telink.ble.mesh.core.message.config.NetworkTransmitSetMessage
import com.telink.ble.mesh.foundation.MeshService
import app.common.JsonHelper
import app.common.ProvisionerDefaults
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import device.setup.ProvisionEvent.INSERT_DB_FAIL
import device.setup.ProvisionEvent.MESH_ADDRESS_EXISTED
import device.setup.ProvisionEvent.SETTING_GROUP_FAIL
import device.setup.ProvisionEvent.SETTING_GROUP_SUCCESS

class ZalvaNiaProgressViewModel : BaseViewModel() {
    /**
     * When set, `bindNode` sends nodes to the hub through `setDeviceBrightnessNode` and
     * `fillDeviceFields` stores its id as `hubDeviceID`; when null, nodes go straight to
     * `addDeviceToCloud`. `onGroupDevice` sets it.
     */
    var device: Device? = null

    /**
     * `fillDeviceFields` dereferences this with `!!`, so it must be set before any node reaches
     * registration.
     */
    var meshInfo: MeshInfo? = null

    /**
     * Copied into the `groupID` of every `Device` built for registration.
     */
    var groupName: String = ""

    /**
     * Passed to `database.addDevice` with every node registered in the cloud.
     */
    var roomName: String = ""

    /**
     * The shared queue of every step; `restart` clears it, and `getNodes` hands out this same list
     * rather than a copy.
     */
    var nodes: MutableList<DeviceUpdate> = ArrayList()
        private set

    /**
     * Passed as the fourth argument of every `ModelSubscriptionSetMessage` that
     * `configGroupMeshCoroutine` sends.
     */
    var progressStep = 0

    /**
     * The SIG models to subscribe, indexed by a node's `attempts`. With three models, attempts 0,
     * 1 and 2 send subscriptions, and attempt 3 ends group setup.
     */
    private val defaultModels: Array<MeshSigModel> = MeshSigModel.getDefaultSubList()

    /**
     * Runs `bindNode`, which goes to the hub or the cloud. `onBindingEvent` reaches it once key
     * binding has reported for a node in PROVISION_SUCCESS.
     */
    @SuppressLint("MissingPermission")
    private fun configGroupMesh(node: DeviceUpdate) {
        runSafely {
            viewModelScope.launch {
                bindNode(node)
            }
        }
    }

    /** Asks the service whether the node is already registered before it is provisioned. */
    private fun checkCurrentNode(node: DeviceUpdate) {
        runSafely {
            viewModelScope.launch {
                runSafely {
                    // A null `timestamp` is sent as 0. Every outcome except the last `else` takes
                    // the node out of PROVISIONING before calling `provisionFirstPending`, so the
                    // next call picks a different node.
                    database.checkDeviceStatus(node.timestamp ?: 0L, object : HueService.Callback<StatusResponse> {
                        override fun onError(code: ServiceErrorType, message: String?) {
                            runSafely {
                                node.state = NodeState.CHECK_DEVICE_STATUS_FAIL
                                // Posted to the main looper so the view update runs on the main
                                // thread, whatever thread delivers the callback.
                                Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.Refresh) }
                                provisionFirstPending()
                            }
                        }

                        override fun onSuccess(result: StatusResponse?) {
                            runSafely {
                                if (result != null) {
                                    // "Added" marks a device held by another account and "Owner"
                                    // one already on this account. Any other status starts
                                    // provisioning.
                                    if (AddDeviceResult.Added.message == result.status) {
                                        node.state = NodeState.DEVICE_EXIST_OTHER_ACCOUNT
                                        Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.Refresh) }
                                        provisionFirstPending()
                                    } else if (AddDeviceResult.Owner.message == result.status) {
                                        node.state = NodeState.DEVICE_EXIST
                                        Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.Refresh) }
                                        provisionFirstPending()
                                    } else {
                                        startProvisioning(node)
                                    }
                                } else {
                                    node.state = NodeState.CHECK_DEVICE_STATUS_FAIL
                                    Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.Refresh) }
                                    provisionFirstPending()
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * On success the node becomes ADD_DEVICE_SUCCESS, its node info is saved into the application
     * mesh info, and the screen gets a refresh and the new success count. The node is also linked
     * to the hub if there is one, and the next pending node is started. Failures go to
     * `handleServiceError`.
     */
    private fun addDeviceToCloud(node: DeviceUpdate) {
        val deviceToAdd = getDevice(node)
        database.addDevice(deviceToAdd, roomName, { deviceResult ->
            viewModelScope.launch {
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
            }
            // The state is set before the posted block runs `countAddSuccess`, so the count
            // includes this node.
            node.state = NodeState.ADD_DEVICE_SUCCESS
            viewModelScope.launch { createDeviceToCloudCoroutine(node) }
            Handler(Looper.getMainLooper()).post {
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
                postViewUpdate(ZalvaNiaProgressEvent.AddSuccessCount(countAddSuccess()))
            }

            device?.let { database.linkChildDevice(deviceResult,
                it
            ) }
            provisionFirstPending()

        }, { handleServiceError(node, it) })
    }

    /**
     * Name and mesh address are set here and set again inside `fillDeviceFields`.
     */
    private fun getDevice(node: DeviceUpdate): Device {
        val deviceFinal = Device()
        runSafely {
            deviceFinal.name = node.deviceName
            deviceFinal.meshAddress = node.nodeInfo?.meshAddress ?: 0
            fillDeviceFields(deviceFinal, node)
        }
        return deviceFinal
    }

    /**
     * Matches on `progress`, which `configGroupMeshCoroutine` sets to the element address it is
     * subscribing. A lookup by element address therefore finds the node in group setup.
     */
    private fun findNodeByAddress(address: Int): DeviceUpdate? {
        var foundNode: DeviceUpdate? = null
        runSafely {
            foundNode = nodes.find { it.progress == address }
        }
        return foundNode
    }

    /**
     * Compares the hex form of the UUID with the stored `deviceUUID`, ignoring case. A node whose
     * `nodeInfo` is null never matches.
     */
    private fun findNodeByUuid(uuid: ByteArray): DeviceUpdate? {
        var foundNode: DeviceUpdate? = null
        runSafely {
            foundNode = nodes.find { it.nodeInfo?.deviceUUID.equals(Arrays.bytesToHexString(uuid), ignoreCase = true) }
        }
        return foundNode
    }

    /** Takes the first node still waiting for provisioning and checks it against the service. */
    private fun provisionFirstPending() {
        runSafely {
            // Only the first waiting node is checked. When none is left, the chain stops here.
            val pendingNodes = nodes.filter { it.state == NodeState.PROVISIONING }
            if (pendingNodes.isNotEmpty()) checkCurrentNode(pendingNodes[0])
        }
    }

    /**
     * The hub payload sends one element and mesh address 0 when `nodeInfo` is missing. The hub's
     * reply goes to a `HubMessageCallback` made for this node.
     */
    private fun bindNode(node: DeviceUpdate) {
        if (device != null) {
            val payload = ManagementDevicePayloadHolder()
            payload.item = ManagementDevicePayloadHolder.Item()
            payload.item?.elementCount = node.nodeInfo?.elementCnt ?: 1
            payload.item?.meshAddress = node.nodeInfo?.meshAddress ?: 0
            database.setDeviceBrightnessNode(device!!, payload, callback = HubMessageCallback(node, this)::onHubMessage)
        } else {
            addDeviceToCloud(node)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startBinding(node: DeviceUpdate) {
        runSafely {
            // `BindingStartAction` runs before the refresh, so the screen shows whatever state the
            // action leaves on the node.
            runSafely(BindingStartAction(this, node))
            runSafely {
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startProvisioning(node: DeviceUpdate) {
        runSafely {
            viewModelScope.launch {
                // The refresh is posted only after `run` returns.
                StartProvisionCoroutine(this@ZalvaNiaProgressViewModel, node).run()
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
            }
        }
    }

    private fun isNodeProvisioning(uuid: ByteArray): Boolean {
        var isProvisioning = false
        runSafely {
            val uuidHex = Arrays.bytesToHexString(uuid)
            // Uses `==`, so unlike `findNodeByUuid` the UUID case must match exactly.
            isProvisioning = nodes.any { it.state == NodeState.PROVISIONING && uuidHex == it.nodeInfo?.deviceUUID }
        }
        return isProvisioning
    }

    private fun updateNodeName(name: String, node: DeviceUpdate) {
        runSafely {
            node.deviceName = name
        }
    }

    private fun countAddSuccess(): Int {
        return nodes.count { it.state == NodeState.ADD_DEVICE_SUCCESS }
    }

    fun areAllNodesOfGroupDeviceCompleted(): Boolean {
        // Also true for an empty list.
        return nodes.firstOrNull { it.isProvisioning() } == null
    }

    fun finishIfEmpty() {
        runSafely {
            // An empty list after a scan ends the screen with NoDevice. Otherwise the pending
            // queue is restarted.
            if (nodes.isEmpty()) Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.NoDevice) }
            else restartChecks()
        }
    }

    /**
     * The event's content is not read; it only triggers a refresh.
     */
    fun onEventReceived(event: Event<String>) {
        runSafely {
            viewModelScope.launch {
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
            }
        }
    }

    fun onGroupDevice(group: Group?, device: Device?) {
        runSafely {
            viewModelScope.launch {
                // The hub device is stored before `InitGroupLambda` runs, so the lambda sees it
                // through `getDevice`.
                this@ZalvaNiaProgressViewModel.device = device
                InitGroupLambda(group, this@ZalvaNiaProgressViewModel, device)()
            }
        }
    }

    /**
     * The advertised device is not used here; this only decides whether to restart the queue.
     */
    fun onAdvertisingDevice(device: AdvertisingDevice) {
        runSafely {
            viewModelScope.launch {
                // Every node is tested here, so the queue is not restarted while any of them is
                // being provisioned.
                if (nodes.any { it.isProvisioning() }) return@launch
                restartChecks()
            }
        }
    }

    fun onBindFailed(event: BindingEvent) {
        // Lắng nghe khi bind thất bại
          runSafely {
            val bindingNodeUuid = event.bindingDevice.deviceUUID
            val node = findNodeByUuid(bindingNodeUuid) ?: return@runSafely
            // Only a node in PROVISION_SUCCESS can fail binding. An event for a node in any other
            // state changes nothing.
            if (node.state == NodeState.PROVISION_SUCCESS) {
                node.state = NodeState.BIND_FAIL
                Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.Refresh) }
                provisionFirstPending()
            }
        }
    }

    fun onBindingEvent(event: BindingEvent) {
        runSafely {
            viewModelScope.launch {
                val node = findNodeByUuid(event.bindingDevice.deviceUUID) ?: return@launch
                // The state is left at PROVISION_SUCCESS, so a second binding event for the same
                // node starts `configGroupMesh` again.
                if (node.state == NodeState.PROVISION_SUCCESS) {
                    Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.Refresh) }
                    configGroupMesh(node)
                }
            }
        }
    }

    fun onProvisionFailed(event: ProvisioningEvent) {
        // Lắng nghe khi provision thất bại
          runSafely {
            val provisioningNodeUuid = event.provisioningDevice.deviceUUID
            val node = findNodeByUuid(provisioningNodeUuid) ?: return@runSafely
            // Only a node still in PROVISIONING becomes PROVISION_FAIL; late events for other
            // states are ignored.
            if (node.state == NodeState.PROVISIONING) {
                node.state = NodeState.PROVISION_FAIL
                Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.Refresh) }
                provisionFirstPending()
            }
        }
    }

    fun onProvisioningEvent(provisioningEvent: ProvisioningEvent) {
        runSafely {
            viewModelScope.launch {
                val provisioningNodeUuid = provisioningEvent.provisioningDevice.deviceUUID
                val node = findNodeByUuid(provisioningNodeUuid) ?: return@launch
                if (node.state == NodeState.PROVISIONING) {
                    node.state = NodeState.PROVISION_SUCCESS
                    Handler(Looper.getMainLooper()).post {
                        postViewUpdate(ZalvaNiaProgressEvent.Refresh)
                    }
                    // The next waiting node is checked right away, while this one goes on to
                    // binding.
                    provisionFirstPending()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun restart() {
        runSafely {
            nodes.clear()
            // The list is emptied before the scan, so found devices form a fresh queue.
            viewModelScope.launch { StartScanCoroutine().run() }
        }
    }

    fun cancelProvisioning() {
        runSafely {
            viewModelScope.launch {
                // With no node left in PROVISIONING, `provisionFirstPending` finds nothing and the
                // chain stops.
                nodes.filter { it.state == NodeState.PROVISIONING }.forEach { it.state = NodeState.PROVISION_FAIL }
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
            }
        }
    }

    private fun restartChecks() {
        runSafely {
            viewModelScope.launch {
                provisionFirstPending()
            }
        }
    }


    private suspend fun checkDeviceExistCoroutine(data: DeviceUpdate) =
        withContext(Dispatchers.IO) { runSafely(DeviceQueryAction(data, this@ZalvaNiaProgressViewModel)) }

    private suspend fun configGroupMeshCoroutine(data: DeviceUpdate) = withContext(Dispatchers.IO) {
        // Once `attempts` passes the last model index, group setup is done. The node becomes
        // SETTING_GROUP_SUCCESS, and a `NetworkTransmitSetMessage` goes to the node's mesh
        // address.
        if (data.attempts > getDefaultModels().size - 1) {
            data.state = SETTING_GROUP_SUCCESS
            Handler(Looper.getMainLooper()).post { postViewUpdate(BleMeshProgress.Idle) }

            //rework network transmit interval
            val nodeInfo = data.nodeInfo
            if (nodeInfo != null) {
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
        // A missing `nodeInfo` gives 0, not -1, so a subscription is still sent.
        val targetEleAdr = data.nodeInfo?.getTargetEleAdr(modelId) ?: 0
        targetEleAdr.toString()
        data.progress = targetEleAdr
        // -1 means no element of the node has this model. The model is skipped, and the coroutine
        // is launched again for the next index.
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
        // Only a failed send ends setup here, marking the node failed and moving the queue on. A
        // successful send returns without changing `attempts`.
        if (!MeshService.getInstance().sendMeshMessage(modelSubscriptionSetMessage)) {
            data.state = SETTING_GROUP_FAIL
            Handler(Looper.getMainLooper()).post { postViewUpdate(BleMeshProgress.Idle) }
            //current node finished, start next one
            provisionFirstPendingProxy()
        }
    }

    private suspend fun configNetworkTransmitCoroutine() = withContext(Dispatchers.IO) {
        // `first` throws when no node is in SETTING_GROUP_SUCCESS. `onNetworkTransmitStatus` wraps
        // this call in `runCatching`.
        val node = getNodes().first { it.state == SETTING_GROUP_SUCCESS }
        bindNodeFromDevice(node)
    }

    private suspend fun handleAddAllDeviceCoroutine() =
        withContext(Dispatchers.IO) { bindNodeProxy(getNodes()[0]) }

    private suspend fun createDeviceToCloudCoroutine(data: DeviceUpdate) = withContext(Dispatchers.IO) {
        // Skipped when the application holds no mesh info. A null or empty node list is replaced
        // with a new one before the node is appended and saved.
        ApplicationHolder.application.meshInfo?.let {
            if (it.nodes.isNullOrEmpty()) it.nodes = ArrayList()
            it.nodes?.add(data.nodeInfo)
            database.saveMeshInfo(it)
        }
    }

    private fun fillDeviceFields(device: Device, data: DeviceUpdate) {
        device.name = data.deviceName
        // A null `timestamp` stores physical id 0, and a null `rank` stores type 1.
        device.physicID = data.timestamp ?: 0L
        device.groupID = getGroupName()
        device.typeNumber = data.rank?.toLong() ?: 1L
        device.isOnStatus = true
        device.lightMode = 0
        device.meshAddress = data.nodeInfo?.meshAddress ?: 0
        data.nodeInfo?.deviceKey?.let { device.deviceKey = it}
        device.deviceKey
        device.lastUpdatePowerConsumption = 0
        device.totalPowerConsumption = 0.0f
        device.hubDeviceID = getDevice()?.id
        // `configureNode` runs before `nodeInfo` is serialized, so any change it makes to
        // `nodeInfo` is in the stored JSON. Both `!!` throw if `nodeInfo` or `meshInfo` is null.
        ProvisionerDefaults.configureNode(data.nodeInfo!!, getMeshInfo()!!)
        device.meshConfiguration = JsonHelper.gson.toJson(data.nodeInfo)
    }

    private fun handleServiceError(data: DeviceUpdate, it: ServiceErrorType) {
        // MeshAddressExisted gets its own state; every other service error becomes INSERT_DB_FAIL.
        when (it) {
            ServiceErrorType.MeshAddressExisted -> data.state = MESH_ADDRESS_EXISTED
            else -> data.state = INSERT_DB_FAIL
        }

        Handler(Looper.getMainLooper()).post { postViewUpdate(BleMeshProgress.Idle) }
        //current node finished, start next one
        provisionFirstPendingProxy()
    }

    // The names the progress screen and the helper classes of this package call this view model by.

    @JvmName("nodesOf")
    fun getNodes(): MutableList<DeviceUpdate> = nodes

    fun getDefaultModels(): Array<MeshSigModel> = defaultModels

    @JvmName("groupNameOf")
    fun getGroupName(): String = groupName

    @JvmName("meshInfoOf")
    fun getMeshInfo(): MeshInfo? = meshInfo

    @JvmName("progressStepOf")
    fun getProgressStep(): Int = progressStep

    @JvmName("deviceOf")
    fun getDevice(): Device? = device

    /**
     * Every view update goes through the base class's `sendEvent`.
     */
    private fun postViewUpdate(event: Any) = sendEvent(event)

    /**
     * These public wrappers let the helper classes of this package call the private steps.
     */
    fun provisionFirstPendingProxy() = provisionFirstPending()

    fun bindNodeProxy(node: DeviceUpdate) = bindNode(node)

    private fun bindNodeFromDevice(node: DeviceUpdate) = bindNode(node)

    fun findNodeByAddressProxy(address: Int): DeviceUpdate? = findNodeByAddress(address)

    fun findNodeByUuidProxy(uuid: ByteArray): DeviceUpdate? = findNodeByUuid(uuid)

    fun isNodeProvisioningProxy(uuid: ByteArray): Boolean = isNodeProvisioning(uuid)

    /** Names the node and reads its type and physical id from the code it advertises. */
    fun updateNodeNameProxy(code: String, node: DeviceUpdate) = runSafely(DeviceTypeApplier(code, node))

    fun addDeviceToCloudProxy(node: DeviceUpdate) = addDeviceToCloud(node)

    /** Subscribes the bound node's next model to the group. */
    fun startAddDeviceProxy(data: DeviceUpdate) {
        // Each call launches a new coroutine for the model at the node's current `attempts`.
        viewModelScope.launch { configGroupMeshCoroutine(data) }
    }

    /**
     * Re-enters group setup after `attempts` has moved past a skipped model.
     */
    private fun postNextGroupState(data: DeviceUpdate) = startAddDeviceProxy(data)

    /** Binds the app key to a node that has just been provisioned. */
    fun retryNodeProxy(node: DeviceUpdate) = startBinding(node)

    suspend fun addAllDevice() = handleAddAllDeviceCoroutine()

    fun onDeviceFound(device: AdvertisingDevice) {
        viewModelScope.launch {
            // The lambda runs before `onAdvertisingDevice`, so the restart check sees the list as
            // the lambda leaves it.
            OnDeviceMeshFoundLambda(device, this@ZalvaNiaProgressViewModel)()
            onAdvertisingDevice(device)
        }
    }

    /**
     * A scan that ends with nothing found closes the screen; otherwise the queue restarts.
     */
    fun onScanTimeout() = finishIfEmpty()

    fun onProvisionSuccess(event: ProvisioningEvent) {
        viewModelScope.launch { OnProvisionSuccessCoroutine(event, this@ZalvaNiaProgressViewModel).run() }
    }

    fun onProvisionFail(event: ProvisioningEvent) = onProvisionFailed(event)

    fun onBindSuccess(event: BindingEvent) {
        viewModelScope.launch { OnKeyBindSuccessLambda(event, this@ZalvaNiaProgressViewModel)() }
    }

    fun onBindFail(event: BindingEvent) = onBindFailed(event)

    fun onModelSubscriptionStatus(event: Event<String>) {
        // `runCatching` drops any exception from the lambda, so a bad status reply does not reach
        // the scope.
        viewModelScope.launch { runCatching { HandleConfigGroupResponseLambda(event, this@ZalvaNiaProgressViewModel)() } }
    }

    fun onNetworkTransmitStatus() {
        // Reached once the node has answered the transmit setting; it sends the node that finished
        // group setup to registration.
        viewModelScope.launch { runCatching { configNetworkTransmitCoroutine() } }
    }

    fun isCompleted(): Boolean = areAllNodesOfGroupDeviceCompleted()
}
