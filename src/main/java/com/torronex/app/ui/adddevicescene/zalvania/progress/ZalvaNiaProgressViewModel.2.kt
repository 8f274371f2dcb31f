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
import state.NodeState

class ZalvaNiaProgressViewModel : BaseViewModel() {
    private var device: Device? = null

    private var meshInfo: MeshInfo? = null

    var groupName: String = ""

    var roomName: String = ""

    var nodes: MutableList<DeviceUpdate> = ArrayList()
        private set

    private var progressStep = 0

    private val defaultModels: Array<MeshSigModel> = MeshSigModel.getDefaultSubList()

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
                    // A node without an id is checked as id 0.
                    database.checkDeviceStatus(node.id ?: 0L, object : HueService.Callback<StatusResponse> {
                        override fun onError(code: ServiceErrorType, message: String?) {
                            runSafely {
                                // The state must leave PROVISIONING before provisionFirstPending
                                // runs; otherwise the same node would be picked and checked again.
                                node.state = NodeState.CHECK_DEVICE_STATUS_FAIL
                                // Service callbacks can arrive off the main thread, so view
                                // updates are posted to the main looper.
                                Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.Refresh) }
                                provisionFirstPending()
                            }
                        }

                        override fun onSuccess(result: StatusResponse?) {
                            runSafely {
                                if (result != null) {
                                    // "Added" means another account already owns the device, and
                                    // "Owner" means this account does. Both skip provisioning. Any
                                    // other status lets provisioning go ahead.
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

    private fun addDeviceToCloud(node: DeviceUpdate) {
        val deviceToAdd = getDevice(node)
        // The first lambda handles success and the second handles failure. Both continue with the
        // next pending node, so one failed upload does not stall the queue.
        database.addDevice(deviceToAdd, roomName, { deviceResult ->
            viewModelScope.launch {
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
            }
            // countAddSuccess counts this state, so it must be set before the count is posted
            // below.
            node.state = NodeState.ADD_DEVICE_SUCCESS
            Handler(Looper.getMainLooper()).post {
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
                postViewUpdate(ZalvaNiaProgressEvent.AddSuccessCount(countAddSuccess()))
            }

            // When a group device is set, the newly added device is also linked to it as a child.
            device?.let { database.linkChildDevice(deviceResult,
                it
            ) }
            provisionFirstPending()

        }, {
            Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.Refresh) }
            provisionFirstPending()
        })
    }

    private fun getDevice(node: DeviceUpdate): Device {
        val deviceFinal = Device()
        // If a field throws, the Device is still returned with the fields set so far. meshAddress
        // falls back to 0 without node info.
        runSafely {
            deviceFinal.hardwareId = node.nodeInfo?.deviceUUID
            deviceFinal.name = node.deviceName
            deviceFinal.originalName = node.deviceName
            deviceFinal.meshAddress = node.nodeInfo?.meshAddress ?: 0
        }
        return deviceFinal
    }

    private fun findNodeByAddress(address: Int): DeviceUpdate? {
        var foundNode: DeviceUpdate? = null
        runSafely {
            foundNode = nodes.find { it.address == address }
        }
        return foundNode
    }

    private fun findNodeByUuid(uuid: ByteArray): DeviceUpdate? {
        var foundNode: DeviceUpdate? = null
        runSafely {
            // The UUID bytes are turned into hex and matched against the stored UUID string,
            // ignoring letter case.
            foundNode = nodes.find { it.nodeInfo?.deviceUUID.equals(Arrays.bytesToHexString(uuid), ignoreCase = true) }
        }
        return foundNode
    }

    /** Takes the first node still waiting for provisioning and checks it against the service. */
    private fun provisionFirstPending() {
        runSafely {
            // Only nodes still in PROVISIONING qualify, and they are taken in list order. Every
            // outcome handler moves its node out of that state before calling back here, so nodes
            // are handled one at a time and the chain stops once none is left.
            val pendingNodes = nodes.filter { it.state == NodeState.PROVISIONING }
            if (pendingNodes.isNotEmpty()) checkCurrentNode(pendingNodes[0])
        }
    }

    private fun bindNode(node: DeviceUpdate) {
        // With a group device, the node is first registered on it and uploaded only in that call's
        // callback. Without one, it is uploaded straight away.
        if (device != null) {
            val payload = ManagementDevicePayloadHolder()
            payload.item = ManagementDevicePayloadHolder.Item()
            // A node without a known element count is registered as having one element.
            payload.item?.elementCount = node.elementCount ?: 1
            payload.item?.meshAddress = node.nodeInfo?.meshAddress ?: 0
            database.setDeviceBrightnessNode(device!!, payload, callback = { addDeviceToCloud(node) })
        } else {
            addDeviceToCloud(node)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startBinding(node: DeviceUpdate) {
        runSafely {
            runSafely {
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startProvisioning(node: DeviceUpdate) {
        runSafely {
            viewModelScope.launch {
                postViewUpdate(ZalvaNiaProgressEvent.Refresh)
            }
        }
    }

    private fun isNodeProvisioning(uuid: ByteArray): Boolean {
        var isProvisioning = false
        runSafely {
            val uuidHex = Arrays.bytesToHexString(uuid)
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
        // This returns true for an empty list as well.
        return nodes.firstOrNull { it.isProvisioning() } == null
    }

    fun finishIfEmpty() {
        runSafely {
            // An empty list ends the screen with NoDevice. Otherwise the check queue is resumed.
            if (nodes.isEmpty()) Handler(Looper.getMainLooper()).post { postViewUpdate(ZalvaNiaProgressEvent.NoDevice) }
            else restartChecks()
        }
    }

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
                this@ZalvaNiaProgressViewModel.device = device
            }
        }
    }

    fun onAdvertisingDevice(device: AdvertisingDevice) {
        runSafely {
            viewModelScope.launch {
                // Only the first node is tested here, so the queue is not restarted while it is
                // being provisioned.
                if (nodes.firstOrNull()?.isProvisioning() == true) return@launch
                restartChecks()
            }
        }
    }

    fun onBindFailed(event: BindingEvent) {
        // Lắng nghe khi bind thất bại
          runSafely {
            val bindingNodeUuid = event.bindingDevice.deviceUUID
            val node = findNodeByUuid(bindingNodeUuid) ?: return@runSafely
            // The state guard ignores unknown UUIDs and repeated failure events, so each node
            // advances the queue only once.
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
                // Only nodes that finished provisioning go on to configuration.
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
                // This guard keeps a repeated success event from advancing the queue twice.
                if (node.state == NodeState.PROVISIONING) {
                    node.state = NodeState.PROVISION_SUCCESS
                    Handler(Looper.getMainLooper()).post {
                        postViewUpdate(ZalvaNiaProgressEvent.Refresh)
                    }
                    provisionFirstPending()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun restart() {
        runSafely {
            nodes.clear()
            viewModelScope.launch { }
        }
    }

    fun cancelProvisioning() {
        runSafely {
            viewModelScope.launch {
                // With no node left in PROVISIONING, provisionFirstPending finds nothing to do and
                // the chain halts.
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
}
