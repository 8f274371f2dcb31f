/*
 * Fills Robolectric's SQLite through the raw DAOs and checks what DataManager reads back:
 * locations, groups and device order, stored device state, scenes and automations with their hub
 * devices, schedules and effects, the user and mesh, and lookups of ids that are not stored. The
 * DAO names do not match the rows they hold, so the inserts below note what each one stores.
 * Device rows find their type because deviceTypeID is t followed by the type number, as both the
 * type and device helpers set it. Each test runs its database work through io, and the database is
 * closed after every test.
 */
package com.torronex.bean.dao

import com.torronex.bean.Action
import com.torronex.bean.Automation
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Condition
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import com.torronex.bean.Effect
import com.torronex.bean.EffectStep
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.bean.NodeInfo
import com.torronex.bean.Scene
import com.torronex.bean.SceneAutomationMapping
import com.torronex.bean.Schedule
import com.torronex.bean.SubMeshMapping
import com.torronex.bean.User
import com.torronex.bean.bluetooth.MeshAppKey
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.bluetooth.MeshNetKey
import app.common.JsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitTrue

/**
 * The data layer on Robolectric's SQLite: rows stored through the DAOs the way the cloud download
 * stores them, read back through DataManager as the view models read them.
 */
@RunWith(RobolectricTestRunner::class)
class DataManagerTest {
    /**
     * One DataManager singleton serves all tests; only the database behind it is closed after each
     * test.
     */
    private val dm = DataManager.getInstance()
    /**
     * A getter, so after closeDatabase the next access reaches whatever database AppDatabase holds
     * at that point.
     */
    private val db get() = AppDatabase.database

    // Room refuses the main thread, which is the test thread under Robolectric.
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private companion object {
        const val KEY = "00112233445566778899AABBCCDDEEFF"
    }

    @After
    fun closeDatabase() = io { AppDatabase.closeDatabase() }

    /**
     * The id t<number> matches the deviceTypeID that device() sets, which lets DataManager find
     * each device's type.
     */
    private fun type(number: Long) = DeviceType().apply { id = "t$number"; typeNumber = number }

    /**
     * mesh defaults to 0, and the name is set to the id.
     */
    private fun device(id: String, group: String, type: Long, mesh: Int = 0) = Device().apply {
        this.id = id; name = id; groupID = group; typeNumber = type; deviceTypeID = "t$type"; meshAddress = mesh
    }

    @Test
    fun locationWithGroupsAndDevicesIsReadBack() = io {
        // The Touchlink DAO holds device types, History holds locations, Schedule holds groups and
        // Resource holds devices.
        db.getTouchlinkDao().insertAll(listOf(type(10000), type(10009)))
        db.getHistoryDao().insert(Location().apply { id = "home"; name = "Home" })
        db.getScheduleDao().insertAll(listOf(
            Group().apply { id = "kitchen"; name = "Kitchen"; locationID = "home" },
            Group().apply { id = "hall"; name = "Hall"; locationID = "home" }))
        db.getResourceDao().insertAll(listOf(
            device("switch", "kitchen", 10000), device("lamp", "kitchen", 10009, mesh = 5), device("spot", "hall", 10009)))

        assertEquals(listOf("Home"), dm.allLocations.map { it.name })
        assertEquals(setOf("kitchen", "hall"), dm.getGroupsInLocation("home").map { it.id }.toSet())
        // lights before wall switches
        assertEquals(listOf("lamp", "switch"), dm.getDevicesInGroup("kitchen").map { it.id })
        // getLocationAndGroup follows the lamp's groupID to Kitchen, then that group's locationID
        // to Home.
        val (location, group) = dm.getLocationAndGroup(dm.getDeviceById("lamp"))
        assertEquals("Home", location.name)
        assertEquals("Kitchen", group.name)
        // getDeviceByIndex matches on meshAddress, so 5 finds the lamp.
        assertEquals("lamp", dm.getDeviceByIndex(5)?.id)
        // Counts devices across both groups of the location: switch and lamp in the kitchen, spot
        // in the hall.
        assertEquals(3, dm.getDevicesByLocation(location).size)
        dm.deleteGroupsInLocation(location)
        assertTrue(dm.getGroupsInLocation("home").isEmpty())
    }

    @Test
    fun devicesOfAKindAreListedInTheOrderTheCloudCreatedThem() = io {
        db.getTouchlinkDao().insertAll(listOf(type(10009)))
        // the cloud's times carry six fraction digits
        db.getResourceDao().insertAll(listOf(
            device("later", "kitchen", 10009).apply { created = "2024-05-01T10:05:00.000000Z" },
            device("earlier", "kitchen", 10009).apply { created = "2024-05-01T10:00:00.900000Z" }))

        // Both rows share type and group, so only created decides the order: earlier is inserted
        // second yet listed first, because 10:00:00.9 comes before 10:05:00.
        assertEquals(listOf("earlier", "later"), dm.getDevicesInGroup("kitchen").map { it.id })
    }

    @Test
    fun changedDeviceStateIsStored() = io {
        db.getTouchlinkDao().insertAll(listOf(type(10009)))
        db.getResourceDao().insertAll(listOf(device("lamp", "kitchen", 10009)))
        val lamp = dm.getDeviceById("lamp").apply {
            isOnStatus = true; h = 120; s = 50; kTemp = 40; brightness = 70; lightMode = 1; otherStates = "{}" }
        // removeDevice writes the changed fields back: the lamp is still found by its id
        // afterwards, with every value set above.
        dm.removeDevice(lamp)
        with(dm.getDeviceById("lamp")) {
            assertEquals(listOf(true, 120, 50, 40, 70, 1, "{}"), listOf(isOnStatus, h, s, kTemp, brightness, lightMode, otherStates))
        }
    }

    @Test
    fun stateSetOnTheMainThreadIsStored() {
        val lamp = io {
            db.getTouchlinkDao().insertAll(listOf(type(10009)))
            db.getResourceDao().insertAll(listOf(device("lamp", "kitchen", 10009)))
            dm.getDeviceById("lamp")
        }
        // as the group device list's switch and slider call it, on the main thread
        dm.setDeviceOnOff(lamp, true)
        dm.computeChangedBrightnessDevice(lamp, 90)
        // The write can land after the two calls above return, so the check polls until both the
        // on state and brightness 90 read back.
        assertTrue(awaitTrue { io { dm.getDeviceById("lamp") }.run { isOnStatus && brightness == 90 } })
    }

    @Test
    fun sceneAndAutomationAreReadBack() = io {
        // The Bluetooth DAO holds SubMeshMapping, Config holds scenes, Sensor holds automations,
        // Scene holds actions, Group holds automation conditions and SensorData holds the
        // scene-to-automation link.
        db.getTouchlinkDao().insertAll(listOf(type(50), type(10009), type(32001)))
        db.getResourceDao().insertAll(listOf(device("hub", "g", 50), device("lamp", "g", 10009), device("motion", "g", 32001)))
        // This mapping hangs the lamp under the hub; both asserts below that expect the hub depend
        // on it.
        db.getBluetoothDao().insertAll(listOf(SubMeshMapping().apply { id = "m"; deviceID = "lamp"; parentID = "hub" }))
        db.getConfigDao().insert(Scene().apply { id = "night"; name = "Night"; sceneNumber = 7 })
        db.getSensorDao().insert(Automation().apply { id = "rule"; name = "At dusk" })
        // a1 carries the scene id and a2 the automation id, so each list below returns only its
        // own action.
        db.getSceneDao().insertAll(listOf(
            Action().apply { id = "a1"; deviceID = "lamp"; sceneID = "night" },
            Action().apply { id = "a2"; deviceID = "lamp"; ruleID = "rule" }))
        db.getGroupDao().insertAll(listOf(AutomationCondition().apply {
            id = "c"; ruleID = "rule"; operators = "NumericInterval"; deviceID = "motion" }))
        db.getSensorDataDao().insert(SceneAutomationMapping().apply { id = "sa"; sceneID = "night"; automationID = "rule" })

        assertEquals(listOf(7), dm.getScenes().map { it.sceneNumber })
        assertEquals(listOf("a1"), dm.getActionsForScene("night").map { it.id })
        // the scene is kept on the hub its lamp hangs under
        assertEquals(listOf("hub"), dm.getDevicesForScene("night").map { it.id })
        assertEquals(listOf("At dusk"), dm.getAutomations().map { it.name })
        assertEquals(listOf("a2"), dm.getActionsForAutomation("rule").map { it.id })
        // Found through the SceneAutomationMapping row sa.
        assertEquals(listOf("Night"), dm.getScenesForAutomation("rule").map { it.name })
        // a NumericInterval condition is named after its device's type
        assertEquals(dm.getDeviceById("motion").deviceNameByDeviceType, dm.getAutomationConditions("rule")[0].deviceName)
        // the lamp's automation runs on the hub it hangs under
        assertEquals(listOf("hub"), dm.getAutomationDevices(dm.getAutomations()[0]).map { it.id })
    }

    @Test
    fun scheduleAndEffectAreReadBack() = io {
        // The Network DAO holds schedules, Scene holds their actions and Rule holds their
        // conditions, all tied to the schedule id wake.
        db.getNetworkDao().insert(Schedule().apply { id = "wake"; groupID = "g"; name = "Wake"; enable = true })
        db.getSceneDao().insertAll(listOf(Action().apply { id = "a"; scheduleID = "wake"; brightness = 80 }))
        db.getRuleDao().insertAll(listOf(Condition().apply { schedule_id = "wake"; value = "07:00" }))
        assertEquals("Wake", dm.getGroupSchedule("wake")?.name)
        assertEquals(80, dm.getActionsForSchedule("wake")[0].brightness)
        assertEquals("07:00", dm.getConditionsForSchedule("wake")[0].value)

        db.getEffectDao().insertAll(listOf(
            Effect().apply { id = "rainbow"; isDefault = true }, Effect().apply { id = "mine"; isDefault = false }))
        // isDefault splits the effects: getEffects returns the default one and getDmxEffects
        // returns the user's.
        assertEquals(listOf("rainbow"), dm.getEffects().map { it.id })
        assertEquals(listOf("mine"), dm.getDmxEffects().map { it.id })
        // the editor's steps at 0 (copy of the last), 5, 8 and 10 s are stored as 5, 3 and 2 s
        val editor = listOf(10, 0, 8, 5).mapIndexed { i, t -> EffectStep().apply { id = "s$i"; effectID = "mine"; tmpTime = t } }
        // sortEffectSteps orders the steps by tmpTime as 0, 5, 8 and 10, and each stored timestamp
        // is the gap to the step before: 5, 3 and 2, so four steps go in and three come back.
        db.getSettingsDao().insertAll(dm.sortEffectSteps(editor))
        assertEquals(listOf(5, 3, 2), dm.getEffectSteps("mine").map { it.timestamp })
    }

    @Test
    fun userAndMeshAreStoredAndLoaded() = io {
        // The Model DAO holds the user; both loadCurrentUser and getAppKey read this row.
        db.getModelDao().insert(User().apply { id = "u"; email = "a@b.c"; appKey = 42L })
        // A user row alone is not mesh data; hasMeshData becomes true after saveMeshInfo below.
        assertFalse(dm.hasMeshData())
        assertEquals("a@b.c", dm.loadCurrentUser()?.email)
        assertEquals(42L, dm.getAppKey())

        db.getResourceDao().insertAll(listOf(Device().apply {
            // The node comes from the device row's meshConfiguration JSON; loadMesh returns it in
            // nodes with address 3.
            id = "lamp"; meshAddress = 3; meshConfiguration = JsonHelper.gson.toJson(NodeInfo().apply { meshAddress = 3; deviceKey = KEY }) }))
        dm.saveMeshInfo(MeshInfo().apply {
            meshUUID = "mesh"; ivIndex = "00000001"
            // A single hex key is used as the net key, the app key and the node's device key.
            meshNetKeyList.add(MeshNetKey("net", 0, KEY)); appKeyList.add(MeshAppKey("app", 0, KEY, 0)) })
        assertTrue(dm.hasMeshData())
        val loaded = dm.loadMesh()!!
        assertEquals("mesh", loaded.meshUUID)
        assertEquals(listOf(3), loaded.nodes.map { it.meshAddress })
    }

    @Test
    fun lookupsOfWhatIsNotStored() = io {
        // Each of these finders returns null for an id or index that is not stored.
        assertNull(dm.getDeviceByIndex(99))
        assertNull(dm.getLocationByGroupId("none"))
        assertNull(dm.getZoneById("none"))
        assertNull(dm.findDeviceById("none"))
        assertNull(dm.loadMesh())
        // getDeviceById behaves differently: it throws NoSuchElementException for an unknown id,
        // so callers must know the id is stored.
        assertTrue(runCatching { dm.getDeviceById("none") }.exceptionOrNull() is NoSuchElementException)
    }
}
