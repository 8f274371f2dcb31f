/*
 * Edits the link between two switches and drives the screen through LiveData. It loads the pair's
 * existing entries and each switch's other links, and it rebuilds per-button link records from the
 * chosen buttons. The combined link lists go to both switches at the same time. Only when both
 * switches confirm is the group record created, updated or deleted. The two devices and the
 * preserved link lists must be filled before buildSwitchLinks or validateAndDelete run, and
 * raltaLorDataList must be set before initData.
 */
package com.torronex.app.ui.settingscene.advanced.raltalor.addreverseswitch

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.UpdateLinkSwitchCommand
import app.automation.UpdateLinkSwitchResponse
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationState
import com.torronex.bean.Device
import com.torronex.bean.RaltaLorData
import com.torronex.bean.RaltaLorGroupData
import com.torronex.bean.dao.AppDatabase
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AddRaltaLorViewModel : BaseViewModel() {

    /**
     * The chosen source and destination switches, null until initData, updateSrcDevice or
     * updateDestDevice posts a value. The sending paths read them with !!, so both must be set
     * first.
     */
    val srcDevice = MutableLiveData<Device?>()
    val destDevice = MutableLiveData<Device?>()
    /**
     * Existing entries of the pair being edited, set by the caller before initData. An empty list
     * marks a new pair, so initData does nothing and sendDataToSwitch creates the group instead of
     * updating it.
     */
    var raltaLorDataList: MutableList<RaltaLorData> = ArrayList()

    /**
     * Written only by initData, and always from raltaLorDataList.
     */
    val currentDataLiveData = MutableLiveData<MutableList<RaltaLorData>>()
    /**
     * Links of the source switch that do not involve the destination, in either direction. These
     * are sent to the switch with the new links so they survive the rewrite.
     */
    val srcDataLiveData = MutableLiveData<MutableList<RaltaLorData>>()
    /**
     * The same as srcDataLiveData, for the destination switch's links that do not involve the
     * source.
     */
    val destDataLiveData = MutableLiveData<MutableList<RaltaLorData>>()

    /**
     * Both switch ids come from the first entry only, with "" used when an id is null. Every
     * LiveData field is refreshed in one posted block.
     */
    fun initData() {
        runSafely {
            if (this.raltaLorDataList.isNotEmpty()) {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val srcDevice =
                            database.getDeviceById(raltaLorDataList[0].srcSwitchID ?: "")
                        val destDevice =
                            database.getDeviceById(raltaLorDataList[0].destSwitchID ?: "")
                        // Links of each switch that do not involve the other one
                        val srcData =
                            AppDatabase.database.getRegistryDao()
                                .getRaltaLorDataBySwitchId(srcDevice.id)
                                .filter {
                                    // Example: with source A and destination B, the entries A->B
                                    // and B->A are dropped, and A->C is kept as a preserved link
                                    // of A.
                                    it.destSwitchID != destDevice.id
                                            && it.srcSwitchID != destDevice.id
                                }
                        val destData =
                            AppDatabase.database.getRegistryDao()
                                .getRaltaLorDataBySwitchId(destDevice.id)
                                .filter {
                                    it.srcSwitchID != srcDevice.id
                                            && it.destSwitchID != srcDevice.id
                                }
                        // LiveData.value may only be set on the main thread, so the results
                        // computed on the IO dispatcher are posted to the main looper.
                        Handler(Looper.getMainLooper()).post {
                            this@AddRaltaLorViewModel.srcDevice.value = srcDevice
                            this@AddRaltaLorViewModel.destDevice.value = destDevice
                            this@AddRaltaLorViewModel.currentDataLiveData.value =
                                raltaLorDataList
                            this@AddRaltaLorViewModel.srcDataLiveData.value =
                                srcData.toMutableList()
                            this@AddRaltaLorViewModel.destDataLiveData.value =
                                destData.toMutableList()
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes both preserved lists against the new destination. With no source chosen yet, the
     * source list is empty and the destination's links are compared against a null id.
     */
    fun updateDestDevice(destDevice: Device) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Reads the source that was last posted. A source change still waiting in the
                    // main-thread queue is not seen here.
                    val srcDevice = this@AddRaltaLorViewModel.srcDevice.value
                    val srcList =
                        srcDevice?.let { device -> AppDatabase.database.getRegistryDao().getRaltaLorDataBySwitchId(device.id).filter { it.destSwitchID != destDevice.id && it.srcSwitchID != destDevice.id } } ?: listOf<RaltaLorData>()
                    val destList =
                        AppDatabase.database.getRegistryDao().getRaltaLorDataBySwitchId(destDevice.id).filter { it.srcSwitchID != srcDevice?.id && it.destSwitchID != srcDevice?.id }

                    Handler(Looper.getMainLooper()).post {
                        // The destination is published in the same posted block as the lists, so
                        // observers never see the new device with the old lists.
                        this@AddRaltaLorViewModel.destDevice.value = destDevice
                        this@AddRaltaLorViewModel.srcDataLiveData.value = srcList.toMutableList()
                        this@AddRaltaLorViewModel.destDataLiveData.value = destList.toMutableList()
                    }
                }
            }
        }
    }

    /**
     * Mirrors updateDestDevice. With no destination chosen, the destination list is empty and the
     * source's links are compared against a null id.
     */
    fun updateSrcDevice(srcDevice: Device) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val destDevice = this@AddRaltaLorViewModel.destDevice.value
                    val srcList =
                        AppDatabase.database.getRegistryDao().getRaltaLorDataBySwitchId(srcDevice.id).filter { it.destSwitchID != destDevice?.id && it.srcSwitchID != destDevice?.id }
                    val destList =
                        destDevice?.let { device -> AppDatabase.database.getRegistryDao().getRaltaLorDataBySwitchId(device.id).filter { it.srcSwitchID != srcDevice.id && it.destSwitchID != srcDevice.id } } ?: listOf<RaltaLorData>()

                    Handler(Looper.getMainLooper()).post {
                        this@AddRaltaLorViewModel.srcDevice.value = srcDevice
                        this@AddRaltaLorViewModel.srcDataLiveData.value = srcList.toMutableList()
                        this@AddRaltaLorViewModel.destDataLiveData.value = destList.toMutableList()
                    }
                }
            }
        }
    }

    /**
     * Each switch receives the new links of the pair plus its own preserved links. The two
     * commands run concurrently, and the database is written only when neither reports a failure.
     */
    private fun sendDataToSwitch(newData: MutableList<RaltaLorData>,
                                 allData: RaltaLorGroupData) {
        runSafely {
            viewModelScope.launch {
                val failedDevices = listOf(
                    async {
                        // Example: two new links and three preserved links on the source give a
                        // command built from five entries. Both switches receive the same newData.
                        val command = UpdateLinkSwitchCommand.buildLinkSwitchCommand(newData + (srcDataLiveData.value ?: mutableListOf()), srcDevice.value!!)
                        sendTaskAndAwait(srcDevice.value!!, command)
                    },
                    async {
                        val command = UpdateLinkSwitchCommand.buildLinkSwitchCommand(newData + (destDataLiveData.value ?: mutableListOf()), destDevice.value!!)
                        sendTaskAndAwait(destDevice.value!!, command)
                    }
                ).awaitAll().filter { it.first == false }
                // If either switch fails, the database is left untouched and
                // AddAutomationState.Empty is emitted instead.
                if (failedDevices.isEmpty()) {
                    viewModelScope.launch {
                        withContext(Dispatchers.IO){
                            // An empty raltaLorDataList means a new pair, so the group is
                            // created; otherwise the existing group is updated.
                            val successful = if (raltaLorDataList.isEmpty()) database.createRaltaLor(allData)
                                else database.updateRaltaLor(allData)
                            // Back follows a successful database write and Skip follows a failed
                            // one. Both are emitted on the main thread.
                            Handler(Looper.getMainLooper()).post {
                                if (successful) sendEvent(RaltaLorAction.Back)
                                else sendEvent(RaltaLorAction.Skip)
                            }
                        }
                    }
                } else {
                    Handler(Looper.getMainLooper()).post { sendEvent(AddAutomationState.Empty) }
                }
            }
        }
    }

    /**
     * The buttons used depend on the source device type. The one-button and three-button push-dim
     * types map only button 0, and a null srcButtonA becomes destination button 0. The two-button
     * type maps buttons A and B, and the three-button type maps A, B and C, with a null button
     * skipped. Any other type builds no links, and an empty list is still sent.
     */
    fun buildSwitchLinks(
            srcButtonA: AddRaltaLorFragment.ReverseButton?,
            srcButtonB: AddRaltaLorFragment.ReverseButton?,
            srcButtonC: AddRaltaLorFragment.ReverseButton?
    ) {
        runSafely {
            val data = mutableListOf<RaltaLorData>()
            // relationData is the group record for the database, and data holds the per-link
            // records for the switches. Every branch appends to both with the same button numbers,
            // so the two stay in step.
            val relationData = RaltaLorGroupData()
            relationData.srcSwitchID = srcDevice.value?.id
            relationData.destSwitchID = destDevice.value?.id
            if (srcDevice.value?.isBoxSwitchAC1Button() == true || srcDevice.value?.isBoxSwitchAC3ButtonPushDim() == true) {
                val link = RaltaLorGroupData.RaltaLorLink()
                link.srcButtonNumber = 0
                link.destButtonNumber = srcButtonA?.value ?: 0
                relationData.links.add(link)

                RaltaLorData().apply {
                    srcSwitchID = srcDevice.value?.id
                    destSwitchID = destDevice.value?.id
                    srcButtonNumber = 0
                    destButtonNumber = srcButtonA?.value ?: 0
                    // A missing source device gives a source address of 0.
                    srcSwitchAddress = srcDevice.value?.meshAddress ?: 0
                    // With no device chosen, its address falls back to 0.
                    destSwitchAddress = destDevice.value?.meshAddress ?: 0
                }.let { data.add(it) }
            } else if (srcDevice.value?.isBoxSwitchAC2Button() == true) {
                srcButtonA?.let {
                    val link = RaltaLorGroupData.RaltaLorLink()
                    link.srcButtonNumber = 0
                    link.destButtonNumber = srcButtonA.value
                    relationData.links.add(link)

                    RaltaLorData().apply {
                        srcSwitchID = srcDevice.value?.id
                        destSwitchID = destDevice.value?.id
                        srcButtonNumber = 0
                        destButtonNumber = srcButtonA.value
                        srcSwitchAddress = srcDevice.value?.meshAddress ?: 0
                        destSwitchAddress = destDevice.value?.meshAddress ?: 0
                    }.let { data.add(it) }
                }
                srcButtonB?.let {
                    val link = RaltaLorGroupData.RaltaLorLink()
                    // Source button numbers are positional: A is 0, B is 1 and C is 2, whatever
                    // the destination values are.
                    link.srcButtonNumber = 1
                    link.destButtonNumber = srcButtonB.value
                    relationData.links.add(link)

                    RaltaLorData().apply {
                        srcSwitchID = srcDevice.value?.id
                        destSwitchID = destDevice.value?.id
                        srcButtonNumber = 1
                        destButtonNumber = srcButtonB.value
                        srcSwitchAddress = srcDevice.value?.meshAddress ?: 0
                        destSwitchAddress = destDevice.value?.meshAddress ?: 0
                    }.let { data.add(it) }
                }
            } else if (srcDevice.value?.isBoxSwitchAC3Button() == true) {
                srcButtonA?.let {
                    val link = RaltaLorGroupData.RaltaLorLink()
                    link.srcButtonNumber = 0
                    link.destButtonNumber = srcButtonA.value
                    relationData.links.add(link)

                    RaltaLorData().apply {
                        srcSwitchID = srcDevice.value?.id
                        destSwitchID = destDevice.value?.id
                        srcButtonNumber = 0
                        destButtonNumber = srcButtonA.value
                        srcSwitchAddress = srcDevice.value?.meshAddress ?: 0
                        destSwitchAddress = destDevice.value?.meshAddress ?: 0
                    }.let { data.add(it) }
                }
                srcButtonB?.let {
                    val link = RaltaLorGroupData.RaltaLorLink()
                    link.srcButtonNumber = 1
                    link.destButtonNumber = srcButtonB.value
                    relationData.links.add(link)

                    RaltaLorData().apply {
                        srcSwitchID = srcDevice.value?.id
                        destSwitchID = destDevice.value?.id
                        srcButtonNumber = 1
                        destButtonNumber = srcButtonB.value
                        srcSwitchAddress = srcDevice.value?.meshAddress ?: 0
                        destSwitchAddress = destDevice.value?.meshAddress ?: 0
                    }.let { data.add(it) }
                }
                srcButtonC?.let {
                    val link = RaltaLorGroupData.RaltaLorLink()
                    link.srcButtonNumber = 2
                    link.destButtonNumber = srcButtonC.value
                    relationData.links.add(link)

                    RaltaLorData().apply {
                        srcSwitchID = srcDevice.value?.id
                        destSwitchID = destDevice.value?.id
                        srcButtonNumber = 2
                        destButtonNumber = srcButtonC.value
                        srcSwitchAddress = srcDevice.value?.meshAddress ?: 0
                        destSwitchAddress = destDevice.value?.meshAddress ?: 0
                    }.let { data.add(it) }
                }
            }
            // The source is checked before the destination. A device for which both
            // isDeviceSwitchOn and isDeviceDimmable are false stops the send, and only the first
            // such device's name is reported through DeviceSelected.
            if (!database.isDeviceSwitchOn(srcDevice.value?.id ?: "") && !database.isDeviceDimmable(srcDevice.value?.id ?: "")) {
                sendEvent(RaltaLorAction.DeviceSelected(srcDevice.value?.name ?: ""))
                return@runSafely
            }
            if (!database.isDeviceSwitchOn(destDevice.value?.id ?: "") && !database.isDeviceDimmable(destDevice.value?.id ?: "")) {
                sendEvent(RaltaLorAction.DeviceSelected(destDevice.value?.name ?: ""))
                return@runSafely
            }
            // Runs only after both checks pass. The links built above are not kept anywhere else.
            sendDataToSwitch(data, relationData)
        }
    }

    /**
     * Sends each switch only its preserved links, which removes the pair's links from both
     * switches. After both succeed, the group record is deleted by the two switch ids.
     */
    private fun sendDataToDeleteRaltaLor() {
        runSafely {
            viewModelScope.launch {
                val failedDevices = listOf(
                    async {
                        // A null list is sent as an empty list, so that switch is left with no
                        // links from this command.
                        val currentData = if (srcDataLiveData.value == null) mutableListOf() else srcDataLiveData.value!!
                        val device = srcDevice.value!!
                        val command = UpdateLinkSwitchCommand.buildLinkSwitchCommand(currentData, device)
                        sendTaskAndAwait(device, command)
                    },
                    async {
                        val currentData = if (destDataLiveData.value == null) mutableListOf() else destDataLiveData.value!!
                        val device = destDevice.value!!
                        val command = UpdateLinkSwitchCommand.buildLinkSwitchCommand(currentData, device)
                        sendTaskAndAwait(device, command)
                    }
                ).awaitAll().filter { it.first == false }
                if (failedDevices.isEmpty()) {
                    viewModelScope.launch {
                        withContext(Dispatchers.IO){
                            // The record passed to deleteRaltaLor carries only the two switch ids,
                            // with no links.
                            val data = RaltaLorGroupData()
                            data.srcSwitchID = srcDevice.value?.id
                            data.destSwitchID = destDevice.value?.id
                            val suc = database.deleteRaltaLor(data)
                            Handler(Looper.getMainLooper()).post {
                                // Dismiss follows a successful delete and Reset follows a failed
                                // one.
                                if (suc) {
                                    sendEvent(RaltaLorAction.Dismiss)
                                } else {
                                    sendEvent(RaltaLorAction.Reset)
                                }
                            }
                        }
                    }
                } else {
                    // A failure from either switch skips the delete and emits
                    // AddAutomationState.Cancelled.
                    Handler(Looper.getMainLooper()).post { sendEvent(AddAutomationState.Cancelled) }
                }
            }
        }
    }

    // Resumes on the device's UPDATE_LINK_SWITCH_RESPONSE: true when it reports a successful
    // update, false otherwise. Other replies on the link are ignored.
    private suspend fun sendTaskAndAwait(device: Device, command: UpdateLinkSwitchCommand): Pair<Boolean, Int> =
            suspendCancellableCoroutine { cont ->
                var sent = false
                // sent becomes true only after sendDeviceCommand returns inside this block. If the
                // block ends before that, the check below resumes with false, so awaitAll does not
                // wait forever.
                runSafely {
                    database.sendDeviceCommand(device, command) { _, response ->
                        var successful = false
                        // Each response is parsed on its own. A response that does not parse, or
                        // that is not a reply, leaves replied false, so the coroutine stays
                        // suspended until a later reply.
                        var replied = false
                        runSafely {
                            JsonHelper.gson.fromJson(response, UpdateLinkSwitchResponse::class.java)?.let {
                                if (it.isUpdateSuccessful()) {
                                    successful = true
                                }
                                replied = it.isReply()
                            }
                        }
                        // The isActive check stops a second reply from resuming a continuation
                        // that has already completed. The second value of the pair is always 0.
                        if (replied && cont.isActive) cont.resume(successful to 0)
                    }
                    sent = true
                }
                if (!sent && cont.isActive) cont.resume(false to 0)
            }

    /**
     * Runs the same two state checks as buildSwitchLinks, but reads the devices with !!, so both
     * must already be chosen.
     */
    fun validateAndDelete() {
        runSafely {
            val srcDevice = this.srcDevice.value!!
            val destDevice = this.destDevice.value!!
            if (!database.isDeviceSwitchOn(srcDevice.id) && !database.isDeviceDimmable(srcDevice.id)) {
                sendEvent(RaltaLorAction.DeviceSelected(srcDevice.name ?: ""))
                return@runSafely
            }
            if (!database.isDeviceSwitchOn(destDevice.id) && !database.isDeviceDimmable(destDevice.id)) {
                sendEvent(RaltaLorAction.DeviceSelected(destDevice.name ?: ""))
                return@runSafely
            }
            sendDataToDeleteRaltaLor()
        }
    }
}
