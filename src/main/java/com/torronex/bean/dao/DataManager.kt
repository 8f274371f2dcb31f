package com.torronex.bean.dao

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import api.HueService
import payload.ManagementDevicePayloadHolder
import com.torronex.bean.SubMeshMapping
import app.automation.AddManagementDeviceCommand
import api.model.ImageUploadResponse
import app.attrs.ApplicationHolder
import app.common.JsonHelper
import app.common.ProvisionerDefaults
import app.common.createMultipartFromBitmap
import app.common.createMultipartFromUri
import app.common.generateUuid
import app.common.getAndroidId
import app.common.runSafely
import app.common.toInternationalPhoneNumber
import app.device.DeviceManager
import app.device.FirmwareConnection
import app.device.event.DeviceEvent
import app.location.event.LocationEvent
import callback.LoginResultCallback
import color.ColorPoint
import color.HsvColor
import com.telink.ble.mesh.core.message.MeshMessage
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters
import com.torronex.bean.Action
import com.torronex.bean.AllInfo
import com.torronex.bean.Automation
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Condition
import com.torronex.bean.Device
import com.torronex.bean.DeviceGroupType
import com.torronex.bean.DeviceType
import com.torronex.bean.Effect
import com.torronex.bean.EffectStep
import com.torronex.bean.Group
import com.torronex.bean.GroupWrapper
import com.torronex.bean.Location
import com.torronex.bean.MelteTra
import com.torronex.bean.PhoneDeviceMeshInfo
import com.torronex.bean.RaltaLorGroupData
import com.torronex.bean.Scene
import com.torronex.bean.SceneAutomationMapping
import com.torronex.bean.Schedule
import com.torronex.bean.User
import com.torronex.bean.UserSetting
import com.torronex.bean.Zone
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.serviceonly.AddDeviceBody
import com.torronex.bean.serviceonly.ConfirmationByEmailBody
import com.torronex.bean.serviceonly.ConfirmationByPhoneBody
import com.torronex.bean.serviceonly.EffectBody
import com.torronex.bean.serviceonly.LocationBody
import com.torronex.bean.serviceonly.PasswordChange
import com.torronex.bean.serviceonly.StatusResponse
import com.torronex.bean.serviceonly.TokenResponse
import com.torronex.bean.serviceonly.UserCredentials
import com.torronex.bean.serviceonly.VerificationCodeResponse
import com.torronex.hueservice.bean.ServiceErrorType
import command.Command
import device.listener.DeviceListener
import device.setup.ContactType
import eventbus.EventBus2
import groupevent.GroupEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import app.common.printError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mesh.command.MeshCommandFactory
import mesh.command.MeshMessageFactory
import mesh.command.MeshResponseParser
import model.ColorStep
import network.NetworkState
import sharing.ColorTemperatureBody
import sharing.HsvColorBody
import sharing.OnStatusBody
import app.automation.LevelCommand
import app.automation.OnOffCommand
import app.automation.OnOffModbusCommand
import app.automation.SyncDmxZoneUsedCommand
import com.torronex.bean.AddZoneData
import com.torronex.bean.Relay2GangInfo
import network.AppKeyUtil
import sharing.ShareOwnerInfo
import sharing.SharingGroupDetail
import sharing.SharingGroupInfo
import sharing.SharingGroupRequest
import sharing.SharingGroupResponse

class DataManager {

    /**
     * Work the data layer starts on its own (writes after a callback, follow-up requests) runs in
     * this scope, on the IO dispatcher, and outlives any screen; a failure is logged, as runSafely
     * does.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> printError(e as? Exception ?: RuntimeException(e)) })

    /**
     * The signed-in user, read from tblUser by loadCurrentUser or set at login.
     */
    @Volatile
    private var mCurrentUser: User? = null

    companion object {
        @Volatile
        private var sInstance: DataManager? = null

        /**
         * The one DataManager of the app, made on first use.
         */
        @JvmStatic
        fun getInstance(): DataManager {
            return sInstance ?: synchronized(this) {
                sInstance ?: DataManager().also { sInstance = it }
            }
        }
    }

    fun getScope(): CoroutineScope = coroutineScope

    /**
     * Reads what is stored locally before anything else runs: the signed-in user.
     */
    /**
     * The user's settings row and the mesh devices as loadLocalState last read them (on IO), so
     * the start can check and load the mesh on the main thread, where Room may not be queried.
     */
    private var mUserSetting: UserSetting? = null
    private var mMeshDevices: List<Device> = emptyList()

    /**
     * The groups, locations and each hub's zone ids as the last reads found them. Some screens ask
     * on the main thread (a dialog's list, an adapter's bind, a click), where Room may not be
     * queried: there these answer.
     */
    private val knownGroups = ConcurrentHashMap<String, Group>()
    private val knownLocations = ConcurrentHashMap<String, Location>()
    private val knownZoneIds = ConcurrentHashMap<String, Set<String>>()

    private fun onMainThread(): Boolean = Looper.getMainLooper().isCurrentThread

    private fun loadLocalState() {
        loadCurrentUser()
        loadMeshState()
    }

    private fun loadMeshState() {
        mUserSetting = getUserSetting()
        mMeshDevices = allMeshDevices
    }

    /**
     * Loads the stored devices and posts them as the current device list.
     */
    suspend fun initDevices() {
        withContext(Dispatchers.IO) {
            runSafely(PostDeviceListEventTask(getAllDevices()))
        }
    }

    // region account

    fun getCurrentUser(): User? = mCurrentUser

    fun setCurrentUser(user: User?) {
        mCurrentUser = user
    }

    /**
     * The stored user, or null when nobody is signed in; it becomes the current user.
     */
    fun loadCurrentUser(): User? {
        val user = AppDatabase.database.getModelDao().all.firstOrNull()
        mCurrentUser = user
        return user
    }

    fun getCurrentUserOrLoad(): User? = mCurrentUser ?: loadCurrentUser()

    /**
     * The account's app key, which the hubs check in every command; 0 when signed out.
     */
    fun getAppKey(): Long = mCurrentUser?.appKey ?: 0L

    /**
     * Forgets the signed-in user, in memory and in tblUser (logout).
     */
    fun clearUser() {
        mCurrentUser = null
        AppDatabase.database.getModelDao().deleteAll()
    }

    fun registerEmailAccount(user: User, callback: HueService.ResponseCallback<User>) {
        HueService.getInstance().registerEmail(user, callback)
    }

    fun registerPhoneAccount(user: User, callback: HueService.ResponseCallback<User>) {
        HueService.getInstance().registerPhoneNumber(user, callback)
    }

    /**
     * Sends a new confirmation code to an account that is not confirmed yet.
     */
    fun sendEmailCode(email: String, callback: HueService.ResponseCallback<Void>?) {
        HueService.getInstance().resendCodeByEmail(VerificationCodeResponse().also { it.email = email }, callback)
    }

    fun sendPhoneCode(phone: String, callback: HueService.ResponseCallback<Void>?) {
        HueService.getInstance().resendCodeByPhoneNumber(VerificationCodeResponse().also { it.phoneNumber = phone }, callback)
    }

    fun verifyEmailCode(email: String, code: String, callback: HueService.ResponseCallback<Void>) {
        HueService.getInstance().confirmEmail(ConfirmationByEmailBody(code, email), callback)
    }

    fun verifyPhoneCode(phone: String, code: String, callback: HueService.ResponseCallback<Void>) {
        HueService.getInstance().confirmPhoneNumber(ConfirmationByPhoneBody(code, phone), callback)
    }

    fun loginWithEmail(email: String, password: String, callback: LoginResultCallback) {
        val user = User()
        user.email = email
        user.password = password
        user.loginType = ContactType.EMAIL.code
        runSafely(LoginTask(user, this, callback))
    }

    /**
     * The number is sent in international form, as it was registered.
     */
    fun loginWithPhone(phone: String, password: String, callback: LoginResultCallback) {
        val user = User()
        user.phone = phone.toInternationalPhoneNumber()
        user.password = password
        user.loginType = ContactType.PHONE_NUMBER.code
        runSafely(LoginTask(user, this, callback))
    }

    /**
     * First login of an account just confirmed (user holds its contact, password and loginType).
     */
    fun login(user: User, callback: LoginResultCallback) {
        val contactType = ContactType.fromCode(user.loginType)
        val tokenCallback = object : HueService.ResponseCallback<TokenResponse> {
            override fun onSuccess(data: TokenResponse?) {
                runSafely(LoginTask2(data, this@DataManager, contactType, true, callback))
            }

            override fun onError(type: ServiceErrorType, message: String?) {
                callback.onError(type)
            }
        }
        if (contactType == ContactType.EMAIL) {
            HueService.getInstance().loginHueV2(user, tokenCallback)
        } else {
            HueService.getInstance().loginPhoneNumber(user, tokenCallback)
        }
    }

    fun loginWithToken(contactType: ContactType, tokenResponse: TokenResponse?, callback: LoginResultCallback?) {
        runSafely(LoginTask2(tokenResponse, this, contactType, false, callback))
    }

    /**
     * Replaces the temporary password of an account that must set a new one.
     */
    fun changeAccountPassword(email: String, name: String, password: String, newPassword: String, listener: DeviceListener) {
        runSafely(RegisterAction(email, password, name, newPassword, listener))
    }

    /**
     * A new access token for the signed-in user; oldToken ("type token") stays when the refresh
     * fails or nobody is signed in.
     */
    fun refreshOldToken(oldToken: String): String {
        val token = Ref.ObjectRef<String>()
        token.element = oldToken
        getCurrentUser()?.let {
            HueService.getInstance().refreshToken(it, AuthTokenCallback(token, this, {}, {}))
        }
        return token.element
    }

    fun resetPasswordByEmail(email: String, password: String, code: String, onSuccess: () -> Unit, onError: (ServiceErrorType) -> Unit) {
        runSafely(DeviceInfoUpdateTask(password, code, email, onSuccess, onError))
    }

    fun resetPasswordByPhoneNumber(phone: String, password: String, code: String, onSuccess: () -> Unit, onError: (ServiceErrorType) -> Unit) {
        runSafely(DeviceUpdateTask(password, code, phone, onSuccess, onError))
    }

    fun changePassword(passwordChange: PasswordChange): Boolean {
        val changed = BooleanRef()
        HueService.getInstance().changePassword(getCurrentUser(), passwordChange, SetFlagCallback(changed))
        return changed.element
    }

    /**
     * Sends the edited profile; the stored user takes the name, avatar and phone the server keeps.
     */
    fun updateUser(user: User): Boolean {
        val success = BooleanRef()
        runSafely(UserStatusTask(user, updateUserCallback(getCurrentUser() ?: user, success)))
        return success.element
    }

    /**
     * Removes this install's push token from the account, then forgets the user and runs callback.
     */
    fun logout(callback: () -> Unit) {
        subscribeFirebaseNotifications(LogoutSessionKeyCallback(this, callback))
    }

    /**
     * Hands this install's push token (from the push-service stand-in stub.push.PushService) to
     * listener.
     */
    fun subscribeFirebaseNotifications(listener: (String) -> Unit) {
        listener(stub.push.PushService.getInstance().token)
    }

    /**
     * Subscribes this install to the signed-in account's push topic (its id) and registers its
     * push token with the account.
     */
    fun subscribeFirebaseTopics() {
        val user = getCurrentUser() ?: return
        stub.push.PushService.getInstance().subscribeToTopic(user.id)
        subscribeFirebaseNotifications { HueService.getInstance().addDeviceToken(user, it, null) }
    }

    /**
     * True when the stored data is not this account's: no settings row of the user is stored.
     */
    fun needsSync(user: User): Boolean =
        AppDatabase.database.getElementDao().all.none { it.userID == user.id }

    /**
     * Replaces the stored data with the account's; true when the server answered.
     */
    fun syncAccount(user: User): Boolean {
        val done = BooleanRef()
        UserInfoDownloadTask(user, done, true).invoke()
        return done.element
    }

    /**
     * Gets the signed-in account going on this phone, as the start does for a stored one: an
     * account without a mesh network gets a new one (this phone its provisioner, registered with
     * the account and saved to it), then the mesh starts and the device connections are made.
     */
    fun startAccount() {
        loadMeshState()
        if (!hasMeshData()) runSafely(ProvisionMeshTask(ProvisionerDefaults.createMeshInfo(), this, BooleanRef()))
        loadMesh()
        initializeDeviceManager()
    }

    /**
     * Tells the screens that the signed-in account's devices are loaded.
     */
    fun notifyLoginChanged() {
        postDevicesUpdated(getAllDevices())
    }

    /**
     * Downloads the signed-in account's data again (start-up while online); the screens already
     * open (Home) then read it again.
     */
    fun refresh(): Boolean {
        val user = getCurrentUserOrLoad() ?: return false
        return syncAccount(user).also {
            loadLocalState()
            EventBus2.post(LocationEvent.Idle)
        }
    }

    // endregion

    // region mesh

    /**
     * The settings row of the signed-in user (the first one when nobody is signed in).
     */
    private fun getUserSetting(): UserSetting? {
        val settings = AppDatabase.database.getElementDao().all
        return settings.firstOrNull { it.userID == mCurrentUser?.id } ?: settings.firstOrNull()
    }

    /**
     * True when a mesh network has been stored in the user's settings.
     */
    fun hasMeshData(): Boolean = !mUserSetting?.meshConfiguration.isNullOrEmpty()

    /**
     * Builds the MeshInfo stored in the user's settings, adds the node of every mesh device and
     * makes it the application's mesh; null when none is stored.
     */
    fun loadMesh(): MeshInfo? {
        val json = mUserSetting?.meshConfiguration
        if (json.isNullOrEmpty()) {
            return null
        }
        val meshInfo = Ref.ObjectRef<MeshInfo>()
        meshInfo.element = JsonHelper.gson.fromJson(json, MeshInfo::class.java) ?: return null
        meshInfo.element.nodes = ArrayList()
        mMeshDevices.forEach { runSafely(AddMeshNodeTask(it, meshInfo)) }
        ApplicationHolder.application.meshInfo = meshInfo.element
        startMeshService(meshInfo.element)
        return meshInfo.element
    }

    /**
     * Makes info the application's mesh and stores it in the user's settings.
     */
    fun saveMeshInfo(info: MeshInfo) {
        ApplicationHolder.application.meshInfo = info
        val setting = getUserSetting() ?: UserSetting().apply {
            id = generateUuid()
            userID = mCurrentUser?.id
        }
        setting.meshConfiguration = info.getMeshInfoForSync()
        AppDatabase.database.getElementDao().insert(setting)
        mUserSetting = setting
        mMeshDevices = allMeshDevices
        // The account keeps the mesh too, so a download of the account's data brings it back.
        mCurrentUser?.let { HueService.getInstance().createUserSettings(it, setting, null) }
    }

    /**
     * Keeps the mesh sequence number this phone has reached in its mesh record, so its messages
     * continue from there after a restart.
     */
    fun refreshDevices(sequenceNumber: Int) {
        val phone = findPhoneDeviceMeshInfo() ?: return
        phone.sequenceNumber = sequenceNumber
        AppDatabase.database.getMeshDao().insert(phone)
    }

    /**
     * The stored mesh record of this phone (found by its Android id), if it has one.
     */
    fun findPhoneDeviceMeshInfo(): PhoneDeviceMeshInfo? =
        AppDatabase.database.getMeshDao().getByDeviceId(getAndroidId()).firstOrNull()

    /**
     * Registers this phone's mesh address with the account and stores it; false when the server
     * refuses it (the address is taken).
     */
    fun saveDeviceMeshInfo(info: PhoneDeviceMeshInfo): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateMeshInfo(getCurrentUser(), info, object : HueService.ResponseCallback<PhoneDeviceMeshInfo> {
            override fun onSuccess(data: PhoneDeviceMeshInfo?) {
                runSafely {
                    AppDatabase.database.getMeshDao().insert(data ?: info)
                    saved.element = true
                }
            }

            override fun onError(type: ServiceErrorType, message: String?) {}
        })
        return saved.element
    }

    // endregion

    // region home

    val allLocations: List<Location>
        get() {
            val locations = Ref.ObjectRef<List<Location>>()
            locations.element = ArrayList()
            runSafely(getAllLocationsTask(locations))
            return locations.element.onEach { knownLocations[it.id] = it }
        }

    fun getAllGroups(): List<Group> = AppDatabase.database.getScheduleDao().all.onEach { knownGroups[it.id] = it }

    fun getGroupsInLocation(locationId: String?): List<Group> =
        AppDatabase.database.getScheduleDao().getByLocationId(locationId).onEach { knownGroups[it.id] = it }

    fun getGroupById(groupId: String): Group {
        val group = Ref.ObjectRef<Group?>()
        LoadGroupAction(group, groupId).invoke()
        return group.element!!
    }

    /**
     * A query for the group with this id, to run with queryGroups.
     */
    fun groupQuery(groupId: String?): SupportSQLiteQuery =
        SimpleSQLiteQuery("SELECT * FROM tblGroup WHERE id = ?", arrayOf(groupId))

    fun queryGroups(query: SupportSQLiteQuery): List<Group> =
        AppDatabase.database.getScheduleDao().getGroups(query)

    fun getLocationByGroupId(groupId: String): Location? {
        val location = Ref.ObjectRef<Location?>()
        runSafely(LoadGroupLocationTask(groupId, location))
        return location.element
    }

    fun getLocationId(groupId: String): String? =
        if (onMainThread()) knownGroups[groupId]?.locationID
        else AppDatabase.database.getScheduleDao().getGroupsById(groupId).firstOrNull()?.locationID

    /**
     * The location and the group a device is in. Throws when either is not stored (on the main
     * thread: not read yet).
     */
    fun getLocationAndGroup(device: Device): Pair<Location, Group> {
        if (onMainThread()) {
            val group = knownGroups.getValue(device.groupID ?: "")
            return Pair(knownLocations.getValue(group.locationID ?: ""), group)
        }
        val group = getGroupById(device.groupID ?: "")
        val location = Ref.ObjectRef<Location?>()
        LoadLocationTask(location, group.locationID ?: "").invoke()
        return Pair(location.element!!, group)
    }

    fun deleteGroupsInLocation(location: Location) {
        AppDatabase.database.getScheduleDao().deleteByLocationId(location.id)
    }

    fun getDevicesByLocation(location: Location): List<Device> =
        getGroupsInLocation(location.id).flatMap { getDevicesInGroup(it.id) }

    /**
     * Sends the group (name, location, image, mesh address) and stores it once the server has it.
     * A group moved from oldLocationId gets that location back when the server refuses the move.
     */
    fun updateGroupLocation(group: Group, oldLocationId: String? = null): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateGroup(getCurrentUser(), group, UpdateGroupCallback(saved, group))
        if (!saved.element && oldLocationId != null) {
            group.locationID = oldLocationId
        }
        if (saved.element) knownGroups[group.id] = group
        return saved.element
    }

    /**
     * Moves the groups into location, one request per group that is elsewhere.
     */
    fun moveGroups(groups: List<Group>, location: Location) {
        runSafely(UpdateGroupLocationsTask(groups, location, this))
    }

    fun uploadGroupImageUri(group: Group, uri: Uri): Boolean {
        val uploaded = BooleanRef()
        runSafely(GroupImageUploadTask(uri, this, group, uploaded))
        return uploaded.element
    }

    /**
     * Uploads a taken photo as the group's image, as GroupImageUploadTask does for a picked one.
     */
    fun uploadGroupImage(group: Group, bitmap: Bitmap): Boolean {
        val uploaded = BooleanRef()
        val fileName = generateUuid()
        val part = createMultipartFromBitmap(bitmap, fileName) ?: return false
        HueService.getInstance().uploadGroupImage(getCurrentUser(), fileName, part.part(0),
            object : HueService.ResponseCallback<ImageUploadResponse> {
                override fun onSuccess(data: ImageUploadResponse?) {
                    data?.run {
                        group.imageUri = HueService.getBaseUrl() + "files/$fileKey"
                        uploaded.element = updateGroupLocation(group)
                    }
                }

                override fun onError(type: ServiceErrorType, message: String?) {}
            })
        return uploaded.element
    }

    /**
     * Creates a location on the server, then stores it; onError gets the server's refusal.
     */
    fun saveLocation(location: Location, onSuccess: () -> Unit, onError: (ServiceErrorType) -> Unit) {
        val body = LocationBody()
        body.id = location.id
        body.name = location.name
        body.isDefault = location.isDefault
        HueService.getInstance().createLocation(getCurrentUser(), body, object : HueService.ResponseCallback<LocationBody> {
            override fun onSuccess(data: LocationBody?) {
                runSafely {
                    AppDatabase.database.getHistoryDao().insert(data ?: location)
                    data?.groups?.let { AppDatabase.database.getScheduleDao().insertAll(it) }
                    onSuccess()
                }
            }

            override fun onError(type: ServiceErrorType, message: String?) {
                onError(type)
            }
        })
    }

    /**
     * Sends a changed location (its name) and stores it once the server has it.
     */
    fun saveLocation(location: Location): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateLocation(getCurrentUser(), location, object : HueService.ResponseCallback<Location> {
            override fun onSuccess(data: Location?) {
                runSafely {
                    AppDatabase.database.getHistoryDao().update(location)
                    saved.element = true
                }
            }

            override fun onError(type: ServiceErrorType, message: String?) {}
        })
        return saved.element
    }

    /**
     * Deletes the location on the server, then its groups and its row here; true when the server
     * took it. The home list reloads on the LocationSelected event this posts.
     */
    fun deleteLocation(location: Location): Boolean {
        val deleted = BooleanRef()
        HueService.getInstance().deleteLocation(getCurrentUser(), location.id, UpdateLocationCallback(deleted, this, location))
        return deleted.element
    }

    /**
     * Creates the group on the server, then stores it; the home list reloads on the event this
     * posts. onError gets the server's refusal.
     */
    fun createGroup(group: Group, onSuccess: () -> Unit, onError: (ServiceErrorType) -> Unit) {
        HueService.getInstance().createGroup(getCurrentUser(), group, object : HueService.ResponseCallback<Group> {
            override fun onSuccess(data: Group?) {
                runSafely {
                    AppDatabase.database.getScheduleDao().insert(data ?: group)
                    EventBus2.post(GroupEvent.EmptyEvent)
                    onSuccess()
                }
            }

            override fun onError(type: ServiceErrorType, message: String?) {
                onError(type)
            }
        })
    }

    /** Sends the changed group (its mesh address) and stores it. */
    fun saveGroup(group: Group): Boolean = updateGroupLocation(group)

    /**
     * Deletes the group on the server, then its schedules and its row here (GroupDeleteTask); true
     * when the server took it.
     */
    fun deleteGroup(group: Group): Boolean {
        val deleted = BooleanRef()
        HueService.getInstance().deleteGroup(getCurrentUser(), group.id, GroupDeleteCallback(deleted, group))
        return deleted.element
    }

    /** True once a mesh network is loaded, so new groups get a mesh group address. */
    fun isMeshEnabled(): Boolean = ApplicationHolder.application.meshInfo != null

    /** True when the device is a node of the loaded mesh network. */
    fun isDeviceInMeshNetwork(deviceId: String): Boolean {
        val device = getDeviceOrNull(deviceId) ?: return false
        val nodes = ApplicationHolder.application.meshInfo?.nodes ?: return false
        return device.isDeviceBluetoothMesh() && nodes.any { it.meshAddress == device.meshAddress }
    }

    /**
     * Removes the device from the account, then from here and from the device controller; then
     * onDeleted runs and the home list reloads.
     */
    fun assignDeviceLocation(device: Device, onDeleted: () -> Unit) {
        HueService.getInstance().deleteDevice(getCurrentUser(), device.id, object : HueService.ResponseCallback<Void> {
            override fun onSuccess(data: Void?) {
                runSafely {
                    DeleteDeviceTask(device).invoke()
                    getDeviceController()?.removeDevice(device)
                    EventBus2.post(GroupEvent.DeviceIdEvent(device.id))
                    EventBus2.post(DeviceEvent.DeviceIdEvent(device.id))
                    onDeleted()
                }
            }

            override fun onError(type: ServiceErrorType, message: String?) {}
        })
    }

    // The home list's switches and levels. Levels come as 0..255; light commands take percent.

    /**
     * A light command to one device: straight over the mesh to a mesh device that has no link of
     * its own, else through the device's link.
     */
    private fun sendToDevice(device: Device, command: MeshCommandFactory) {
        if (device.isDeviceBluetoothMesh() && getDeviceController()?.devices?.containsKey(device.id) != true) {
            runSafely { MeshService.getInstance().sendMeshMessage(command.buildDeviceMessage(device)) }
        } else {
            sendCommand(device, command)
        }
    }

    /** A click on a device row (main thread) stores the state on the scope's IO thread. */
    private fun saveDeviceState(device: Device) {
        if (onMainThread()) coroutineScope.launch { saveDeviceState(device) }
        else runSafely { AppDatabase.database.getResourceDao().update(device) }
    }

    fun setDeviceOnOff(device: Device, isOn: Boolean) {
        device.setOnStatusToOtherState(isOn)
        sendToDevice(device, OnOffCommand(commandSource(), isOn))
        saveDeviceState(device)
    }

    /**
     * One button of a multi-button switch: [device] is a copy addressed at the button's element
     * and carrying the new button states, which the stored device takes.
     */
    fun setDeviceOnStatus(device: Device, isOn: Boolean) {
        sendToDevice(device, OnOffCommand(commandSource(), isOn))
        getDeviceOrNull(device.id)?.let {
            it.isOnStatus = isOn
            it.otherStates = device.otherStates
            saveDeviceState(it)
        }
    }

    /** One relay (1 or 2) of an RS485 2-gang relay, through the hub it hangs under. */
    fun setDeviceColorTemp(isOn: Boolean, device: Device, gang: Int) {
        val info = (if (device.otherStates.isNullOrEmpty()) null
            else JsonHelper.gson.fromJson(device.otherStates, Relay2GangInfo::class.java)) ?: Relay2GangInfo()
        val state = info.state ?: Relay2GangInfo.Relay2GangState().also { info.state = it }
        val button = (if (gang == 1) state.button1 else state.button2) ?: Relay2GangInfo.Relay2GangState.ButtonInfo()
        button.state = isOn
        if (gang == 1) state.button1 = button else state.button2 = button
        device.otherStates = JsonHelper.gson.toJson(info)
        val command = OnOffModbusCommand()
        command.modbusInfo = OnOffModbusCommand.ModbusInfo().apply {
            deviceType = device.typeNumber
            address = info.address
            channel = gang - 1
            this.state = if (isOn) 1 else 0
        }
        sendDeviceCommand(device, command, true)
        saveDeviceState(device)
    }

    /** One channel (1..4) of an RS485 4-relay box (RelayStateUpdateTask). */
    fun setDeviceWarmth(isOn: Boolean, device: Device, channel: Int) {
        RelayStateUpdateTask(device, channel, isOn, this).invoke()
        saveDeviceState(device)
    }

    /** Sets every online device of the groups on or off, one group command per group. */
    fun turnAllDevicesOnOff(isOn: Boolean, groupWrappers: List<GroupWrapper>) {
        groupWrappers.forEach { wrapper ->
            wrapper.deviceList.filter { it.isOnline() }.forEach { it.setOnStatusToOtherState(isOn) }
            setGroupOnOff(wrapper, isOn)
        }
    }

    /**
     * One command to the group (its mesh address for mesh devices, each other device on its own
     * link); the devices' states, set by the caller, are stored.
     */
    fun setGroupOnOff(groupWrapper: GroupWrapper, isOn: Boolean) {
        runSafely(DispatchGroupDevicesAction(groupWrapper, this, OnOffCommand(commandSource(), isOn)))
        groupWrapper.deviceList.forEach { saveDeviceState(it) }
    }

    /** The group sheet's power switch: every online device of the group follows. */
    fun setGroupEnabled(group: Group, isOn: Boolean) {
        val wrapper = GroupWrapper(group, getDevicesInGroup(group.id))
        wrapper.deviceList.filter { it.isOnline() }.forEach { it.setOnStatusToOtherState(isOn) }
        setGroupOnOff(wrapper, isOn)
        Handler(Looper.getMainLooper()).post { EventBus2.post(GroupEvent.GroupStateEvent(group, isOn)) }
    }

    fun setGroupBrightness(groupWrapper: GroupWrapper, level: Int) {
        runSafely(DispatchGroupDevicesAction(groupWrapper, this, LevelCommand(commandSource(), level * 100 / 255)))
        groupWrapper.deviceList.filter { it.isLight() }.forEach { saveDeviceState(it) }
    }

    fun computeChangedBrightnessDevice(device: Device, level: Int) {
        device.brightness = level
        sendToDevice(device, LevelCommand(commandSource(), level * 100 / 255))
        saveDeviceState(device)
    }

    // Zones: the DMX zones of a hub.

    fun setZoneDeviceState(zone: Zone, device: Device, isOn: Boolean) =
        ZoneStatusUpdateTask(zone, isOn, device, this).invoke()

    /** The zone's level, 0..255. */
    fun setZoneDeviceColor(zone: Zone, device: Device, brightness: Int) =
        setDeviceBrightnessTask(device, brightness, zone).invoke()

    fun setZoneDeviceHsv(zone: Zone, device: Device, hsv: HsvColor) =
        setDeviceColorTask(device, hsv, zone).invoke()

    fun setZoneDeviceTemperature(zone: Zone, device: Device, colorPoint: ColorPoint) =
        ZoneStateUpdateTask(device, this, colorPoint, zone).invoke()

    /**
     * Adds zones to the hub: the next totalZones zone addresses, created on the server and stored
     * here; then the hub is told every zone it now has. True when the server took them.
     */
    fun addDeviceToZone(request: AddZoneData, device: Device): Boolean {
        val existing = getChildZones(device.id)
        val first = (existing.maxOfOrNull { it.zoneAddress } ?: 0) + 1
        val zones = (first until first + request.totalZones).map { address ->
            Zone().apply {
                id = generateUuid()
                parentID = device.id
                zoneAddress = address
                name = "Zone $address"
            }
        }
        val added = BooleanRef()
        HueService.getInstance().createZones(getCurrentUser(), zones, ZonesCallback(added, zones))
        if (added.element) {
            val command = SyncDmxZoneUsedCommand()
            command.deviceInfo = SyncDmxZoneUsedCommand.DmxZoneUsedPayload().apply {
                appkey = AppKeyUtil.toAppKey(getAppKey())
                deviceId = AppKeyUtil.toDeviceId(device.physicID)
                zoneId = (existing + zones).map { it.zoneAddress - 1 }.toIntArray()
            }
            sendDeviceCommand(device, command)
        }
        return added.element
    }

    // The three links a device answers on (isDeviceOnline is any of them).

    /** The mesh device answered on the mesh lately. */
    fun isDeviceCoolable(deviceId: String): Boolean =
        getDeviceController()?.devices?.get(deviceId)?.meshLink?.scheduled == true

    // endregion

    // region devices

    /**
     * The stored device with this id, with its type number and firmware version. Throws when
     * there is none.
     */
    fun getDeviceById(id: String): Device {
        val device = Ref.ObjectRef<Device?>()
        LoadDeviceAction(id, device).invoke()
        return device.element ?: throw NoSuchElementException("No device $id")
    }

    fun getDeviceOrNull(id: String): Device? =
        AppDatabase.database.getResourceDao().getById(id).firstOrNull()

    /**
     * The hub a device hangs under, or null when it has none.
     */
    fun findDeviceById(id: String): Device? {
        val hub = Ref.ObjectRef<Device?>()
        FindDeviceTask(id, hub).invoke()
        return hub.element
    }

    /**
     * The device with this mesh address.
     */
    fun getDeviceByIndex(meshAddress: Int): Device? {
        val device = Ref.ObjectRef<Device?>()
        QueryFirstDeviceTask(meshAddress, device).invoke()
        return device.element
    }

    fun getAllDevices(): List<Device> {
        val devices = Ref.ObjectRef<List<Device>?>()
        runSafely(getAllDevicesTask(devices))
        return devices.element ?: ArrayList()
    }

    /**
     * The devices of a group: lights first, then 1-gang wall switches, then AC 1-button boxes,
     * each by creation date.
     */
    fun getDevicesInGroup(groupId: String?): List<Device> {
        val devices = Ref.ObjectRef<List<Device>>()
        devices.element = ArrayList()
        runSafely(SortedDevicesLoader(groupId ?: "", devices))
        return devices.element
    }

    fun getDevicesByHub(hubId: String): List<Device> =
        AppDatabase.database.getResourceDao().getBySubMeshParentId(hubId)

    /**
     * The devices with a link of their own on the LAN or the IoT cloud (Wi-Fi lights, boxes, RS485
     * hubs, IR remotes, smart locks), with their type numbers.
     */
    fun getAllHubDevices(): List<Device> = AppDatabase.database.getResourceDao().all.filter { it.isWifiDevice() }

    /**
     * The RS485 hubs, which RS485 devices are added through.
     */
    fun getDevicesWithAction(): List<Device> = AppDatabase.database.getResourceDao().allVisible

    /**
     * The devices that reach the network themselves (Wi-Fi lights, strips, boxes, RS485 hubs).
     */
    fun getDevicesWithoutZone(): List<Device> = AppDatabase.database.getResourceDao().allConnected

    val allMeshDevices: List<Device>
        get() = AppDatabase.database.getResourceDao().allHidden

    fun getAllSensors(): List<Device> = AppDatabase.database.getResourceDao().allOnline

    /**
     * The devices a scene is kept on: the hub of each device its actions reach, by device or by
     * group (a hub is its own hub), each once.
     */
    fun getDevicesForScene(sceneId: String): List<Device> {
        val hubs = ArrayList<Device>()
        AppDatabase.database.getResourceDao().getByRoomName(sceneId).forEach { device ->
            val hub = if (device.isHubMesh()) device else findDeviceById(device.id)
            if (hub != null && hubs.none { it.id == hub.id }) {
                hubs.add(hub)
            }
        }
        return hubs
    }

    fun getDeviceType(typeNumber: Long): DeviceType? =
        AppDatabase.database.getTouchlinkDao().getByTypeNumber(typeNumber).firstOrNull()

    fun getDeviceGroupType(id: String?): DeviceGroupType? {
        val groupType = Ref.ObjectRef<DeviceGroupType?>()
        runSafely(FindDeviceGroupTypeTask(id ?: "", groupType))
        return groupType.element
    }

    /**
     * Stores a device's changed state (on/off, colour, level, other states) and posts it as
     * changed.
     */
    fun removeDevice(device: Device) {
        runSafely(UpdateDeviceTask(device))
    }

    /**
     * Stores a device's reported on/off state, off the caller's thread.
     */
    fun syncDeviceState(device: Device) {
        coroutineScope.launch { UpdateOnOffStateLocal(device)() }
    }

    /**
     * Stores a device's changed details (name, firmware version); with notify it is also posted
     * as updated.
     */
    fun updateDeviceInfo(device: Device, notify: Boolean) {
        coroutineScope.launch {
            AppDatabase.database.getResourceDao().update(device)
            if (notify) {
                EventBus2.post(DeviceEvent.DeviceUpdatedEvent(device))
            }
        }
    }

    fun postDevicesUpdated(devices: List<Device>) {
        PostDeviceListEventTask(devices).invoke()
    }

    /**
     * The DMX zones of a hub, by zone address.
     */
    fun getChildZones(deviceId: String): List<Zone> =
        AppDatabase.database.getMappingDao().getByParentId(deviceId).also { zones -> knownZoneIds[deviceId] = zones.map { it.id }.toSet() }

    fun getZoneById(zoneId: String): Zone? {
        val zones = Ref.ObjectRef<List<Zone>?>()
        runSafely(getZonesByIdTask(zones, zoneId))
        return zones.element?.firstOrNull()
    }

    /**
     * A zone is in use while its hub keeps it among its zones (the list ZoneDeviceUpdateTask sends
     * the hub).
     */
    fun isZoneEnabled(zone: Zone): Boolean =
        if (onMainThread()) knownZoneIds[zone.parentID ?: ""]?.contains(zone.id) == true
        else getChildZones(zone.parentID ?: "").any { it.id == zone.id }

    fun saveZones(zones: List<Zone>) {
        AppDatabase.database.getMappingDao().insertAll(zones)
    }

    fun updateZones(zones: List<Zone>) {
        zones.forEach { updateZoneTask(it).invoke() }
    }

    /**
     * Stores the device, then registers it with the account in locationId; the stored row takes
     * the server's record.
     */
    fun addDevice(device: Device, locationId: String?, onSuccess: (Device) -> Unit, onError: (ServiceErrorType) -> Unit) {
        runSafely {
            // The server keeps an id the client sends, so the stored row and the server's record match.
            if (device.id.isEmpty()) device.id = generateUuid()
            // The stored devices read their type number through the type table.
            if (device.deviceTypeID == null) device.deviceTypeID = getDeviceType(device.typeNumber)?.id
            AppDatabase.database.getResourceDao().insert(device)
            InsertDeviceAction(device, locationId ?: "", this, onSuccess, onError).invoke()
        }
    }

    fun moveDevicesToGroup(devices: List<Device>, group: Group): Boolean {
        val moved = BooleanRef()
        runSafely(MoveDevicesToGroupTask(devices.toMutableList(), group, this, moved))
        return moved.element
    }

    /**
     * Whether the device is new, already this account's, or another account's.
     */
    fun checkDeviceStatus(physicId: Long, callback: HueService.ResponseCallback<StatusResponse>) {
        HueService.getInstance().getDeviceStatus(getCurrentUser(), physicId, callback)
    }

    fun updateZone(zone: Zone): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateZone(getCurrentUser(), zone, saveZoneCallback(saved))
        return saved.element
    }

    /**
     * Deletes the zone, then sends the hub the zones it keeps.
     */
    fun removeDeviceFromZone(zone: Zone, device: Device): Boolean {
        val removed = BooleanRef()
        HueService.getInstance().deleteZone(getCurrentUser(), zone.id, ZoneUpdateCallback(removed, zone, this, device))
        return removed.element
    }

    /**
     * Links the buttons of a new switch pair (reversing switches).
     */
    fun createRaltaLor(data: RaltaLorGroupData): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().createRaltaLor(getCurrentUser(), data, RaltaLorCallback(saved))
        return saved.element
    }

    /**
     * Replaces every link of a switch pair.
     */
    fun updateRaltaLor(data: RaltaLorGroupData): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateRaltaLor(getCurrentUser(), data, RaltaLorGroupCallback(saved, data))
        return saved.element
    }

    fun deleteRaltaLor(data: RaltaLorGroupData): Boolean {
        val deleted = BooleanRef()
        HueService.getInstance().deleteRaltaLor(getCurrentUser(), data.srcSwitchID, data.destSwitchID,
            saveRaltaLorGroupCallback(data, deleted))
        return deleted.element
    }

    // Adding devices (mesh, BluFi, EZ, RS485): what the add-device screens call.

    /**
     * Asks a hub to add an RS485 (Modbus) device at a slave address; [callback] gets the hub's
     * reply.
     */
    fun addModbusDevice(hub: Device, command: Command, callback: (MeshResponseParser?, String?) -> Unit) {
        sendCommand(hub, command, callback)
    }

    /**
     * Hands a newly provisioned mesh node to the hub that is to manage it; [callback] gets the
     * hub's reply.
     */
    fun setDeviceBrightnessNode(
        hub: Device,
        payload: ManagementDevicePayloadHolder,
        callback: (MeshResponseParser?, String?) -> Unit
    ) {
        val command = AddManagementDeviceCommand().apply {
            this.payload = AddManagementDeviceCommand.ManagementDevicePayload().apply {
                type = payload.item?.elementCount ?: 1
                address = payload.item?.meshAddress ?: 0
            }
        }
        sendCommand(hub, command, callback)
    }

    /**
     * Stores that [child] hangs under [hub] (tblSubMeshMapping), so it is listed among the hub's
     * devices.
     */
    fun linkChildDevice(child: Device, hub: Device) {
        child.hubDeviceID = hub.id
        val mapping = SubMeshMapping().apply {
            id = generateUuid()
            deviceID = child.id
            parentID = hub.id
        }
        coroutineScope.launch { runSafely { AppDatabase.database.getBluetoothDao().insertAll(listOf(mapping)) } }
    }

    /**
     * Adds a device the account does not have yet; one already stored (same physical id) keeps
     * its id and takes the new state.
     */
    fun insertOrUpdateDevice(device: Device, locationId: String?, onSuccess: (Device) -> Unit, onError: (ServiceErrorType) -> Unit) {
        val stored = getAllDevices().firstOrNull { it.physicID == device.physicID }
        if (stored == null) {
            addDevice(device, locationId, onSuccess, onError)
            return
        }
        runSafely {
            device.id = stored.id
            device.locationID = stored.locationID ?: locationId
            // The stored row reads its type number through the type it was stored with.
            device.deviceTypeID = device.deviceTypeID ?: stored.deviceTypeID
            AppDatabase.database.getResourceDao().update(device)
            onSuccess(device)
        }
    }

    /**
     * What the account's server knows of the device with this physical id (new, this account's,
     * another's); null when it could not be asked.
     */
    fun getDeviceRecord(physicId: Long, callback: (StatusResponse?) -> Unit) {
        checkDeviceStatus(physicId, object : HueService.ResponseCallback<StatusResponse> {
            override fun onSuccess(data: StatusResponse?) = callback(data)

            override fun onError(type: ServiceErrorType, message: String?) = callback(null)
        })
    }

    /**
     * The first unicast address a new node can take: past the mesh's provision index, past every
     * element of the nodes it holds and past every stored device's address.
     */
    fun computeNextMeshAddress(meshInfo: MeshInfo): Int {
        var next = meshInfo.provisionIndex
        meshInfo.nodes?.forEach { node ->
            if (node != null && node.meshAddress > 0) next = maxOf(next, node.meshAddress + maxOf(node.elementCnt, 1))
        }
        getAllDevices().forEach { if (it.meshAddress > 0) next = maxOf(next, it.meshAddress + 1) }
        return next
    }

    /** The address a status query carries: the account's app key. */
    fun getAccountInfo(): Long = getAppKey()

    fun statusQueryArgument(): Long = getAppKey()

    // endregion

    // region devices I/O

    /**
     * The signed-in user's device controller, which keeps one FirmwareConnection per device; null
     * when nobody is signed in.
     */
    fun getDeviceController(): DeviceManager? = getCurrentUser()?.let { DeviceManager.getInstance(it) }

    val deviceController: DeviceManager?
        @JvmName("deviceControllerValue") get() = getDeviceController()

    /**
     * Makes the connections of the stored hub devices and mesh devices (a mesh node's status
     * reports are taken only for a device with a connection), starts their MQTT links as addDevice
     * does (each connect waits up to 5 s, so on the controller's threads) and starts looking for
     * them on the LAN.
     */
    fun initializeDeviceManager() {
        getDeviceController()?.apply {
            loadDevices()
            getAllDevices().filter { it.isDeviceBluetoothMesh() }.forEach { devices?.getOrPut(it.id) { FirmwareConnection(it) } }
            devices?.values?.forEach { DeviceManager.executor.execute { it.iotLink?.connect(); it.wifiLink?.subscribe() } }
            startDiscovery()
        }
    }

    /**
     * Starts the mesh network of [meshInfo]: MeshService reports to HueApplication, works with the
     * network's keys and keeps a connection to one of its nodes.
     */
    fun startMeshService(meshInfo: MeshInfo) {
        val application = ApplicationHolder.application
        MeshService.getInstance().init(application, application)
        MeshService.getInstance().setupMeshNetwork(meshInfo.convertToConfiguration())
        MeshService.getInstance().autoConnect(AutoConnectParameters())
    }

    /** Where this phone is on the LAN and where the LAN jobs send to. */
    val networkState: NetworkState
        get() = NetworkState

    // The address that binary commands carry is the account's app key; callers ask for it under
    // these names.
    fun getLocalAddress(): Long = getAppKey()

    fun phoneAddress(): Long = getAppKey()

    fun commandSource(): Long = getAppKey()

    fun commandContext(): Long = getAppKey()

    fun sourceAddress(): Long = getAppKey()

    fun getAddress(): Long = getAppKey()

    val address: Long
        @JvmName("addressValue") get() = getAppKey()

    val gatewayAddress: Long
        get() = getAppKey()

    /**
     * True when the device answered lately: a mesh node whose offline check is pending, or a
     * device linked over the LAN or MQTT.
     */
    fun isDeviceOnline(deviceId: String): Boolean {
        val connection = getDeviceController()?.devices?.get(deviceId) ?: return false
        return connection.meshLink?.scheduled == true || connection.bleLink?.connected == true ||
            connection.wifiLink?.connected == true
    }

    /**
     * True when the device answers the app: a mesh node whose offline check is pending, or a
     * device linked over the LAN or MQTT.
     */
    fun isDeviceSwitchOn(deviceId: String): Boolean = isDeviceOnline(deviceId)

    /**
     * True when the device is linked over MQTT (AWS IoT), so commands reach it away from the LAN.
     */
    fun isDeviceDimmable(deviceId: String): Boolean =
        getDeviceController()?.devices?.get(deviceId)?.wifiLink?.connected == true

    /**
     * Sends a command to a device: over the mesh to a mesh device, else over the LAN when the
     * device answers there, else over MQTT. [callback] gets the device's replies: the parsed frame,
     * or null and the reply's text.
     */
    fun sendCommand(device: Device, command: Command, callback: ((MeshResponseParser?, String?) -> Unit)? = null) {
        getDeviceController()?.send(device, command, callback)
    }

    /**
     * As sendCommand; with [throughHub] the command goes to the hub the device hangs under (RS485
     * devices behind a hub).
     */
    fun sendDeviceCommand(
        device: Device,
        command: Command,
        throughHub: Boolean = false,
        callback: ((MeshResponseParser?, String?) -> Unit)? = null
    ) {
        val target = if (throughHub) findDeviceById(device.id) ?: device else device
        sendCommand(target, command, callback)
    }

    fun sendDeviceMessageOnly(
        device: Device,
        command: Command,
        throughHub: Boolean = false,
        callback: ((MeshResponseParser?, String?) -> Unit)? = null
    ) = sendDeviceCommand(device, command, throughHub, callback)

    fun sendIrCommand(device: Device, command: Command, listener: ((MeshResponseParser?, String?) -> Unit)? = null) =
        sendCommand(device, command, listener)

    fun sendSceneToDevice(device: Device, command: Command, callback: ((MeshResponseParser?, String?) -> Unit)? = null) =
        sendCommand(device, command, callback)

    /** An automation command to the hub that runs it. */
    fun editHubDeviceHttpURLConnection(device: Device, command: Command, callback: ((MeshResponseParser?, String?) -> Unit)? = null) =
        sendCommand(device, command, callback)

    /** A DMX zone command: over the mesh to a mesh hub, else as JSON to the hub. */
    fun sendDmxCommand(device: Device, command: MeshMessageFactory) {
        getDeviceController()?.handleMessage(device, command)
    }

    /**
     * A light command to a group: one mesh message to the group's address for its mesh devices,
     * the command to each of its other devices.
     */
    fun sendGroupCommand(group: Group, command: MeshCommandFactory) {
        runSafely(DispatchGroupDevicesAction(GroupWrapper(group, getDevicesInGroup(group.id)), this, command))
    }

    /**
     * An effect's stored steps as the devices play them: colour steps (hue, saturation, brightness
     * on 0..255) and white steps (kelvin, brightness on 0..255 as percent), each after its time.
     */
    fun buildEffectStepList(steps: List<EffectStep>): ArrayList<ColorStep> = steps.mapTo(ArrayList()) {
        ColorStep(
            it.lightMode ?: 0,
            HsvColor(it.h ?: 0, it.s ?: 0, it.brightness ?: 0),
            ColorPoint((it.kTemp ?: 0).toFloat(), (it.brightness ?: 0) / 2.55f),
            it.timestamp ?: 0,
            it.changeType ?: 0
        )
    }

    /** An effect (colour list) to every device of a group that is not on the mesh. */
    fun sendColorListCommand(group: Group, command: Command) {
        getDevicesInGroup(group.id).filterNot { it.isDeviceBluetoothMesh() }.forEach { sendCommand(it, command) }
    }

    // control: the device screens' sends, link checks and saves

    /**
     * Turns the element at the device's mesh address on or off: through the hub the device hangs
     * under, else over the mesh, else to the device itself.
     */
    fun updateDevice(device: Device, isOn: Boolean) {
        val command = app.automation.OnOffCommand(getAppKey(), isOn)
        val hub = findDeviceById(device.id)
        when {
            hub != null -> command.buildForDevice(device.meshAddress, hub)?.let { sendCommand(hub, it) }
            device.isJustMesh() -> command.buildMessage(device.meshAddress)?.let { MeshService.getInstance().sendMeshMessage(it) }
            else -> sendCommand(device, command)
        }
    }

    /**
     * Sends the device (name, group, otherStates) to the account and stores the answer; false when
     * the server refuses it.
     */
    fun updateDeviceGroup(device: Device): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateDevices(getCurrentUser(), listOf(AddDeviceBody.fromDevice(device)),
            UpdateDevicesCallback(saved, mutableListOf(device)))
        return saved.element
    }

    /** A renamed device, saved as updateDeviceGroup does. */
    fun saveDeviceInfo(device: Device): Boolean = updateDeviceGroup(device)

    /** A configuration command to an RS485 device, through the hub it hangs under. */
    fun saveDeviceConfig(device: Device, command: Command, callback: ((MeshResponseParser?, String?) -> Unit)? = null) =
        sendDeviceCommand(device, command, true, callback)

    // endregion

    // region scenes and automations

    fun getScenes(): List<Scene> = AppDatabase.database.getConfigDao().all

    fun getActionsForScene(sceneId: String): List<Action> =
        AppDatabase.database.getSceneDao().getByOwnerId(sceneId)

    fun getScenesForAutomation(automationId: String): List<Scene> =
        AppDatabase.database.getConfigDao().getByAutomationId(automationId)

    /** The stored automations, each with its scenes and actions (the list rows count them). */
    fun getAutomations(): List<Automation> = AppDatabase.database.getSensorDao().all
        .onEach { it.scenes = getScenesForAutomation(it.id); it.actions = getActionsForAutomation(it.id) }

    fun getActionsForAutomation(automationId: String): List<Action> =
        AppDatabase.database.getSceneDao().getByDeviceId(automationId)

    /**
     * The conditions of an automation; a NumericInterval condition gets its device's name.
     */
    fun getAutomationConditions(automationId: String): List<AutomationCondition> {
        val conditions = Ref.ObjectRef<List<AutomationCondition>>()
        conditions.element = ArrayList()
        runSafely(LoadConditionsTask(conditions, automationId, this))
        return conditions.element
    }

    /**
     * The hubs that run an automation: the hub of each device its actions reach (a hub is its own
     * hub), each once.
     */
    fun getAutomationDevices(automation: Automation): List<Device> {
        val hubs = ArrayList<Device>()
        getActionsForAutomation(automation.id).forEach { action ->
            val device = getDeviceOrNull(action.deviceID ?: "") ?: return@forEach
            val hub = if (device.isHubMesh()) device else findDeviceById(device.id)
            if (hub != null && hubs.none { it.id == hub.id }) {
                hubs.add(hub)
            }
        }
        return hubs
    }

    fun createScene(scene: Scene): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().createScene(getCurrentUser(), scene, SceneSaveCallback(saved, scene))
        return saved.element
    }

    fun updateScene(scene: Scene): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateScene(getCurrentUser(), scene, SceneSaveCallback(saved, scene))
        return saved.element
    }

    fun deleteScene(scene: Scene): Boolean {
        val deleted = BooleanRef()
        HueService.getInstance().deleteScene(getCurrentUser(), scene.id, deleteSceneCallback(deleted, scene))
        return deleted.element
    }

    fun createAutomation(automation: Automation): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().createAutomation(getCurrentUser(), automation, AutomationCallback(saved))
        return saved.element
    }

    fun updateAutomation(automation: Automation): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateAutomation(getCurrentUser(), automation, UpdateAutomationCallback(saved, automation))
        return saved.element
    }

    /**
     * Switches an automation on or off: only its own row changes.
     */
    fun enableAutomation(automation: Automation): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateAutomation(getCurrentUser(), automation, saveAutomationCallback(saved))
        return saved.element
    }

    /**
     * Deletes the automation on the server, then its row, actions, conditions and scene links.
     */
    fun deleteAutomation(automation: Automation): Boolean {
        val deleted = BooleanRef()
        HueService.getInstance().deleteAutomation(getCurrentUser(), automation.id, object : HueService.ResponseCallback<Void> {
            override fun onSuccess(data: Void?) {
                runSafely {
                    AppDatabase.database.getSceneDao().deleteByDeviceId(automation.id)
                    AppDatabase.database.getGroupDao().deleteByAutomationId(automation.id)
                    AppDatabase.database.getSensorDataDao().deleteByAutomationId(automation.id)
                    AppDatabase.database.getSensorDao().deleteById(automation.id)
                    deleted.element = true
                }
            }

            override fun onError(type: ServiceErrorType, message: String?) {}
        })
        return deleted.element
    }

    /**
     * The hubs that run a scene.
     */
    fun getSceneHubs(scene: Scene): List<Device> = getDevicesForScene(scene.id)

    /**
     * The groups with their devices of [type] (the device picker of a scene or automation step),
     * leaving out devices that already have one of [actions]; groups left without devices are
     * dropped. A DMX zone type gives the DMX boxes, whose zones are picked next.
     */
    fun getGroupWrappers(actions: List<Action>, type: cyrevia.CyreViaDeviceType): List<GroupWrapper> =
        getAllGroups().mapNotNull { group ->
            val devices = getDevicesInGroup(group.id).filter { device ->
                device.isOfStepType(type) && actions.none { it.deviceID == device.id }
            }
            if (devices.isEmpty()) null else GroupWrapper(group, devices)
        }

    private fun Device.isOfStepType(type: cyrevia.CyreViaDeviceType): Boolean = when (type) {
        cyrevia.CyreViaDeviceType.Light -> isLight() && !isBoxDMX()
        cyrevia.CyreViaDeviceType.DMXZone -> isBoxDMX()
        cyrevia.CyreViaDeviceType.OneButtonSwitch ->
            is1GangWallSwitch() || isBoxSwitchAC1Button() || isBoxSwitchAC3ButtonPushDim() || isBoxWattageSwitch()
        cyrevia.CyreViaDeviceType.TwoButtonSwitch -> is2GangWallSwitch() || isBoxSwitchAC2Button() || isRs485Relay2Gang()
        cyrevia.CyreViaDeviceType.ThreeButtonSwitch -> isSwitchAC3ButtonOnlyMesh() || isBoxSwitchAC3Button()
        cyrevia.CyreViaDeviceType.FourButtonSwitch -> isRs485DrataZa()
        cyrevia.CyreViaDeviceType.SingleCurtainSwitch -> isCurtain() || isBoxCurtain()
        cyrevia.CyreViaDeviceType.MireTroSwitch -> isMireTro() || isBoxMireTro()
    }

    // endregion

    // region schedules and effects

    fun getGroupSchedule(scheduleId: String): Schedule? =
        AppDatabase.database.getNetworkDao().getByAutomationId(scheduleId).firstOrNull()

    fun getActionsForSchedule(scheduleId: String): List<Action> =
        AppDatabase.database.getSceneDao().getBySceneId(scheduleId)

    fun getConditionsForSchedule(scheduleId: String): List<Condition> =
        AppDatabase.database.getRuleDao().getByAutomationId(scheduleId)

    /**
     * The built-in effects.
     */
    fun getEffects(): List<Effect> {
        val effects = Ref.ObjectRef<List<Effect>>()
        effects.element = ArrayList()
        runSafely(EffectListLoadTask(effects))
        return effects.element
    }

    /**
     * The effects the user made.
     */
    fun getDmxEffects(): List<Effect> {
        val effects = Ref.ObjectRef<List<Effect>>()
        effects.element = ArrayList()
        runSafely(EffectQueryTask(effects))
        return effects.element
    }

    fun getEffectSteps(effectId: String): List<EffectStep> {
        val steps = Ref.ObjectRef<List<EffectStep>?>()
        runSafely(LoadEffectStepsAction(steps, effectId))
        return steps.element ?: ArrayList()
    }

    /**
     * Turns the editor's steps into the stored ones: sorted by tmpTime, each timestamp the time
     * from the step before, in order. The first step is the copy of the last one that the editor
     * shows at time 0, so it is not stored.
     */
    fun sortEffectSteps(steps: List<EffectStep>): List<EffectStep> {
        val sorted = steps.sortedWith(EffectStepComparator())
        val result = ArrayList<EffectStep>()
        for (i in 1 until sorted.size) {
            val step = sorted[i].clone()
            step.timestamp = (sorted[i].tmpTime ?: 0) - (sorted[i - 1].tmpTime ?: 0)
            step.order = i - 1
            result.add(step)
        }
        return result
    }

    /**
     * Creates a schedule with one action and one condition; null when the server refused it.
     */
    fun createSchedule(schedule: Schedule, action: Action, condition: Condition): Schedule? {
        val result = Ref.ObjectRef<Schedule?>()
        runSafely(createScheduleTask(schedule, action, condition, result))
        return result.element
    }

    fun updateEffect(effect: Effect, steps: List<EffectStep>): Boolean {
        val saved = BooleanRef()
        runSafely(UpdateEffectAction(effect, steps, this, saved))
        return saved.element
    }

    /**
     * Replaces the schedule's action and condition; null when the server refused it.
     */
    fun saveScheduleAction(schedule: Schedule, action: Action, condition: Condition): Schedule? {
        val result = Ref.ObjectRef<Schedule?>()
        schedule.listAction = listOf(action)
        schedule.conditions = listOf(condition)
        HueService.getInstance().updateSchedule(getCurrentUser(), schedule, saveScheduleCallback(result))
        return result.element
    }

    fun deleteSchedule(schedule: Schedule) {
        HueService.getInstance().deleteSchedule(getCurrentUser(), schedule.id, DeleteScheduleCallback(schedule))
    }

    /**
     * Creates an effect with its steps on the server, then stores what the server keeps.
     */
    fun saveEffect(effect: Effect, steps: List<EffectStep>): Boolean {
        val saved = BooleanRef()
        val body = EffectBody()
        body.clone(effect)
        body.steps = steps
        HueService.getInstance().createEffect(getCurrentUser(), body, object : HueService.ResponseCallback<EffectBody> {
            override fun onSuccess(data: EffectBody?) {
                runSafely {
                    if (data != null) {
                        AppDatabase.database.getEffectDao().insert(data)
                        data.steps?.let { AppDatabase.database.getSettingsDao().insertAll(it) }
                        saved.element = true
                    }
                }
            }

            override fun onError(type: ServiceErrorType, message: String?) {}
        })
        return saved.element
    }

    /**
     * Creates a DMX effect on the server, then stores it.
     */
    fun addMelteTra(melteTra: MelteTra): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().createDmxEffect(getCurrentUser(), melteTra, melteTraCallback(saved))
        return saved.element
    }

    fun updateMelteTra(melteTra: MelteTra): Boolean {
        val saved = BooleanRef()
        HueService.getInstance().updateDmxEffect(getCurrentUser(), melteTra, melteTraCallback(saved))
        return saved.element
    }

    private fun melteTraCallback(saved: BooleanRef) = object : HueService.ResponseCallback<MelteTra> {
        override fun onSuccess(data: MelteTra?) {
            runSafely {
                if (data != null) {
                    AppDatabase.database.getDeviceDao().insertAll(listOf(data))
                    saved.element = true
                }
            }
        }

        override fun onError(type: ServiceErrorType, message: String?) {}
    }

    /**
     * The schedules of a group, each with its action and condition (what a row of the list shows).
     */
    fun getSchedulesByGroupId(groupId: String): List<Schedule> =
        AppDatabase.database.getNetworkDao().getBySceneId(groupId).onEach {
            it.listAction = getActionsForSchedule(it.id)
            it.conditions = getConditionsForSchedule(it.id)
        }

    /**
     * Deletes an effect on the server, then its row and steps; false when the server refused it.
     */
    fun applyEffect(effect: Effect): Boolean {
        val deleted = BooleanRef()
        HueService.getInstance().deleteEffect(getCurrentUser(), effect.id, object : HueService.ResponseCallback<Void> {
            override fun onSuccess(data: Void?) {
                runSafely(EffectDeleteTask(effect, deleted))
            }

            override fun onError(type: ServiceErrorType, message: String?) {}
        })
        return deleted.element
    }

    /**
     * The DMX effects (sense modes of a hub strip) the user saved.
     */
    fun getMelteTras(): List<MelteTra> = AppDatabase.database.getDeviceDao().all

    /**
     * Deletes a DMX effect on the server, then its row; false when the server refused it.
     */
    fun deleteMelteTra(melteTra: MelteTra): Boolean {
        val deleted = BooleanRef()
        HueService.getInstance().deleteDmxEffect(getCurrentUser(), melteTra.id, object : HueService.ResponseCallback<Void> {
            override fun onSuccess(data: Void?) {
                runSafely {
                    AppDatabase.database.getDeviceDao().deleteById(melteTra.id)
                    deleted.element = true
                }
            }

            override fun onError(type: ServiceErrorType, message: String?) {}
        })
        return deleted.element
    }

    // endregion

    // region wifi

    private var mWifiManager: WifiManager? = null

    private var wifiScanReceiver: BroadcastReceiver? = null

    val wifiManager: WifiManager?
        get() = mWifiManager

    /**
     * The SSIDs the last Wi-Fi scan found, each once, in scan order.
     */
    val ssidEvents: MutableList<String> = CopyOnWriteArrayList()

    /**
     * The SSID of the Wi-Fi network the phone is on, as of the last rescanWifi.
     */
    val ssidLiveData = MutableLiveData<String>()

    /** The Wi-Fi manager of the running application. */
    fun ensureWifiManager(): WifiManager =
        (ApplicationHolder.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .also { mWifiManager = it }

    /**
     * Publishes the current network's SSID and starts a scan; its results fill ssidEvents.
     */
    fun rescanWifi() {
        val manager = ensureWifiManager()
        if (wifiScanReceiver == null) {
            wifiScanReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    runSafely(WifiScanResultTask(intent, this@DataManager))
                }
            }
            ApplicationHolder.application.applicationContext.registerReceiver(
                wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            )
        }
        manager.connectionInfo?.ssid?.let { ssidLiveData.postValue(it.removeSurrounding("\"")) }
        manager.startScan()
    }

    // endregion

    // region sharing

    /**
     * The guests this account shares with.
     */
    fun fetchSharingUsers(callback: HueService.ResponseCallback<List<ShareOwnerInfo>>) {
        HueService.getInstance().getSharingUsers(getCurrentUser(), callback)
    }

    /**
     * The hosts that share with this account.
     */
    fun fetchSharingInvites(callback: HueService.ResponseCallback<List<ShareOwnerInfo>>) {
        HueService.getInstance().getSharingInvites(getCurrentUser(), callback)
    }

    fun updateSharingUser(shareId: String, enableShare: Boolean, callback: HueService.ResponseCallback<ShareOwnerInfo>) {
        HueService.getInstance().updateSharingUser(getCurrentUser(), shareId, enableShare, callback)
    }

    /**
     * The groups the host shares with one guest; null when the server did not answer.
     */
    fun getSharingUsers(shareId: String): List<SharingGroupResponse>? {
        val groups = Ref.ObjectRef<List<SharingGroupResponse>?>()
        HueService.getInstance().getSharingGroups(getCurrentUser(), shareId, object : HueService.ResponseCallback<List<SharingGroupResponse>> {
            override fun onSuccess(data: List<SharingGroupResponse>?) {
                groups.element = data
            }

            override fun onError(type: ServiceErrorType, message: String?) {}
        })
        return groups.element
    }

    /**
     * The groups a host shares with this account, with their devices.
     */
    fun getSharingGroupInfoList(shareId: String): List<SharingGroupInfo> {
        val groups = Ref.ObjectRef<List<SharingGroupInfo>>()
        groups.element = ArrayList()
        HueService.getInstance().getSharingGroupInfos(getCurrentUser(), shareId, EffectListCallback(groups))
        return groups.element
    }

    /**
     * Ends a share (host or guest side); true when the server ended it.
     */
    fun isSharingUserBlocked(shareId: String): Boolean {
        val deleted = BooleanRef()
        HueService.getInstance().deleteSharingUser(getCurrentUser(), shareId, ResultFlagCallback(deleted))
        return deleted.element
    }

    fun shareGroups(groups: List<Group>, sharingUser: ShareOwnerInfo): Boolean {
        val shared = BooleanRef()
        val requests = groups.map { SharingGroupRequest(sharingUser.id, it.id) }
        HueService.getInstance().shareGroups(getCurrentUser(), requests, object : HueService.ResponseCallback<List<SharingGroupDetail>> {
            override fun onSuccess(data: List<SharingGroupDetail>?) {
                shared.element = true
            }

            override fun onError(type: ServiceErrorType, message: String?) {}
        })
        return shared.element
    }

    fun shareGroupWithUser(request: SharingGroupRequest) {
        HueService.getInstance().shareGroup(getCurrentUser(), request, null)
    }

    fun setSharingEnabled(sharingGroupId: String, on: Boolean) {
        runSafely(SetDeviceFlagAction(on, this, sharingGroupId))
    }

    fun setSharingColor(sharingGroupId: String, hsv: IntArray) {
        runSafely(SetColorsAction(hsv, this, sharingGroupId))
    }

    /**
     * values: colour temperature, brightness.
     */
    fun setSharingTemperature(sharingGroupId: String, values: List<Int>) {
        val body = ColorTemperatureBody()
        body.colorTemperatures = values
        HueService.getInstance().controlSharingGroup(getCurrentUser(), sharingGroupId, body, null)
    }

    // endregion

    // region settings and notifications

    /**
     * The first page of the account's notifications, newest first; empty when the server does not
     * answer.
     */
    fun getAllNotifications(): List<model.NotificationItem> {
        val result = Ref.ObjectRef<List<model.NotificationItem>>()
        result.element = ArrayList()
        HueService.getInstance().getNotifications(getCurrentUser(), 1, 20, ListResultCallback(result))
        return result.element
    }

    /**
     * The account's notification switches as list rows, and the config they belong to; a new
     * config (every switch on) when the account has none stored or the server does not answer.
     */
    fun loadNotificationConfigs(): Pair<List<config.NotificationConfigItem>, config.NotificationConfig> {
        val stored = Ref.ObjectRef<config.NotificationConfig?>()
        val rows = Ref.ObjectRef<List<config.NotificationConfigItem?>?>()
        HueService.getInstance().getNotificationConfig(getCurrentUser(), NotificationConfigCallback(stored, rows))
        val loaded = stored.element ?: config.NotificationConfig()
        return Pair(rows.element?.filterNotNull() ?: loaded.items, loaded)
    }

    fun saveNotificationConfig(notificationConfig: config.NotificationConfig) {
        HueService.getInstance().saveNotificationConfig(getCurrentUser(), notificationConfig, EmptyResultCallback())
    }

    /**
     * The groups with switches that can be linked (AC 1-, 2- and 3-button boxes, 3-button push-dim
     * boxes), each with those switches except [device], the other end of the link.
     */
    fun getGroupsForDevice(device: Device?): List<GroupWrapper> =
        getAllGroups().map { group ->
            GroupWrapper(group, AppDatabase.database.getResourceDao().getByType(group.id).filter { it.id != device?.id })
        }.filter { it.deviceList.isNotEmpty() }

    /**
     * Sends the device's new details (its address on a new Wi-Fi) to the server and stores them;
     * true when the server took them.
     */
    fun save(device: Device): Boolean {
        val saved = BooleanRef()
        val user = getCurrentUser() ?: return false
        HueService.getInstance().updateDevices(user, listOf(AddDeviceBody.fromDevice(device)),
            UpdateDevicesCallback(saved, mutableListOf(device)))
        return saved.element
    }

    // endregion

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
            device.locationID = hubId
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
                        it.deviceKey = device.deviceKey
                        it.typeNumber = device.typeNumber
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
            onStatusBody.onStatus = value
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
            hsvColorBody.hsvColor = colors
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
            effectBody.steps = steps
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
            val meshDevices = devices.filter { it.isDeviceBluetoothMesh() }
            val normalDevices = devices.filterNot { it.isDeviceBluetoothMesh() }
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
                                listener.onResult(t!!)
                            }
                        })
                    }
                }
            })
        }
    }

    /**
     * Used as a () -> Unit so it can be handed off as a plain task. ref is set to true only when
     * the service reports success. If clearExisting is true, stored data is wiped before the new
     * rows go in.
     */
    class UserInfoDownloadTask(private val user: User, private val ref: BooleanRef, private val clearExisting: Boolean): () -> Unit {

        override operator fun invoke() {
            downloadAllInfo()
        }

        /**
         * The result arrives through the callback, not as a return value, so ref can change after
         * this method returns.
         */
        fun downloadAllInfo() {
            HueService.getInstance().getAllInformation(user, object: HueService.ResponseCallback<AllInfo> {
                override fun onSuccess(data: AllInfo?) {
                    runSafely {
                        // The flag means "a success response arrived". It is set before the null
                        // check on data and before any insert, so it is true even when data is
                        // null or inserts stop early.
                        ref.element = true
                        data?.run {
                            // Clearing happens only after a successful response with non-null
                            // data. Without clearExisting, the rows below are added to what is
                            // already stored.
                            if (clearExisting) {
                                AppDatabase.clearAllTables()
                            }

                            runSafely {
                                if (deviceGroupTypes != null) {
                                    AppDatabase.database.getLightDao().insertAll(deviceGroupTypes)

                                    // Child rows of each type are stored after the parent list. A
                                    // type with a null or empty deviceTypes list adds nothing.
                                    for (type in deviceGroupTypes) {
                                        if (!type.deviceTypes.isNullOrEmpty()) {
                                            AppDatabase.database.getTouchlinkDao().insertAll(type.deviceTypes!!)
                                        }
                                    }
                                }
                            }
                            runSafely {
                                if (locations != null) {
                                    val locationDao = AppDatabase.database.getHistoryDao()
                                    locationDao.insertAll(locations)

                                    for (location in locations) {
                                        if (!location.groups.isNullOrEmpty()) {
                                            // Each location's groups get their own runSafely block
                                            // inside the section's block.
                                            runSafely { AppDatabase.database.getScheduleDao().insertAll(location.groups!!) }
                                        }
                                    }
                                }
                            }

                            runSafely {
                                if (devices != null) {
                                    val deviceDao = AppDatabase.database.getResourceDao()
                                    deviceDao.insertAll(devices)

                                    for (device in devices) {
                                        if (!device.dmxZones.isNullOrEmpty()) {
                                            val zoneDao = AppDatabase.database.getMappingDao()
                                            zoneDao.insertAll(device.dmxZones!!)
                                        }
                                    }
                                }
                            }
                            runSafely {
                                if (userSetting != null) {
                                    AppDatabase.database.getElementDao().insert(userSetting)
                                }
                            }
                            runSafely {
                                if (groupSettings != null) {
                                    AppDatabase.database.getCacheDao().insertAll(groupSettings)
                                }
                            }

                            // This insert sits directly in the outer block, not in its own
                            // runSafely block like its neighbours.
                            if (deviceSettings != null) {
                                AppDatabase.database.getRoomDao().insertAll(deviceSettings)
                            }

                            runSafely {
                                if (effects != null) {
                                    val effectDao = AppDatabase.database.getEffectDao()
                                    effectDao.insertAll(effects)

                                    for (effect in effects) {
                                        if (!effect.steps.isNullOrEmpty()) {
                                            AppDatabase.database.getSettingsDao().insertAll(effect.steps!!)
                                        }
                                    }
                                }
                            }

                            runSafely {
                                if (dmxEffects != null) {
                                    AppDatabase.database.getDeviceDao().insertAll(dmxEffects)
                                }
                            }

                            runSafely {
                                if (groupSchedules != null) {
                                    val scheduleDao = AppDatabase.database.getNetworkDao()
                                    scheduleDao.insertAll(groupSchedules)

                                    // Actions from schedules, scenes and automations all go
                                    // through getSceneDao.
                                    for (schedule in groupSchedules) {
                                        if (!schedule.listAction.isNullOrEmpty()) {
                                            AppDatabase.database.getSceneDao().insertAll(schedule.listAction!!)
                                        }
                                        if (!schedule.conditions.isNullOrEmpty()) {
                                            AppDatabase.database.getRuleDao().insertAll(schedule.conditions!!)
                                        }
                                    }
                                }
                            }

                            runSafely {
                                if (hubDevices != null) {
                                    AppDatabase.database.getBluetoothDao().insertAll(hubDevices)
                                }
                            }

                            runSafely {
                                if (scenes != null) {
                                    val sceneDao = AppDatabase.database.getConfigDao()
                                    sceneDao.insertAll(scenes)

                                    for (scene in scenes) {
                                        if (!scene.actions.isNullOrEmpty()) {
                                            AppDatabase.database.getSceneDao().insertAll(scene.actions!!)
                                        }
                                    }
                                }
                            }

                            runSafely {
                                if (automations != null) {
                                    val automationDao = AppDatabase.database.getSensorDao()
                                    automationDao.insertAll(automations)

                                    for (automation in automations) {
                                        if (!automation.actions.isNullOrEmpty()) {
                                            AppDatabase.database.getSceneDao().insertAll(automation.actions!!)
                                        }
                                        if (!automation.conditions.isNullOrEmpty()) {
                                            AppDatabase.database.getGroupDao().insertAll(automation.conditions!!)
                                        }

                                        if (!automation.scenes.isNullOrEmpty()) {
                                            for (scene in automation.scenes!!) {
                                                // Each run creates a mapping with a fresh id.
                                                // Without a clear, the same scene and automation
                                                // pair can end up with another row on each download.
                                                val mapping = SceneAutomationMapping()
                                                mapping.id = generateUuid()
                                                mapping.sceneID = scene.id
                                                mapping.automationID = automation.id
                                                AppDatabase.database.getSensorDataDao().insert(mapping)
                                            }
                                        }
                                    }
                                }
                            }


                            runSafely {
                                if (phoneDeviceMeshInfoList != null) {
                                    AppDatabase.database.getMeshDao().insertAll(phoneDeviceMeshInfoList)
                                }
                            }
                            runSafely {
                                if (firmwares != null) {
                                    AppDatabase.database.getUserDao().insertAll(firmwares)
                                }
                            }
                            runSafely {
                                if (reversingSwitches != null) {
                                    AppDatabase.database.getRegistryDao().insertAll(reversingSwitches)
                                }
                            }
                        }
                    }
                }

                // On error ref is not touched, so it keeps whatever value the caller set.
                override fun onError(code: ServiceErrorType, errorMessage: String?) {
                }
            })
        }
    }

    /**
     * ref takes the result of updateGroupLocation, and only after an upload whose response is
     * non-null.
     */
    class GroupImageUploadTask(private val uri: Uri, private val dataManager: DataManager, private val group: Group, private val ref: BooleanRef): () -> Unit {
        override operator fun invoke() {
            uploadGroupImage()
        }

        fun uploadGroupImage() {
            // The same UUID is passed as the multipart file name and as the upload's name
            // argument.
            val fileName = generateUuid()
            val context = ApplicationHolder.application.applicationContext
            val part = createMultipartFromUri(context, uri, fileName)

            // part!! throws if createMultipartFromUri returned null. Only the first part is sent.
            HueService.getInstance().uploadGroupImage(dataManager.getCurrentUser(), fileName, part!!.part(0),
                object: HueService.ResponseCallback<ImageUploadResponse> {
                    // An error leaves group.imageUri and ref unchanged.
                    override fun onError(error: ServiceErrorType?, errorMessage: String?) {
                    }

                    override fun onSuccess(response: ImageUploadResponse?) {
                        response?.run {
                            // The stored link uses fileKey from the response, not the local
                            // fileName.
                            group.imageUri = HueService.getBaseUrl() + "files/$fileKey"
                            ref.element = dataManager.updateGroupLocation(group)
                        }
                    }
                })
        }
    }

    /**
     * Sorts steps by tmpTime in ascending order. compareValues puts a null value before any
     * non-null one.
     */
    class EffectStepComparator: Comparator<EffectStep> {
        override fun compare(o1: EffectStep, o2: EffectStep): Int {
            return compareValues(o1.tmpTime, o2.tmpTime)
        }
    }
}
