package com.torronex.app.ui.mainscene.home

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import api.HueService
import app.attrs.ApplicationHolder
import app.automation.DeviceIdCommand
import app.common.JsonHelper
import app.ui.base2.BaseViewModel
import callback.LoginResultCallback
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage
import com.telink.ble.mesh.entity.BindingDevice
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.entity.ProvisioningDevice
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.parameter.BindingParameters
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.bean.NodeInfo
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.api.ApiServer
import stub.hub.HubServer
import testing.awaitTrue
import testing.offMain
import testing.closeLan
import testing.openMainScene
import testing.pointLanAt
import testing.setAndroidId

/**
 * The stand-ins the home tests run against, and the account, locations, groups and devices they
 * start from: a signed-in account on the API stand-in, lights on the simulated mesh, a hub on the
 * LAN.
 */
class HomeRig {
    val dm: DataManager get() = DataManager.getInstance()
    lateinit var server: ApiServer
    var hub: HubServer? = null
    private var email = ""
    private var app: ActivityController<out Activity>? = null

    /** Starts the API stand-in and signs an account in (the app makes its mesh network and device connections). */
    fun start(email: String = "home@home.example"): HomeRig {
        this.email = email
        setAndroidId()
        server = ApiServer.start(0)
        System.setProperty(HueService.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        offMain {
            val user = User().apply { this.email = email; password = "secret1"; firstName = "An" }
            dm.registerEmailAccount(user, Ignore())
            dm.verifyEmailCode(email, server.lastCodeFor(email), Ignore())
            dm.loginWithEmail(email, "secret1", object : LoginResultCallback {
                override fun onSuccess(user: User) {}
                override fun onError(code: ServiceErrorType) {}
            })
        }
        assertTrue(dm.getCurrentUser() != null)
        return this
    }

    private val viewModels = ViewModelStore()

    /**
     * A view model as a screen gets it (from a store, which clears it when the test ends, so its
     * coroutines do not run on into the next test).
     */
    inline fun <reified T : ViewModel> model(): T = model(T::class.java)

    fun <T : ViewModel> model(type: Class<T>): T =
        ViewModelProvider(viewModels, ViewModelProvider.NewInstanceFactory()).get("vm-${System.nanoTime()}", type)

    /** The app from the launcher, signed in, on Home. */
    fun openApp(): FragmentActivity {
        app = openMainScene(email)
        return app!!.get() as FragmentActivity
    }

    fun stop() {
        // the app's screens go with it, so their observers do not answer later tests' events
        app?.run { pause().stop().destroy() }
        viewModels.clear()
        closeLan(hub)
        SimulatedMesh.clear()
        MeshService.getInstance().clear()
        ApplicationHolder.application.meshInfo = null
        dm.setCurrentUser(null)
        offMain { AppDatabase.closeDatabase() }
        System.clearProperty(HueService.BASE_URL_PROPERTY)
        server.stop()
    }

    /** A location on the account and stored here. */
    fun location(name: String, isDefault: Boolean = false): Location {
        val location = Location().apply { id = "loc-$name"; this.name = name; this.isDefault = isDefault }
        offMain { dm.saveLocation(location, {}, {}) }
        return location
    }

    /** A group of the location on the account and stored here. */
    fun group(location: Location, name: String, meshAddress: Int = 0): Group {
        val group = Group().apply { id = "grp-$name"; this.name = name; locationID = location.id; this.meshAddress = meshAddress; isDefault = false }
        offMain { dm.createGroup(group, {}, {}) }
        return group
    }

    /**
     * A device of the group on the account and stored here, with the connection the app makes for
     * it once the account took it.
     */
    fun device(group: Group, id: String, type: Long, meshAddress: Int = 0, physicId: Long = id.hashCode().toLong() and 0xFFFFFFL): Device {
        val device = Device().apply {
            this.id = id; name = id; groupID = group.id; typeNumber = type; deviceTypeID = "type-$type"
            this.meshAddress = meshAddress; physicID = physicId
        }
        offMain { dm.addDevice(device, group.locationID, {}, {}) }
        assertTrue(awaitTrue { dm.getDeviceController()!!.devices!!.containsKey(id) })
        return offMain { dm.getDeviceById(device.id) }
    }

    /**
     * A light that joins the mesh as the add-device screens join one (provisioned and bound), at
     * the next unicast address; returns its node info for Device.meshConfiguration.
     */
    fun meshLight(mac: String, groupAddress: Int = 0, elements: Int = 2): NodeInfo {
        val app = ApplicationHolder.application
        val node = SimulatedMesh.addUnprovisionedNode(mac, elements)
        val address = (SimulatedMesh.nodes().filter { it.isProvisioned }.maxOfOrNull { it.unicastAddress + it.elementCount - 1 } ?: 1) + 1
        MeshService.getInstance().startProvisioning(ProvisioningParameters(ProvisioningDevice(null, node.uuid, address)))
        SimulatedMesh.awaitIdle(3000)
        var composition: CompositionData? = null
        val bound = EventListener<String> { composition = (it as BindingEvent).bindingDevice.compositionData }
        app.addEventListener(BindingEvent.EVENT_TYPE_BIND_SUCCESS, bound)
        MeshService.getInstance().startBinding(BindingParameters(BindingDevice(address, node.uuid, app.meshInfo!!.defaultAppKeyIndex)))
        SimulatedMesh.awaitIdle(3000)
        app.removeEventListener(bound)
        val info = NodeInfo().apply { meshAddress = address; compositionData = composition }
        // the add-device screens keep the new node in the network's node list
        app.meshInfo!!.nodes.add(info)
        if (groupAddress != 0) {
            val probe = Device().apply { meshAddress = address; meshConfiguration = JsonHelper.gson.toJson(info) }
            MeshSigModel.getDefaultSubList().forEach { model ->
                val element = probe.getTargetEleAdr(model.modelId)
                if (element != -1) {
                    MeshService.getInstance().sendMeshMessage(
                        ModelSubscriptionSetMessage.getSimple(address, 0, element, groupAddress, model.modelId, true))
                }
            }
            SimulatedMesh.awaitIdle(3000)
        }
        return info
    }

    /** A device of the group on a light of the simulated mesh (white: 2 elements; colour: 4). */
    fun meshDevice(group: Group, id: String, mac: String, elements: Int = 2): Device {
        val info = meshLight(mac, group.meshAddress, elements)
        val device = device(group, id, LIGHT, meshAddress = info.meshAddress)
        device.meshConfiguration = JsonHelper.gson.toJson(info)
        offMain {
            AppDatabase.database.getResourceDao().update(device)
            dm.getDeviceController()!!.addDevice(device)
        }
        return device
    }

    /**
     * What MainActivityViewModel.autoCheckStatusDeviceMesh sends once the mesh is connected: every
     * light answers with its state, which marks it online.
     */
    fun askLightsForState() {
        MeshService.getInstance().sendMeshMessage(
            OnOffGetMessage.getSimple(0xFFFF, ApplicationHolder.application.meshInfo!!.defaultAppKeyIndex, 1))
        SimulatedMesh.awaitIdle(3000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the hub stand-in on the LAN: the app reaches it at 127.0.0.1. */
    fun startHub(): HubServer {
        val hub = HubServer.start(0, 0, 0)
        this.hub = hub
        pointLanAt(hub)
        return hub
    }

    /** A device of the group that is the hub stand-in, linked over the LAN. */
    fun hubDevice(group: Group, id: String, type: Long): Device {
        val hub = hub ?: startHub()
        hub.setIdentity(hub.physicId(), type.toInt())
        val device = device(group, id, type, physicId = hub.physicId())
        val controller = dm.getDeviceController()!!
        // what discovery does when the hub answers on the LAN
        val linked = controller.devices!![device.id]!!.device.apply { ipAddress = "127.0.0.1" }
        controller.addDevice(linked)
        val link = controller.devices!![device.id]!!.bleLink!!
        // on a loaded machine the hub's answer to the link's first message can be lost; the link
        // then sends that message again, as it does on each reconnect
        assertTrue((1..3).any { attempt ->
            if (attempt > 1) offMain { link.connection?.send(DeviceIdCommand(dm.getLocalAddress())) }
            awaitTrue(8000) { link.connected }
        })
        return linked
    }

    /** A mesh device of the group whose light is not on the air: it never answers. */
    fun absentMeshDevice(group: Group, id: String, meshAddress: Int): Device {
        val device = device(group, id, LIGHT, meshAddress = meshAddress)
        offMain { dm.getDeviceController()!!.addDevice(device) }
        return device
    }

    private class Ignore<T> : HueService.ResponseCallback<T> {
        override fun onSuccess(data: T?) {}
        override fun onError(type: ServiceErrorType, message: String?) {}
    }

    companion object {
        const val LIGHT = 10009L        // a mesh light (white, dimmable)
        const val BOX = 50L             // a CCT box on the LAN
        const val HUB_DIM = 11003L      // an RS485 hub with dim-only DMX zones
        const val HUB_RGB = 10023L      // an RS485 hub with colour DMX zones
        const val RELAY_4 = 10025L      // an RS485 4-relay box behind a hub
        const val SWITCH_2 = 45L        // an AC 2-button box switch
        const val WALL_SWITCH = 10000L  // a 1-button wall switch
    }
}

/** The events a view model sends, as its screen would receive them. */
fun BaseViewModel.events(): List<Any> {
    val events = java.util.Collections.synchronizedList(ArrayList<Any>())
    viewModelScope.launch { eventFlow.collect { events.add(it) } }
    return events
}
