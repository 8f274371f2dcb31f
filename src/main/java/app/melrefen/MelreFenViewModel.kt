/*
 * Moves a set of devices into another group, first in the local database and then, for Bluetooth
 * mesh devices, on the mesh itself by changing each device's model subscriptions. setDevices must
 * run first: it stores the devices, records their current group's mesh address and publishes the
 * locations and groups to pick from through LiveData. melreFenToGroup then fills two queues of
 * MoveAttempt and drains the kick queue against the old group address, then the config queue
 * against the new one, one subscription message at a time. Replies reach
 * handleConfigGroupMeshResponse, which advances the queue item whose stored element address
 * matches, and a 60-second timer started after each send also advances the queue. MoveCancelEvent
 * is sent once the config queue empties.
 */
package app.melrefen

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.common.runSafely as safe
import app.melrefen.MoveEvent.ConnectionLostEvent
import app.melrefen.MoveEvent.MoveCancelEvent
import app.melrefen.MoveEvent.MoveSuccessEvent
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.config.ConfigStatus
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MelreFenViewModel : BaseViewModel() {

    /**
     * Mesh address of the destination group, set in melreFenToGroup and used as the subscription
     * address in configGroupMeshForDevice.
     */
    var meshAddress = 0

    /**
     * Subscription address sent by kickOutDeviceInGroupMesh; 0 means no kick queue is built.
     */
    var groupMeshAddress = 0

    var locations = MutableLiveData<List<Location>>()

    var groups = MutableLiveData<List<Group>>()

    /**
     * setDevices, melreFenToGroup and updateListGroup all read devices[0], so this list is
     * expected to be non-empty.
     */
    private var devices: List<Device> = mutableListOf()

    /**
     * Queue whose head is the only attempt being sent; items leave from the front when all models
     * are tried, when a send fails or when the timer fires.
     */
    private var configList = mutableListOf<MoveAttempt>()

    /**
     * Drained before configList; while it holds items, status replies are matched against it
     * instead of configList.
     */
    private var kickList = mutableListOf<MoveAttempt>()

    /**
     * Models tried for each device in order; MoveAttempt.retries is the index into this list.
     */
    private val sigModels = MeshSigModel.getDefaultSubList()

    /** The devices to move; the locations and the groups to choose from load for them. */
    fun setDevices(devices: List<Device>) {
        this.devices = devices
        safe {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    safe {
                        val listLocation = database.allLocations
                        // groupMeshAddress records the mesh address of the devices' current group.
                        // melreFenToGroup uses it to decide whether to queue kicks.
                        val group = database.getGroupById(devices[0].groupID ?: "")
                        groupMeshAddress = group.meshAddress
                        var listGroup: List<Group> = listOf()
                        if (listLocation.isNotEmpty()) {
                            // Groups come from the first location only, matching the first entry
                            // published in locations.
                            listGroup = database.getGroupsInLocation(listLocation[0].id)
                        }
                        // Leaves out the group the devices are in now, so it can't be picked as
                        // the target.
                        listGroup = listGroup.filterNot { it.id == devices[0].groupID }
                        // LiveData.value must be set on the main thread, so the results are posted
                        // to the main looper.
                        Handler(Looper.getMainLooper()).post {
                            locations.value = listLocation
                            groups.value = listGroup
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates fresh MoveAttempt objects per call, so the kick list and the config list keep
     * separate retries counters for the same device.
     */
    private fun createItems(list: List<Device>): MutableList<MoveAttempt> {
        val listBuffer = mutableListOf<MoveAttempt>()
        list.forEach {
            listBuffer.add(MoveAttempt(it))
        }
        return listBuffer
    }


    //region Delete group mesh

    @SuppressLint("MissingPermission")
    private fun configGroupMeshForDevice() {
        safe {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    if (configList.isNotEmpty()) {
                        val moveAtt = configList[0]
                        // retries past the last index means every model was tried; e.g. with three
                        // models, retries 0, 1 and 2 send a message and 3 drops the item.
                        if (moveAtt.retries > sigModels.size - 1) {
                            configList.removeFirst()
                            // Each call starts a new coroutine and returns, so chaining to the
                            // next item does not deepen the call stack.
                            configGroupMeshForDevice()
                            return@withContext
                        }
                        val elementAddress = moveAtt.device.getTargetEleAdr(sigModels[moveAtt.retries].modelId)
                        val name = moveAtt.device.name
                        // The element address is kept in delay so that findConfigItem can match a
                        // status reply's element address to this attempt.
                        moveAtt.delay = elementAddress
                        // -1 means the device has no element for this model; the next model is
                        // tried without sending anything.
                        if (elementAddress == -1) {
                            moveAtt.incrementRetries()
                            configGroupMeshForDevice()
                            return@withContext
                        }
                        // Mode 0 with meshAddress as the subscription address;
                        // kickOutDeviceInGroupMesh sends the same message with mode 1 and
                        // groupMeshAddress.
                        val configMessage =
                            ModelSubscriptionSetMessage.getSimple(
                                moveAtt.device.meshAddress,
                                0,
                                elementAddress, meshAddress, sigModels[moveAtt.retries].modelId, true
                            )
                        val result = MeshService.getInstance().sendMeshMessage(configMessage)
                        // A failed send drops the whole device, not just this model.
                        if (!result) {
                            configList.removeFirst()
                            configGroupMeshForDevice()
                            return@withContext
                        }
                        // give up on the current item if no status arrives in time
                        safe {
                            // This timer runs whether or not a reply comes: after 60 seconds it
                            // removes the item then at the head of the list and continues.
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    delay(60000L) // 60s
                                    configList.removeFirst()
                                    configGroupMeshForDevice()
                                }
                            }
                        }
                    } else {
                        // An empty config queue ends the mesh phase; the event is posted to the
                        // main thread.
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(MoveCancelEvent)
                        }
                    }
                }
            }
        }
    }

    fun handleConfigGroupMeshResponse(event: Event<String>) {
        safe {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Expects a StatusNotificationEvent carrying a ModelSubscriptionStatusMessage;
                    // both casts fail for any other event.
                    val nofEvent = event as StatusNotificationEvent
                    val msg = nofEvent.notificationMessage.statusMessage as ModelSubscriptionStatusMessage
                    // The active queue is inferred from kickList being non-empty, since kicks run
                    // first.
                    if (kickList.isNotEmpty()) {
                        val moveAtt = findKickItem(msg.elementAddress)
                        // Only a SUCCESS status moves to the next model; other statuses and
                        // unmatched addresses are left to the timer.
                        if (moveAtt != null && msg.status == ConfigStatus.SUCCESS.code) {
                            moveAtt.incrementRetries()
                            kickOutDeviceInGroupMesh()
                        }
                    } else {
                        val moveAtt = findConfigItem(msg.elementAddress)
                        if (moveAtt != null && msg.status == ConfigStatus.SUCCESS.code) {
                            moveAtt.incrementRetries()
                            configGroupMeshForDevice()
                        }
                    }
                }
            }
        }
    }


    @SuppressLint("MissingPermission")
    private fun kickOutDeviceInGroupMesh() {
        safe {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    if (kickList.isNotEmpty()) {
                        val moveAtt = kickList[0]
                        if (moveAtt.retries > sigModels.size - 1) {
                            kickList.removeFirst()
                            kickOutDeviceInGroupMesh()
                            return@withContext
                        }
                        val elementAddress = moveAtt.device.getTargetEleAdr(sigModels[moveAtt.retries].modelId)
                        val name = moveAtt.device.name
                        moveAtt.delay = elementAddress
                        if (elementAddress == -1) {
                            moveAtt.incrementRetries()
                            kickOutDeviceInGroupMesh()
                            return@withContext
                        }
                        val configMessage =
                            ModelSubscriptionSetMessage.getSimple(
                                moveAtt.device.meshAddress,
                                1,
                                elementAddress, groupMeshAddress, sigModels[moveAtt.retries].modelId, true
                            )
                        val result = MeshService.getInstance().sendMeshMessage(configMessage)
                        if (!result) {
                            kickList.removeFirst()
                            kickOutDeviceInGroupMesh()
                            return@withContext
                        }
                        safe {
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    delay(60000L) // 60s
                                    kickList.removeFirst()
                                    kickOutDeviceInGroupMesh()
                                }
                            }
                        }
                    } else {
                        // Once the kick queue is empty the config phase starts.
                        configGroupMeshForDevice()
                    }
                }
            }
        }
    }

    /**
     * Returns the first kick item whose delay equals the reply's element address, or null when
     * none matches.
     */
    private fun findKickItem(address: Int): MoveAttempt? {
        var result: MoveAttempt? = null
        safe {
            for (item in kickList) {
                if (item.delay == address) {
                    result = item
                    break
                }
            }
        }
        return result
    }

    private fun findConfigItem(address: Int): MoveAttempt? {
        var result: MoveAttempt? = null
        safe {
            for (item in configList) {
                if (item.delay == address) {
                    result = item
                    break
                }
            }
        }
        return result
    }
    //endregion


    //region Move group

    fun melreFenToGroup(group: Group) {
        safe {
            // Mesh devices for which database.isDeviceCoolable is false stop the move, and their
            // names are reported instead.
            val listInapp = devices.filter { it.isDeviceBluetoothMesh() && !database.isDeviceCoolable(it.id) }
            if (listInapp.isEmpty()) {
                val newGroupId = group.name
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        var listDeviceMesh = mutableListOf<Device>()
                        var hadMesh = false
                        // Only devices[0]'s group is compared; when it already is the target
                        // group, neither the database nor the mesh is touched.
                        if (devices[0].groupID != group.id) {
                            // Mesh devices are collected only when the database move reports
                            // success.
                            if (database.moveDevicesToGroup(devices, group)) {
                                for (device in devices) {
                                    if (device.isDeviceBluetoothMesh()) {
                                        listDeviceMesh.add(device)
                                    }
                                }
                            }
                        }
                        if (listDeviceMesh.isNotEmpty()) {
                            hadMesh = true
                            meshAddress = group.meshAddress
                            // 0 means the group has no mesh address yet, so one is allocated from
                            // meshInfo's group index.
                            if (meshAddress == 0) {
                                // assign mesh address of group
                                val info = ApplicationHolder.application.meshInfo
                                if (info != null) {
                                    // Bluetooth mesh group addresses start at 0xC000; e.g.
                                    // groupIndex 5 gives 0xC005, and a null index gives 0xC000.
                                    group.meshAddress = (info.groupIndex ?: 0) or 0xC000
                                    meshAddress = group.meshAddress
                                    // The index is advanced and saved together with the group, so
                                    // the next allocation gets a different address.
                                    info.increaseGroupIndex()
                                    withContext(Dispatchers.IO) {
                                        database.updateGroupLocation(group)
                                        database.saveMeshInfo(info)
                                    }
                                }
                            }
                            configList = createItems(listDeviceMesh)
                            // Kicks are queued only when the devices' previous group had a mesh
                            // address above 0.
                            if (groupMeshAddress > 0) {
                                kickList = createItems(listDeviceMesh)
                            }
                            // Kicks run first and hand over to configGroupMeshForDevice when their
                            // queue empties.
                            kickOutDeviceInGroupMesh()

                        }
                        // Success is posted right away, before the mesh messages finish; its flag
                        // is true when no mesh devices were collected.
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(MoveSuccessEvent(!hadMesh))
                        }
                    }
                }
            } else {
                // Builds a space-separated list of names, e.g. "Lamp Fan " for two devices.
                var inApp = ""
                for (device in listInapp) {
                    inApp += "${device.name} "
                }
                sendEvent(ConnectionLostEvent(inApp))
            }
        }
    }

    //endregion


    fun updateListGroup(locationID: String) {
        safe {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val listGroup =
                        database.getGroupsInLocation(locationID).filterNot { it.id == devices[0].groupID }
                    Handler(Looper.getMainLooper()).post {
                        groups.value = listGroup
                    }
                }
            }
        }
    }
}
