/*
 * Runs app commands over a simulated Bluetooth mesh. setUp saves default mesh info, provisions and
 * binds a simulated node at address 2, then stores a Device carrying that node's composition data
 * and adds it to the device controller. Tests send commands through DataManager and wait for
 * SimulatedMesh to go idle before reading the node's state. Status comes back either from a mesh
 * get message or from events handed straight to the application's onEventHandle, and the tests
 * check the online flag and the stored on status. tearDown clears the controller's devices, the
 * simulated mesh, MeshService and the database, in that order.
 */
package com.torronex.app

import app.attrs.ApplicationHolder
import app.automation.LevelCommand
import app.automation.OnOffCommand
import app.common.JsonHelper
import app.common.ProvisionerDefaults
import com.telink.ble.mesh.core.message.NotificationMessage
import com.telink.ble.mesh.core.message.Opcodes
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage
import com.telink.ble.mesh.entity.BindingDevice
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.entity.ProvisioningDevice
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.telink.ble.mesh.foundation.parameter.BindingParameters
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters
import com.torronex.bean.Device
import com.torronex.bean.NodeInfo
import com.torronex.bean.User
import com.torronex.bean.bluetooth.UnitConvert
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitTrue
import testing.offMain

/**
 * The app's mesh path: commands from the app's command classes go through the device controller
 * and MeshService to a simulated light, and its status comes back through HueApplication.
 */
@RunWith(RobolectricTestRunner::class)
class MeshPathTest {
    private val dataManager get() = DataManager.getInstance()
    private val app get() = ApplicationHolder.application
    private lateinit var device: Device

    @Before
    fun setUp() {
        dataManager.setCurrentUser(User().apply { id = "user-1"; appKey = 0x1122334455667788L })
        // The mesh info is saved and loaded back first, because binding uses its default app key
        // index.
        val meshInfo = offMain {
            dataManager.saveMeshInfo(ProvisionerDefaults.createMeshInfo())
            dataManager.loadMesh()!!
        }

        // a light joins the mesh (what the add-device screens do)
        val node = SimulatedMesh.addUnprovisionedNode("02:00:00:00:00:01", 2)
        // Provisioning uses address 2, the address the node was created with and the one the
        // Device below uses.
        MeshService.getInstance().startProvisioning(ProvisioningParameters(ProvisioningDevice(null, node.uuid, 2)))
        // awaitIdle lets the simulated exchange finish before binding starts.
        SimulatedMesh.awaitIdle(3000)
        var composition: CompositionData? = null
        // The bind-success listener captures the composition data for the stored NodeInfo; it is
        // removed once binding is idle.
        val bound = EventListener<String> { composition = (it as BindingEvent).bindingDevice.compositionData }
        app.addEventListener(BindingEvent.EVENT_TYPE_BIND_SUCCESS, bound)
        MeshService.getInstance().startBinding(BindingParameters(BindingDevice(2, node.uuid, meshInfo.defaultAppKeyIndex)))
        SimulatedMesh.awaitIdle(3000)
        app.removeEventListener(bound)

        device = Device().apply {
            id = "light-1"
            name = "Light"
            meshAddress = 2
            // meshConfiguration is the NodeInfo as JSON; composition stays null if no bind-success
            // event arrived.
            meshConfiguration = JsonHelper.gson.toJson(NodeInfo().apply { meshAddress = 2; compositionData = composition })
        }
        // The device is stored before loadDevices so the controller finds it, and is then added.
        offMain {
            AppDatabase.database.getResourceDao().insert(device)
            dataManager.getDeviceController()!!.apply {
                loadDevices()
                addDevice(device)
            }
        }
    }

    @After
    fun tearDown() {
        // The controller's devices are cleared because DataManager is reached as a singleton
        // rather than built per test.
        dataManager.getDeviceController()?.devices?.clear()
        SimulatedMesh.clear()
        MeshService.getInstance().clear()
        offMain { AppDatabase.closeDatabase() }
    }

    /**
     * Reads the row back off the main thread; [0] throws if the device is gone.
     */
    private fun stored(): Device = offMain { AppDatabase.database.getResourceDao().getById(device.id)[0] }

    /** what MainActivityViewModel.autoCheckStatusDeviceMesh sends once the mesh is connected */
    private fun askEveryLightForItsState() {
        // 0xFFFF is the mesh all-nodes address, so a single get message reaches every light.
        MeshService.getInstance().sendMeshMessage(OnOffGetMessage.getSimple(0xFFFF, app.meshInfo!!.defaultAppKeyIndex, 1))
        SimulatedMesh.awaitIdle(3000)
    }

    @Test
    fun onOffAndLightnessReachTheLightAndItsStatusComesBack() {
        dataManager.sendCommand(device, OnOffCommand(dataManager.getAppKey(), true))
        dataManager.sendCommand(device, LevelCommand(dataManager.getAppKey(), 40))
        // Both commands must be handled before the node's state is read.
        assertTrue(SimulatedMesh.awaitIdle(3000))
        assertEquals(1, SimulatedMesh.node(2).onOff)
        // Level 40 arrives as the lightness that UnitConvert.lum2lightness gives for 40.
        assertEquals(UnitConvert.lum2lightness(40), SimulatedMesh.node(2).lightness)

        askEveryLightForItsState()
        // The reply updates the stored on flag asynchronously, hence the wait.
        assertTrue(awaitTrue { stored().isOnStatus })
        assertTrue(dataManager.isDeviceOnline(device.id))
    }

    @Test
    fun offlineReportMarksTheLightOfflineAndTheNextStatusOnlineAgain() {
        askEveryLightForItsState()
        assertTrue(awaitTrue { dataManager.isDeviceOnline(device.id) })

        // mesh events reach the app on the mesh's own thread
        offMain { app.onEventHandle(onOffStatus(0xFF)) }
        assertFalse(dataManager.isDeviceOnline(device.id))

        // A status value of 1 brings the light back online and stores it as on.
        offMain { app.onEventHandle(onOffStatus(1)) }
        assertTrue(dataManager.isDeviceOnline(device.id))
        assertTrue(stored().isOnStatus)
    }

    /**
     * Builds the event as MeshService delivers it: a one-byte G_ONOFF_STATUS message for the light
     * at address 2.
     */
    private fun onOffStatus(value: Int) = StatusNotificationEvent(
        MeshService.getInstance(), OnOffStatusMessage::class.java.name,
        NotificationMessage(2, 1, Opcodes.G_ONOFF_STATUS, byteArrayOf(value.toByte()))
    )
}
