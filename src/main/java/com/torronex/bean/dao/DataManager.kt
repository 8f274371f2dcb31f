package com.torronex.bean.dao

import android.os.Handler
import android.os.Looper
import api.HueService
import app.common.runSafely
import app.device.event.DeviceEvent
import com.torronex.bean.Device
import com.torronex.bean.Effect
import com.torronex.bean.EffectStep
import com.torronex.bean.Group
import com.torronex.bean.GroupWrapper
import com.torronex.bean.User
import com.torronex.bean.serviceonly.AddDeviceBody
import com.torronex.bean.serviceonly.EffectBody
import com.torronex.bean.serviceonly.TokenResponse
import com.torronex.bean.serviceonly.UserCredentials
import com.torronex.hueservice.bean.ServiceErrorType
import device.listener.DeviceListener
import eventbus.EventBus2
import groupevent.GroupEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.telink.ble.mesh.core.message.MeshMessage
import com.telink.ble.mesh.foundation.MeshService
import mesh.command.MeshCommandFactory
import sharing.HsvColorBody
import sharing.OnStatusBody

class DataManager {

    suspend fun initializeInBackground() {
        withContext(Dispatchers.IO) {
            // The three steps share one block, so a throw in an earlier step skips the later ones.
            runSafely {
                loadLocalState()
                initializeDeviceManager()
                rescanWifi()
            }
        }
    }

    suspend fun commitChangeInBackground(devices: List<Device>) {
        withContext(Dispatchers.IO) {
            runSafely(DeviceBatchUpdateAction(devices, this@DataManager))
        }
    }

    private class UpdateGroupCallback(
        private val saved: Ref.BooleanRef,
        private val group: Group
    ) : HueService.ResponseCallback<Group> {
        override fun onError(code: ServiceErrorType, message: String?) {
            saved.element = false
        }

        override fun onSuccess(result: Group?) {
            // A successful call with a null body counts as a failure, and nothing is written
            // locally.
            val res = result != null
            if (res) {
                AppDatabase.database.getScheduleDao().update(group)
                // The event is posted on the main looper after the database update, so listeners
                // read the saved group.
                Handler(Looper.getMainLooper()).post { postGroupEvent(group) }
            }
            // saved is written from the callback thread, so a caller must wait for the callback
            // before reading it.
            saved.element = res
        }

        companion object {
            private fun postGroupEvent(group: Group) {
                EventBus2.postEvent(GroupEvent.Changed(group))
            }
        }
    }

    private class InsertDeviceAction (
        private val device: Device,
        private val hubId: String,
        private val dataManager: DataManager,
        private val successCallback: (Device) -> Unit,
        private val errorCallback: (ServiceErrorType) -> Unit
    ): () -> Unit {
        override fun invoke() {
            bindLocation()
        }

        private fun bindLocation() {
            device.setLocationID(hubId)
            val addDeviceBody = AddDeviceBody.fromDevice(device)
            // getCurrentUser() must be non-null here or this throws before any request is sent.
            HueService.getInstance().createDevice(dataManager.getCurrentUser()!!, addDeviceBody, object : HueService.ResponseCallback<Device> {
                override fun onError(code: ServiceErrorType, message: String?) {
                    errorCallback.invoke(code)
                }

                override fun onSuccess(t: Device?) {
                    t?.also {
                        StringBuilder().apply {
                            append("Return cloud device id = ")
                            append(it.id)
                        }
                        // The server's device record lacks the local deviceKey and typeNumber, so
                        // they are copied over before it replaces the stored row.
                        it.setDeviceKey(device.deviceKey)
                        it.setTypeNumber(device.typeNumber)
                        AppDatabase.database.getResourceDao().update(it)
                        EventBus2.post(DeviceEvent.EmptyEvent)
                        // Adding the device to the controller is launched on IO and not awaited,
                        // so successCallback can run before the controller holds the device.
                        dataManager.getScope().launch {
                            withContext(Dispatchers.IO) {
                                dataManager.getDeviceController()?.addDevice(it)
                            }
                        }
                        successCallback.invoke(it)
                    } ?: kotlin.run {
                        // A successful call with no device body is reported as an UnKnown error
                        // rather than a success.
                        errorCallback.invoke(ServiceErrorType.UnKnown)
                    }
                }
            })
        }
    }

    class SetDeviceFlagAction(
        private val value: Boolean,
        private val dataManager: DataManager,
        private val groupId: String
    ): () -> Unit {
        override fun invoke() {
            setDeviceFlag()
        }

        private fun setDeviceFlag() {
            val onStatusBody = OnStatusBody()
            onStatusBody.setOnStatus(value)
            // With a null callback the result is never observed, and getCurrentUser() is passed
            // through even when null.
            HueService.getInstance().controlSharingGroupSettings(
                dataManager.getCurrentUser(),
                groupId,
                onStatusBody, null
            )
        }
    }

    class SetColorsAction(
        private val colors: IntArray,
        private val dataManager: DataManager,
        private val groupId: String
    ) : () -> Unit {
        override fun invoke() {
            setColors()
        }

        private fun setColors() {
            val hsvColorBody = HsvColorBody()
            hsvColorBody.setHsvColor(colors)
            HueService.getInstance().controlSharingGroup(
                dataManager.getCurrentUser(),
                groupId,
                hsvColorBody, null
            )
        }
    }

    class LoadDeviceAction(
        private val id: String,
        private val device: Ref.ObjectRef<Device?>
    ): () -> Unit{
        override fun invoke() {
            loadDevice()
        }

        private fun loadDevice() {
            AppDatabase.database.getResourceDao().getById(id).also {
                // When no row matches, device keeps its previous value. When several match, the
                // first one is used.
                if (it.isNotEmpty()) {
                    device.element = it[0]
                }
            }
        }
    }

    class LoadEffectStepsAction(
        private val steps: Ref.ObjectRef<List<EffectStep>?>,
        private val effectId: String
    ): () -> Unit {
        override fun invoke() {
            loadEffectSteps()
        }

        private fun loadEffectSteps() {
            steps.element = AppDatabase.database.getSettingsDao().getByEffectId(effectId)
        }
    }

    class UpdateEffectAction(
        private val effect: Effect,
        private val steps: List<EffectStep>,
        private val dataManager: DataManager,
        private val saved: Ref.BooleanRef
    ): () -> Unit {
        override fun invoke() {
            updateEffect()
        }

        private fun updateEffect() {
            val effectBody = EffectBody()
            effectBody.clone(effect)
            effectBody.setSteps(steps)
            HueService.getInstance().updateEffect(dataManager.getCurrentUser()!!, effectBody, object : HueService.ResponseCallback<EffectBody> {
                override fun onError(code: ServiceErrorType, message: String?) {
                    saved.element = false
                }

                override fun onSuccess(t: EffectBody?) {
                    runSafely {
                        // The stored steps are replaced only after the server accepts the update.
                        // Deleting first keeps steps removed from the effect from lingering.
                        AppDatabase.database.getSettingsDao().deleteByEffectId(effect.id)
                        AppDatabase.database.getSettingsDao().insertAll(steps)
                        AppDatabase.database.getEffectDao().insert(effect)
                        // saved becomes true only after all three writes finish, so a throw in any
                        // of them leaves it unchanged.
                        saved.element = true
                    }
                }
            })
        }
    }

    class DispatchGroupDevicesAction(
        private val groupWrapper: GroupWrapper,
        private val dataManager: DataManager,
        private val commandFactory: MeshCommandFactory
    ) : () -> Unit {
        override fun invoke() {
            dispatchDevices()
        }

        private fun dispatchDevices() {
            val name = groupWrapper.group.name
            val devices = groupWrapper.deviceList
            val meshDevices = devices.filter { it.isDeviceBluetoothMesh }
            val normalDevices = devices.filterNot { it.isDeviceBluetoothMesh }
            // Mesh devices are addressed once through the group's mesh address
            if (meshDevices.isNotEmpty()) {
                runSafely {
                    // One message to the group's mesh address covers every mesh device, whether
                    // there is one or many.
                    val meshMessage: MeshMessage? = commandFactory.buildMessage(groupWrapper.group.meshAddress)
                    MeshService.getInstance().sendMeshMessage(meshMessage)
                }
            }
            // Devices not on the mesh get no group address and are dispatched one by one.
            normalDevices.forEach {
                dataManager.getDeviceController()?.dispatch(it, commandFactory)
            }
        }
    }

    class LoadGroupAction(
        private val group: Ref.ObjectRef<Group?>,
        private val groupId: String
    ): () -> Unit {
        override fun invoke() {
            loadGroup()
        }

        private fun loadGroup() {
            // An empty result throws IndexOutOfBoundsException, and the caller's group is not set.
            group.element = AppDatabase.database.getScheduleDao().getGroupsById(groupId)[0]
        }
    }

    class RegisterAction(
        private val email: String,
        private val password: String,
        private val name: String,
        private val credentialPassword: String,
        private val listener: DeviceListener
    ) : () -> Unit {
        override fun invoke() {
            registerUser()
        }

        private fun registerUser() {
            val user = User()
            user.email = email
            user.password = password
            // Logging in first gives the session key that createNewPassword needs.
            HueService.getInstance().loginHueV2(user, object : HueService.ResponseCallback<TokenResponse> {
                override fun onError(code: ServiceErrorType, message: String?) {
                    listener.onStart()
                }

                override fun onSuccess(t: TokenResponse?) {
                    // A missing or empty session key is handled like a login error.
                    if (t == null || t.sessionKey.isNullOrEmpty()) {
                        listener.onStart()
                        return
                    }
                    UserCredentials().apply {
                        this.name = this@RegisterAction.name
                        this.password = credentialPassword
                        this.email = this@RegisterAction.email
                        this.sessionKey = t.sessionKey
                        // This second call sends credentialPassword, not the login password. Every
                        // failure path reports through onStart, and only this call's success
                        // reaches onResult.
                        HueService.getInstance().createNewPassword(this, object : HueService.ResponseCallback<TokenResponse> {
                            override fun onError(code: ServiceErrorType, message: String?) {
                                listener.onStart()
                            }

                            override fun onSuccess(t: TokenResponse?) {
                                listener.onResult(t)
                            }
                        })
                    }
                }
            })
        }
    }
}
