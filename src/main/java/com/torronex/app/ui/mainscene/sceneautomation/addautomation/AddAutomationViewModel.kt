/*
 * Holds the automation being created or edited in this screen and carries its saving and deletion
 * through the hubs and the local database. The automation, its conditions, and a pair of scenes
 * with grouped actions are kept in LiveData. The flat action list, scene list and repeat days are
 * kept in plain fields. Editing methods change the state on a background thread and post new
 * values. Save and delete collect the devices involved and stop with a DeviceSelected event if any
 * device fails both device checks. Otherwise they send one command per device concurrently and
 * wait for every reply, writing the local database only when all replies succeed.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base2.BaseViewModel
import com.torronex.bean.Action
import com.torronex.bean.ActionWrapper
import com.torronex.bean.Automation
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Device
import com.torronex.bean.Scene
import app.automation.AutomationCommand
import app.automation.DeleteEventTriggerCommand
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import scene.actions.LogicOperator
import response.AutomationResponse
import response.DeleteAutomationResponse
import app.common.JsonHelper
import app.common.randomNumber
import app.common.runInBackground
import kotlin.coroutines.resume

class AddAutomationViewModel : BaseViewModel() {

    /**
     * The automation being edited, or null when a new one is being created; loadAutomation sets
     * it, and saveAutomation takes the update path when it is non-null and the create path when it
     * is null.
     */
    private var automationLiveData = MutableLiveData<Automation>()
    /**
     * Flat list of actions. The displayed value is derived from it by wrapActionsByDevice, and on
     * save this same list instance becomes the automation's actions.
     */
    private var actions: MutableList<Action> = arrayListOf()
    /**
     * First is the scene list, second is the actions grouped by device and zone; this is what the
     * screen observes.
     */
    private var scenesAndActionsLiveData =
        MutableLiveData<Pair<List<Scene>, List<ActionWrapper>>>()
    private var conditionsLiveData = MutableLiveData<List<AutomationCondition>>()
    /**
     * Backing list read by getScenes whenever scenes and actions are republished.
     */
    private var scenes: List<Scene> = arrayListOf()

    /**
     * Appends without checking for duplicates, so adding the same action twice lists it twice
     * inside its device group.
     */
    fun addActions(actions: List<Action>) {
        runInBackground {
            this.actions.addAll(actions)
            scenesAndActionsLiveData.postValue(
                getScenes() to wrapActionsByDevice(getActions())
            )
        }
    }

    fun removeActionWrapper(actionWrapper: ActionWrapper) {
        runInBackground {
            // removeAll matches by Action equality, so only actions equal to those held by the
            // wrapper leave the flat list.
            this.actions.removeAll(actionWrapper.actions)
            publishScenesAndActions()
        }
    }

    /**
     * Needs an automation loaded through loadAutomation, since the value is read with a non-null
     * assertion.
     */
    fun deleteAutomation() {
        runInBackground {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val automation = automationLiveData.value!!
                    // Conditions, actions and scenes are read from the database rather than from
                    // the edited LiveData, so the hubs are told about the automation as it was
                    // stored.
                    val listCondition = database.getAutomationConditions(automation.id)
                    val listAction = database.getActionsForAutomation(automation.id).toMutableList()
                    val listScene = database.getScenesForAutomation(automation.id).toMutableList()
                    val listDevice = collectDevices(
                        listCondition,
                        listScene,
                        listAction,
                    )
                    // Names of the involved devices that fail both device checks
                    var deletedDeviceWarningMes = ""
                    var deviceDeleted = false
                    // Each device failing both checks adds its name, separated by a space. For
                    // example, devices named Lamp and Fan give "Lamp Fan".
                    listDevice.forEach { device ->
                        if (!database.isDeviceSwitchOn(device.id) && !database
                                .isDeviceDimmable(device.id)
                        ) {
                            deletedDeviceWarningMes = if (deletedDeviceWarningMes.isNotEmpty()) {
                                "$deletedDeviceWarningMes ${device.name}"
                            } else {
                                device.name ?: ""
                            }
                            deviceDeleted = true
                        }
                    }
                    // Nothing is sent to any hub and nothing is deleted locally when at least one
                    // device failed the checks.
                    if (deviceDeleted) {
                        android.os.Handler(android.os.Looper.getMainLooper()).post {
                            sendEvent(AddAutomationState.DeviceSelected(deletedDeviceWarningMes))
                        }
                        return@withContext
                    }
                    sendDeleteAutomationDataToHub(listDevice, automationLiveData.value!!)
                }
            }
        }
    }

    // Collects the devices of the scenes and the hubs behind the actions and conditions
    private fun collectDevices(
        listCondition: List<AutomationCondition>,
        listScene: List<Scene>,
        listAction: List<Action>,
    ): List<Device> {
        // Devices are deduplicated by id. A hub reached through several scenes, actions or
        // conditions therefore gets a single command.
        val listDevice = mutableListOf<Device>()
        listScene.forEach { scene ->
            val devices = database.getDevicesForScene(scene.id)
            if (devices.isNotEmpty()) {
                devices.forEach { device ->
                    if (listDevice.none { it.id == device.id }) {
                        listDevice.add(device)
                    }
                }
            }
        }
        // listHubID is reset before filling, so collecting the same actions more than once does
        // not pile up hub ids.
        listAction.forEach { action ->
            action.listHubID = mutableListOf()
            // Actions with a null or empty deviceID are skipped and contribute no device.
            action.deviceID?.let { deviceID ->
                if (deviceID.isEmpty()) {
                    return@let
                }
                val device = database.getDeviceById(deviceID)
                // A hub-mesh device is used directly; otherwise the result of findDeviceById for
                // the same id is used, and the action is skipped when that is null.
                val hub = if (device.isHubMesh()) device else database.findDeviceById(device.id)
                hub?.let {
                    action.listHubID.add(it.id)
                    if (listDevice.none { item -> item.id == it.id }) {
                        listDevice.add(it)
                    }
                }
            }
        }
        // Conditions resolve to a device the same way as actions, but record no hub ids on the
        // condition.
        listCondition.forEach { condition ->
            condition.deviceID?.let { deviceID ->
                if (deviceID.isEmpty()) {
                    return@let
                }
                val device = database.getDeviceById(deviceID)
                val hub = if (device.isHubMesh()) device else database.findDeviceById(device.id)
                hub?.let {
                    if (listDevice.none { item -> item.id == it.id }) {
                        listDevice.add(it)
                    }
                }
            }
        }
        return listDevice
    }

    /**
     * Groups actions by the (deviceID, zoneID) pair, keeping first-seen order. For example,
     * actions on (d1,z1), (d2,z1), (d1,z1) give two wrappers, the first holding two actions.
     */
    private fun wrapActionsByDevice(actions: List<Action>): List<ActionWrapper> {
        val list = arrayListOf<ActionWrapper>()
        for (action in actions) {
            val actionWrapper = list.firstOrNull {
                it.deviceID == action.deviceID && it.zoneID == action.zoneID
            }
            actionWrapper?.let {
                it.actions.add(action)
            } ?: let {
                val wrapper = ActionWrapper()
                wrapper.deviceID = action.deviceID
                wrapper.zoneID = action.zoneID
                wrapper.actions.add(action)
                list.add(wrapper)
            }
        }
        return list
    }

    /**
     * Rebuilds the grouping from the flat list each time, so the display always follows the
     * current actions and scenes fields.
     */
    private fun publishScenesAndActions() {
        runInBackground {
            scenesAndActionsLiveData.postValue(getScenes() to wrapActionsByDevice(getActions()))
        }
    }

    private suspend fun sendDeleteAutomationDataToHub(
        listDevice: List<Device>,
        automation: Automation,
    ) {
        // With no device involved, there is no hub to notify, so the automation is deleted locally
        // at once.
        if (listDevice.isEmpty()) {
            postSaveResult(automation)
            return
        }

        // Each device gets its own delete command, and awaitAll suspends until every device has
        // replied.
        val results = listDevice.map { device ->
            viewModelScope.async {
                val command = DeleteEventTriggerCommand.create(automation)
                updateDeviceWithHubSimple(device, command)
            }
        }.awaitAll()

        // One failed device is enough to report Failed; in that case the local record is not
        // deleted.
        if (results.any { !it.first }) {
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                sendEvent(AddAutomationState.Failed)
            }
        } else {
            postSaveResult(automation)
        }
    }

    /**
     * The pair is (success flag, error code), with 0 for no error. A successful reply or the hub's
     * DELETE_EVENT_TRIGGER_RESPONSE resumes the continuation; other replies on the link are ignored.
     */
    private suspend fun updateDeviceWithHubSimple(
        device: Device,
        command: DeleteEventTriggerCommand,
    ): Pair<Boolean, Int> = suspendCancellableCoroutine { continuation ->
        runInBackground {
            database.editHubDeviceHttpURLConnection(device, command) { _, response ->
                runInBackground {
                    // Malformed JSON becomes null through runCatching, so such a reply is treated
                    // like an unrelated one and the wait goes on.
                    val result = runCatching {
                        JsonHelper.gson.fromJson(response, DeleteAutomationResponse::class.java)
                    }.getOrNull()
                    if (result != null && result.isSuccess()) {
                        continuation.resume(true to 0)
                    } else if (result?.command == "DELETE_EVENT_TRIGGER_RESPONSE") {
                        continuation.resume(false to 0)
                    }
                }
            }
        }
    }

    /**
     * Deletes the automation from the local database. It reports Idle when that succeeds and
     * Cancelled otherwise, posting the event on the main thread.
     */
    private fun postSaveResult(automation: Automation) {
        runInBackground {
            val result = database.deleteAutomation(automation)
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                if (result) {
                    sendEvent(AddAutomationState.Idle)
                } else {
                    sendEvent(AddAutomationState.Cancelled)
                }
            }
        }
    }

    /**
     * The removal methods below do nothing when no condition list has been set yet; otherwise they
     * post a filtered copy.
     */
    fun removeSensorConditions() {
        runInBackground {
            conditionsLiveData.value?.let {
                conditionsLiveData.postValue(it.filter { condition -> !condition.isSensor() })
            }
        }
    }

    fun removeSwitchConditions() {
        runInBackground {
            conditionsLiveData.value?.let {
                conditionsLiveData.postValue(
                    it.filter { condition -> !condition.isSwitch() })
            }
        }
    }

    fun removeTimeConditions() {
        runInBackground {
            conditionsLiveData.value?.let {
                conditionsLiveData.postValue(
                    it.filter { condition -> !condition.isTime() })
            }
        }
    }

    /**
     * Works on a copy of the displayed scene list. Removal is by equality, and the result is
     * stored in the scenes field as well as posted. A null or empty list leaves everything
     * unchanged.
     */
    fun removeScene(scene: Scene) {
        runInBackground {
            val list = scenesAndActionsLiveData.value?.first?.toMutableList()
            if (!list.isNullOrEmpty()) {
                list.remove(scene)
                scenes = list
                Handler(Looper.getMainLooper()).post {
                    scenesAndActionsLiveData.postValue(
                        list to (scenesAndActionsLiveData.value?.second ?: arrayListOf()))
                }
            }
        }
    }

    /**
     * Keeps the grouped actions already displayed instead of regrouping the flat list; an empty
     * list is used when nothing has been posted yet.
     */
    fun setScenes(scenes: List<Scene>) {
        runInBackground {
            this.scenes = scenes
            val actions = scenesAndActionsLiveData.value?.second ?: arrayListOf()
            scenesAndActionsLiveData.postValue(scenes to actions)
        }
    }

    /**
     * Every existing action sharing the first new action's deviceID is replaced. For example,
     * [d1:a, d2:b] plus [d1:c, d1:d] becomes [d2:b, d1:c, d1:d]. An empty list changes nothing.
     */
    fun addUniqueActions(actions: List<Action>) {
        runInBackground {
            if (actions.isNotEmpty()) {
                this.actions.removeAll {
                    it.deviceID == actions[0].deviceID
                }
                this.actions.addAll(actions)
                scenesAndActionsLiveData.postValue(
                    getScenes() to wrapActionsByDevice(getActions())
                )
            }
        }
    }

    /**
     * Finds the stored condition with the same id and calls its copy with the given one. The same
     * list is then reposted so observers fire. The given object is never inserted, and an unknown
     * id does nothing.
     */
    fun replaceCondition(condition: AutomationCondition) {
        runInBackground {
            val found = conditionsLiveData.value?.firstOrNull { it.id == condition.id }
            if (found != null) {
                found.copy(condition)
                conditionsLiveData.postValue(conditionsLiveData.value)
            }
        }
    }

    /**
     * Does the same as replaceCondition.
     */
    fun updateCondition(condition: AutomationCondition) {
        runInBackground {
            val found = conditionsLiveData.value?.firstOrNull { it.id == condition.id }
            if (found != null) {
                found.copy(condition)
                conditionsLiveData.postValue(conditionsLiveData.value)
            }
        }
    }

    /**
     * Repeat days are set only when a condition with the same id exists.
     */
    fun updateConditionAndRepeat(condition: AutomationCondition, repeatDay: Int) {
        runInBackground {
            val found = conditionsLiveData.value?.firstOrNull { it.id == condition.id }
            if (found != null) {
                found.copy(condition)
                conditionsLiveData.postValue(conditionsLiveData.value)
                setRepeatDays(repeatDay)
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers change this state directly.
     */
    fun getActions(): MutableList<Action> {
        return actions
    }
    fun getAutomationLiveData(): MutableLiveData<Automation> {
        return automationLiveData
    }
    fun getScenesAndActionsLiveData(): MutableLiveData<Pair<List<Scene>, List<ActionWrapper>>> {
        return scenesAndActionsLiveData
    }
    fun getConditionsLiveData(): MutableLiveData<List<AutomationCondition>> {
        return conditionsLiveData
    }

    /**
     * Stores the given list by reference; later changes to it show up in saves and regroupings.
     */
    fun setActions(actions: MutableList<Action>) {
        this.actions = actions
    }

    fun getRepeatDays(): Int {
        return repeatDays
    }

    fun setRepeatDays(repeatDays: Int) {
        this.repeatDays = repeatDays
    }

    fun setScenesList(scenes: List<Scene>) {
        this.scenes = scenes
    }

    fun getScenes(): List<Scene> {
        return scenes
    }

    /**
     * Copied into the automation's repeatDays on save, and reset to 0 when a null automation is
     * loaded.
     */
    private var repeatDays = 0

    fun loadAutomation(automation: Automation?) {
        // Set at once (on the main thread), so the editor that opens next reads this automation
        // and not the one loaded before.
        automationLiveData.value = automation
        // For an existing automation, the repeat days are set first. Conditions, actions and
        // scenes are then read on the IO dispatcher before both LiveData values are posted.
        runInBackground {
            if (automation != null) {
                setRepeatDays(automation.repeatDays)
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val list = database.getAutomationConditions(automation.id)
                        setActions(database.getActionsForAutomation(automation.id).toMutableList())
                        setScenesList(database.getScenesForAutomation(automation.id).toMutableList())
                        android.os.Handler(android.os.Looper.getMainLooper()).post {
                            conditionsLiveData.postValue(list)
                            scenesAndActionsLiveData.postValue(
                                getScenes() to wrapActionsByDevice(getActions()))
                        }
                    }
                }
            } else {
                // A null automation resets actions, scenes, repeat days and both LiveData values
                // to empty, ready for a new automation.
                setActions(arrayListOf())
                setScenesList(arrayListOf())
                setRepeatDays(0)
                scenesAndActionsLiveData.postValue(arrayListOf<Scene>() to arrayListOf<ActionWrapper>())
                conditionsLiveData.postValue(arrayListOf<AutomationCondition>())
            }
        }
    }

    /**
     * The three adding methods copy the current list before adding, so the list already posted is
     * not changed in place.
     */
    fun addConditionAndRepeat(condition: AutomationCondition, repeatDays: Int) {
        runInBackground {
            val list = conditionsLiveData.value?.toMutableList() ?: mutableListOf()
            list.add(condition)
            conditionsLiveData.postValue(list)
            setRepeatDays(repeatDays)
        }
    }

    fun addCondition(condition: AutomationCondition) {
        runInBackground {
            val list = conditionsLiveData.value?.toMutableList() ?: mutableListOf()
            list.add(condition)
            conditionsLiveData.postValue(list)
        }
    }

    fun appendCondition(condition: AutomationCondition) {
        runInBackground {
            val list = conditionsLiveData.value?.toMutableList() ?: mutableListOf()
            list.add(condition)
            conditionsLiveData.postValue(list)
        }
    }

    /**
     * Saving works from the edited in-memory values, not from the database.
     */
    fun saveAutomation(nameAutomation: String) {
        runInBackground {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val automation = automationLiveData.value
                    val listCondition = conditionsLiveData.value ?: arrayListOf()
                    val listScene = scenesAndActionsLiveData.value?.first ?: arrayListOf()
                    // These devices receive the create or update command.
                    val listDevice = collectDevices(listCondition, listScene, getActions())
                    // Devices used by the stored automation that the edited one no longer uses
                    val listDeviceDeleted = mutableListOf<Device>()
                    if (automation != null) {
                        // For an existing automation, the devices it used as stored are collected
                        // too. Any of them the edited version no longer reaches gets a delete
                        // command.
                        val automationOld = automationLiveData.value!!
                        val listDeviceOld = collectDevices(
                            database.getAutomationConditions(automationOld.id),
                            database.getScenesForAutomation(automationOld.id).toMutableList(),
                            database.getActionsForAutomation(automationOld.id).toMutableList(),
                        )
                        listDeviceOld.forEach { deviceOld ->
                            if (listDevice.none { it.id == deviceOld.id }) {
                                listDeviceDeleted.add(deviceOld)
                            }
                        }
                    }
                    // The device check covers both kept and dropped devices. For example, old hubs
                    // H1 and H2 with new hub H1 give listDevice [H1] and listDeviceDeleted [H2],
                    // and both are checked.
                    val allDeviceInvolved = (listDevice + listDeviceDeleted).toMutableList()
                    var deletedDeviceWarningMes = ""
                    var deviceDeleted = false
                    allDeviceInvolved.forEach { device ->
                        if (!database.isDeviceSwitchOn(device.id) && !database
                                .isDeviceDimmable(device.id)
                        ) {
                            deletedDeviceWarningMes = if (deletedDeviceWarningMes.isNotEmpty()) {
                                "$deletedDeviceWarningMes ${device.name}"
                            } else {
                                device.name ?: ""
                            }
                            deviceDeleted = true
                        }
                    }
                    if (deviceDeleted) {
                        android.os.Handler(android.os.Looper.getMainLooper()).post {
                            sendEvent(AddAutomationState.DeviceSelected(deletedDeviceWarningMes))
                        }
                        return@withContext
                    } else {
                        // An existing automation is changed in place and keeps its ruleNumber; a
                        // new one gets a randomNumber ruleNumber. Both are enabled and use the AND
                        // operator.
                        if (automation != null) {
                            automation.name = nameAutomation
                            automation.enable = true
                            automation.repeatDays = getRepeatDays()
                            automation.conditions = conditionsLiveData.value?.toMutableList()
                            automation.actions = getActions()
                            automation.scenes = scenesAndActionsLiveData.value?.first
                            automation.logicalOperation = LogicOperator.AND.symbol
                            sendDataToHub(listDevice, listDeviceDeleted, automation, true)
                        } else {
                            val automationNew = Automation()
                            automationNew.name = nameAutomation
                            automationNew.enable = true
                            automationNew.repeatDays = getRepeatDays()
                            automationNew.conditions = conditionsLiveData.value?.toMutableList()
                            automationNew.actions = getActions()
                            automationNew.scenes = scenesAndActionsLiveData.value?.first
                            automationNew.ruleNumber = randomNumber()
                            automationNew.logicalOperation = LogicOperator.AND.symbol
                            sendDataToHub(listDevice, listDeviceDeleted, automationNew, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag selects the database write. True updates the stored automation and reports Success;
     * false creates it and reports AddSuccess. A failed write reports Failed in either case.
     */
    private fun toggleAutomation(automation: Automation, enable: Boolean) {
        runInBackground {
            if (enable) {
                val result = database.updateAutomation(automation)
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    if (result) {
                        sendEvent(AddAutomationState.Success)
                    } else {
                        sendEvent(AddAutomationState.Failed)
                    }
                }
            } else {
                val result = database.createAutomation(automation)
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    if (result) {
                        sendEvent(AddAutomationState.AddSuccess)
                    } else {
                        sendEvent(AddAutomationState.Failed)
                    }
                }
            }
        }
    }

    private fun sendDataToHub(
        listDevice: List<Device>,
        listDeviceDeleted: List<Device>,
        automation: Automation,
        fromAutomation: Boolean,
    ) {
        runInBackground {
            viewModelScope.launch {
                // With no device to notify, the automation is written locally straight away.
                if (listDevice.isEmpty() && listDeviceDeleted.isEmpty()) {
                    toggleAutomation(automation, fromAutomation)
                    return@launch
                }
                // Kept devices get an AutomationCommand and dropped devices get a
                // DeleteEventTriggerCommand, all run concurrently on IO.
                val tasks = arrayListOf<Deferred<Pair<Boolean, Int>>>()
                listDevice.forEach { device ->
                    tasks.add(async(Dispatchers.IO) {
                        val command = AutomationCommand.create(device, automation, fromAutomation)
                        updateDeviceWithHub(device, command, fromAutomation)
                    })
                }
                listDeviceDeleted.forEach { device ->
                    tasks.add(async(Dispatchers.IO) {
                        val command = DeleteEventTriggerCommand.create(automation)
                        updateDeviceWithHubSimple(device, command)
                    })
                }

                // Suspends until every device has replied; a device that never sends a matching
                // reply keeps this waiting.
                val deviceResults = tasks.awaitAll()

                val errors = deviceResults.filter { !it.first }

                if (errors.isNotEmpty()) {
                    // If any failed reply carries error code 2, the event is Empty; other failures
                    // give Failed. Either way nothing is written locally.
                    val limitErrores = errors.any { it.second == 2 }

                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        if (limitErrores) {
                            sendEvent(AddAutomationState.Empty)
                        } else {
                            sendEvent(AddAutomationState.Failed)
                        }
                    }
                } else {
                    // The local database is written only after every hub reply succeeded.
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            toggleAutomation(automation, fromAutomation)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes only for a reply that parses and satisfies matches(fromAutomation). A success gives
     * (true, 0); a failure gives false with the reply's error code, or 0 when it has none. Other
     * replies leave the coroutine suspended.
     */
    private suspend fun updateDeviceWithHub(
        device: Device,
        command: AutomationCommand,
        fromAutomation: Boolean,
    ): Pair<Boolean, Int> = suspendCancellableCoroutine { continuation ->
        runInBackground {
            database.editHubDeviceHttpURLConnection(device, command) { _, response ->
                runInBackground {
                    val result = runCatching {
                        JsonHelper.gson.fromJson(response, AutomationResponse::class.java)
                    }.getOrNull()
                    if (result != null && result.matches(fromAutomation)) {
                        if (result.isSuccess()) {
                            continuation.resume(true to 0)
                        } else {
                            continuation.resume(false to (result.getError()?.getCode() ?: 0))
                        }
                    }
                }
            }
        }
    }
}
