/*
 * Backs a scene editor: it keeps the scene's actions in memory, publishes them grouped per device
 * and zone, and pushes saves and deletions to hub devices before it touches the local database.
 * initData must run first, because saveScene branches on sceneEditLiveData being null (new scene)
 * or set (edit), and deleteScene requires it to be set. Save and delete both map actions to hub
 * devices. If any hub is offline, they stop with a HubListState event naming it; otherwise they
 * send commands to all hubs concurrently and wait for each hub's reply. The database changes only
 * after every contacted hub reports success, and each outcome reaches the UI as an AddSceneState
 * event posted on the main thread.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.DeleteSceneCommand
import app.automation.SceneRequest
import app.ui.base2.BaseViewModel
import com.torronex.bean.Action
import com.torronex.bean.ActionWrapper
import com.torronex.bean.Device
import com.torronex.bean.Scene
import app.common.JsonHelper
import app.common.randomNumber
import app.common.runSafely
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import response.DeviceCheckResponse
import response.SceneCheckResponse

class AddSceneViewModel : BaseViewModel() {
    /**
     * Rebuilt from actions by groupActionsByDevice after every change, and set with postValue so
     * callers on any thread can update it.
     */
    val actionWrappersLiveData = MutableLiveData<List<ActionWrapper>>()
    /**
     * Null means a new scene is being created. saveScene edits this same Scene instance in place
     * when it is set.
     */
    val sceneEditLiveData = MutableLiveData<Scene?>()

    /**
     * The current list of selected actions.
     */
    var actions: MutableList<Action> = mutableListOf()

    /**
     * Initialize the ViewModel with the provided scene data.
     */
    fun initData(scene: Scene?) {
        runSafely {
            // Set at once (on the main thread), so the editor that opens next reads this scene and
            // not the one edited before
            sceneEditLiveData.value = scene

            // If the scene is not null, load its actions and update the actionWrappersLiveData accordingly
            if (scene != null) {
                // The stored actions are read on the IO dispatcher and replace the in-memory list
                // wholesale. The grouping then runs in a main-thread post.
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // Fetch the list of actions associated with the provided scene from the database and update the local list of actions
                        actions = database.getActionsForScene(scene.id).toMutableList()
                        Handler(Looper.getMainLooper()).post {
                            // Update the actionWrappersLiveData with the refreshed wrappers
                            actionWrappersLiveData.postValue(groupActionsByDevice(actions))
                        }
                    }
                }
            } else {
                // Clear the local list of actions for a new scene and post an empty wrapper list
                actions = mutableListOf()
                // Posting an empty list clears any wrappers still shown from a previously edited
                // scene.
                actionWrappersLiveData.postValue(ArrayList())
            }
        }
    }

    /**
     * Save or update the scene with the required configuration.
     */
    fun saveScene(name: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Initialize lists for the devices to be updated and deleted
                    val currentScene = sceneEditLiveData.value
                    // Besides returning the hubs, this rewrites each action's listHubID, which
                    // SceneRequest.create may read from the scene's actions.
                    val newDevices = resolveHubDevices(actions)
                    val deletedDevices = mutableListOf<Device>()
                    // When editing an existing scene, determine which hub devices are no longer used
                    if (currentScene != null) {
                        // Hubs used by the stored version of the scene; those missing from
                        // newDevices get a delete command. Example: stored hubs {A, B} and new
                        // hubs {B, C} give deletedDevices = {A}.
                        val previousDevices = resolveHubDevices(database.getActionsForScene(sceneEditLiveData.value!!.id))
                        deletedDevices.addAll(previousDevices.filter { prevDev ->
                            newDevices.none { newDev -> newDev.id == prevDev.id }
                        })
                    }

                    // Collect the names of the hub devices that cannot be reached
                    var offlineNames = ""
                    // Kept apart from offlineNames because a hub with a null name adds nothing to
                    // the string yet must still block the save. Example: offline hubs "Hall" and
                    // "Roof" give "Hall Roof".
                    var hasOffline = false
                    for (device in newDevices) {
                        if (!database.isDeviceOnline(device.id)) {
                            offlineNames = if (offlineNames.isNotEmpty()) "$offlineNames ${device.name}" else device.name ?: ""
                            hasOffline = true
                        }
                    }
                    // Hubs losing the scene must also be reachable; deletedDevices never shares an
                    // id with newDevices, so no name is listed twice.
                    for (device in deletedDevices) {
                        if (!database.isDeviceOnline(device.id)) {
                            offlineNames = if (offlineNames.isNotEmpty()) "$offlineNames ${device.name}" else device.name ?: ""
                            hasOffline = true
                        }
                    }

                    // With any hub offline nothing is sent and nothing is saved; the UI only
                    // receives the names.
                    if (hasOffline) {
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(AddSceneState.HubListState(offlineNames))
                        }
                    } else {
                        if (currentScene != null) {
                            // Mutates the object held in sceneEditLiveData and shares the live
                            // actions list with it rather than a snapshot.
                            currentScene.name = name
                            currentScene.actions = actions
                            // Send the updated scene data to the hub devices
                            sendSceneDataToHub(
                                newDevices,
                                deletedDevices,
                                currentScene,
                                true
                            )
                        } else {
                            // Create a new scene
                            val newScene = Scene().apply {
                                this.name = name
                                this.actions = this@AddSceneViewModel.actions
                                this.sceneNumber = randomNumber()
                            }
                            // Send the new scene data to the hub devices
                            sendSceneDataToHub(newDevices, deletedDevices, newScene, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends without checking for duplicates; an action added twice appears twice in its wrapper.
     */
    fun addActions(selectedActions: List<Action>) {
        runSafely {
            actions.run {
                addAll(selectedActions)
            }
            actionWrappersLiveData.postValue(groupActionsByDevice(actions))
        }
    }

    /**
     * Assumes every selected action targets the device of the first one: all current actions with
     * that deviceID are dropped before the new ones are added. If that ID is null, every action
     * whose deviceID is also null is removed. An empty selection changes nothing.
     */
    fun replaceActionsForDevice(selectedActions: List<Action>) {
        runSafely {
            if (selectedActions.isNotEmpty()) {
                val deviceID = selectedActions[0].deviceID
                actions.removeAll { it.deviceID == deviceID }
                actions.addAll(selectedActions)
                actionWrappersLiveData.postValue(groupActionsByDevice(actions))
            }
        }
    }

    fun removeActionWrapper(actionWrapper: ActionWrapper) {
        runSafely {
            // Removal goes by Action equality, and groupActionsByDevice put these same instances
            // into the wrapper.
            actions.removeAll(actionWrapper.actions)
            actionWrappersLiveData.postValue(groupActionsByDevice(actions))
        }
    }

    /**
     * Requires sceneEditLiveData to be set. The hubs come from the stored actions, not the
     * in-memory list, and any offline hub stops the deletion as in saveScene.
     */
    fun deleteScene() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val units = resolveHubDevices(database.getActionsForScene(sceneEditLiveData.value!!.id))
                    // Collect the names of the hub devices that cannot be reached
                    var offlineNames = ""
                    var hasOffline = false
                    for (device in units) {
                        if (!database.isDeviceOnline(device.id)) {
                            offlineNames = if (offlineNames.isNotEmpty()) "$offlineNames ${device.name}" else device.name ?: ""
                            hasOffline = true
                        }
                    }
                    if (hasOffline) {
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(AddSceneState.HubListState(offlineNames))
                        }
                    } else
                        sendDeleteSceneDataToHub(units, sceneEditLiveData.value!!)
                }
            }
        }
    }

    /**
     * A deviceID takes precedence over a groupID; an action with neither gets an empty listHubID.
     * A hub-mesh device is its own hub; any other device's hub comes from database.findDeviceById
     * and is skipped when that returns null. The result holds each hub once in first-seen order,
     * while a group action's listHubID repeats a hub id for every member behind it. Example: a
     * group of two lamps behind hub H gives listHubID [H, H] and returns [H].
     */
    private fun resolveHubDevices(actions: List<Action>): List<Device> {
        val allHubDevices = mutableListOf<Device>()
        runSafely {
            actions.forEach { action ->
                // Reset the list of hub device IDs associated with the action
                action.listHubID = ArrayList()

                when {
                    // If the action has a device ID, fetch the device and add its hub device ID
                    !action.deviceID.isNullOrEmpty() -> {
                        val device = database.getDeviceById(action.deviceID)
                        if (device.isHubMesh()) {
                            action.listHubID.add(device.id)
                            if (allHubDevices.none { it.id == device.id }) {
                                allHubDevices.add(device)
                            }
                        } else {
                            val hubDevice = database.findDeviceById(device.id)
                            if (hubDevice != null) {
                                action.listHubID.add(hubDevice.id)
                                if (allHubDevices.none { it.id == hubDevice.id }) {
                                    allHubDevices.add(hubDevice)
                                }
                            }
                        }
                    }
                    // If the action has a group ID, fetch all devices in the group and add their hub device IDs
                    !action.groupID.isNullOrEmpty() -> {
                        val groupDevices = database.getDevicesInGroup(action.groupID)
                        groupDevices.forEach { device ->
                            if (device.isHubMesh()) {
                                action.listHubID.add(device.id)
                                if (allHubDevices.none { it.id == device.id }) {
                                    allHubDevices.add(device)
                                }
                            } else {
                                val hubDevice = database.findDeviceById(device.id)
                                if (hubDevice != null) {
                                    action.listHubID.add(hubDevice.id)
                                    if (allHubDevices.none { it.id == hubDevice.id }) {
                                        allHubDevices.add(hubDevice)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Return the list of hub devices associated with all actions
        return allHubDevices
    }

    /**
     * Key is the pair (deviceID, zoneID), with wrappers in order of first appearance. Example:
     * actions d1/z1, d2/z1, d1/z1 give two wrappers, and the first holds two actions. Actions with
     * null deviceID and the same zoneID share one wrapper.
     */
    private fun groupActionsByDevice(actions: List<Action>): List<ActionWrapper> {
        val wrapperList = mutableListOf<ActionWrapper>()
        actions.forEach { action ->
            // Check if there is an existing ActionWrapper for the same device and zone
            val existingWrapper = wrapperList.find {
                it.deviceID == action.deviceID && it.zoneID == action.zoneID
            }
            // If a wrapper exists, add the action to its list; otherwise, create a new wrapper
            if (existingWrapper != null) {
                existingWrapper.actions.add(action)
            } else {
                val newWrapper = ActionWrapper().apply {
                    this.deviceID = action.deviceID
                    this.zoneID = action.zoneID
                    this.actions.add(action)
                }
                wrapperList.add(newWrapper)
            }
        }
        return wrapperList
    }

    private fun sendSceneDataToHub(
        newDevices: List<Device>, deletedDevices: List<Device>, scene: Scene, editScene: Boolean
    ) {
        viewModelScope.launch {
            // An empty hub list ends here: no delete command is sent to deletedDevices, nothing is
            // saved and no event is sent.
            if (newDevices.isEmpty()) {
                return@launch
            }
            // Scene results come first and delete results after them. awaitAll returns only once
            // every device has produced a qualifying reply; until then, or until viewModelScope is
            // cancelled, this coroutine stays suspended.
            val success = newDevices.map { device ->
                async {
                    sendSceneToDevice(
                        device,
                        SceneRequest.create(device, scene, editScene),
                        editScene
                    )
                }
            }.plus(deletedDevices.map { device ->
                async {
                    sendDeleteSceneToDevice(device, DeleteSceneCommand.create(scene))
                }
            }).awaitAll()
            // Each element is (succeeded, error code); a failed delete always carries code 0.
            val hasFailure = success.filter { !it.first }
            if (hasFailure.isEmpty()) {
                // Reached only when all hubs accepted the change; the database write runs on the
                // IO dispatcher.
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        saveSceneToDatabase(scene, editScene)
                    }
                }
            } else {
                // Any failure with code 2 from a scene reply leads to Dismissed, and every other
                // failure leads to Pending. Example: results (true, 0), (false, 2) lead to
                // Dismissed; (false, 0) alone leads to Pending.
                val crudeLimitError = hasFailure.firstOrNull { it.second == 2 }
                if (crudeLimitError != null) {
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(AddSceneState.Dismissed)
                    }
                } else
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(AddSceneState.Pending)
                    }
            }
        }
    }

    /**
     * With no hubs, the local deletion runs at once on the caller's thread, which is the IO
     * dispatcher when called from deleteScene.
     */
    private fun sendDeleteSceneDataToHub(deletedDevices: List<Device>, scene: Scene) {
        runSafely {
            if (deletedDevices.isNotEmpty()) viewModelScope.launch {
                val hasFailure = deletedDevices.map { device ->
                    async {
                        sendDeleteSceneToDevice(device, DeleteSceneCommand.create(scene))
                    }
                }.awaitAll().firstOrNull { !it.first }
                if (hasFailure == null)
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            saveSceneLocally(scene)
                        }
                    }
                else {
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(AddSceneState.Pending)
                    }
                }
            } else {
                saveSceneLocally(scene)
            }
        }
    }

    private suspend fun sendDeleteSceneToDevice(
        device: Device,
        deleteSceneCommand: DeleteSceneCommand,
    ): Pair<Boolean, Int> {
        // Suspends until the send callback delivers a qualifying reply; cancelling the awaiting
        // coroutine abandons the wait.
        return suspendCancellableCoroutine { continuation ->
            runSafely {
                database.sendSceneToDevice(device, deleteSceneCommand) { _, response ->
                    runSafely {
                        val sceneCheckResponse =
                            JsonHelper.gson.fromJson(response, DeviceCheckResponse::class.java)
                        if (sceneCheckResponse != null && sceneCheckResponse.isSuccess()) {
                            // A successful reply returns (true, 0); a DELETE_SCENE_RESPONSE with
                            // any other status returns (false, 0). Other replies are ignored.
                            continuation.resume(Pair(true, 0))
                        } else if (sceneCheckResponse?.command == "DELETE_SCENE_RESPONSE") {
                            continuation.resume(Pair(false, 0))
                        }
                    }

                }
            }
        }
    }

    /**
     * Only a reply for which matches(editScene) holds ends the wait; other parsable replies and
     * null parses are ignored. A rejected reply carries its error code, or 0 when it has no error.
     */
    private suspend fun sendSceneToDevice(
        device: Device,
        sceneRequest: SceneRequest,
        editScene: Boolean
    ): Pair<Boolean, Int> {
        return suspendCancellableCoroutine { continuation ->
            database.sendSceneToDevice(device, sceneRequest) { _, response ->
                runSafely {
                    val sceneCheckResponse =
                        JsonHelper.gson.fromJson(response, SceneCheckResponse::class.java)
                    if (sceneCheckResponse != null) {
                        if (sceneCheckResponse.matches(editScene)) {
                            if (sceneCheckResponse.isSuccess()) {
                                continuation.resume(Pair(true, 0))
                            } else {
                                continuation.resume(
                                    Pair(
                                        false,
                                        sceneCheckResponse.getError()?.code ?: 0
                                    )
                                )
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Runs on the IO dispatcher once all hubs succeeded. An edit calls updateScene and a new scene
     * calls createScene; a true result sends Confirmed or Skipped, and false sends Pending.
     */
    private fun saveSceneToDatabase(scene: Scene, editScene: Boolean) {
        runSafely {
            if (editScene) {
                val result = database.updateScene(scene)
                Handler(Looper.getMainLooper()).post {
                    if (result)
                        sendEvent(AddSceneState.Confirmed)
                    else
                        sendEvent(AddSceneState.Pending)
                }
            } else {
                val result = database.createScene(scene)
                Handler(Looper.getMainLooper()).post {
                    if (result)
                        sendEvent(AddSceneState.Skipped)
                    else
                        sendEvent(AddSceneState.Pending)
                }
            }
        }
    }

    /**
     * Removes the scene through database.deleteScene: true sends Cancelled, and false sends
     * Unspecified.
     */
    private fun saveSceneLocally(scene: Scene) {
        runSafely {
            val result = database.deleteScene(scene)
            Handler(Looper.getMainLooper()).post {
                if (result)
                    sendEvent(AddSceneState.Cancelled)
                else
                    sendEvent(AddSceneState.Unspecified)
            }
        }
    }


}
