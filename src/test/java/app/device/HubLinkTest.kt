/*
 * The tests run the DataManager singleton's device controller against a HubServer on loopback.
 * setUp starts the hub, points the LAN layer at it, sets a user whose app key the hub must
 * receive, and stores a hub device and its type in Room. tearDown closes the LAN side and the
 * database. One test links the device at a known address and sends a command, and the others rely
 * on discovery to find the hub or to move a stale link to it.
 */
package app.device

import app.automation.OnOffCommand
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import mesh.command.MeshResponseParser
import mesh.source.ModeSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.hub.HubServer
import testing.awaitTrue
import testing.offMain
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import testing.closeLan
import testing.pointLanAt

/** The device link over the LAN, against the stand-in hub on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class HubLinkTest {
    private lateinit var hub: HubServer
    private lateinit var device: Device
    private val dataManager get() = DataManager.getInstance()

    @Before
    fun setUp() {
        hub = HubServer.start(0, 0, 0)
        // This happens before the controller exists, so every LAN use in the test goes to this
        // hub.
        pointLanAt(hub)
        // This app key is the one later asserted as the hub's lastAppKey.
        dataManager.setCurrentUser(User().apply { id = "user-1"; appKey = 0x1122334455667788L })
        // Room calls run off the main thread; the device below refers to this type through
        // "type-hub".
        offMain { AppDatabase.database.getTouchlinkDao().insertAll(listOf(DeviceType().apply { id = "type-hub"; typeNumber = 10023 })) }
        device = Device().apply {
            id = "hub-1"
            name = "Hub"
            // The physicID comes from the running hub, so the stored device and the hub that
            // answers describe the same unit.
            physicID = hub.physicId()
            deviceTypeID = "type-hub"
            typeNumber = 10023
        }
        offMain { AppDatabase.database.getResourceDao().insert(device) }
    }

    @After
    fun tearDown() {
        closeLan(hub)
        offMain { AppDatabase.closeDatabase() }
    }

    @Test
    fun commandReachesTheHubOverTheLanAndItsReplySetsTheDeviceState() {
        val controller = dataManager.getDeviceController()!!
        offMain { controller.loadDevices() }
        // With the address set before addDevice, the controller links straight to the hub and
        // skips discovery.
        device.ipAddress = "127.0.0.1"
        controller.addDevice(device)
        assertTrue(awaitTrue { controller.devices!![device.id]!!.bleLink!!.connected })

        val replies = LinkedBlockingQueue<MeshResponseParser>()
        // Only non-null replies are queued, and poll waits at most 5 s for the first one.
        dataManager.sendCommand(device, OnOffCommand(dataManager.getAppKey(), true)) { reply, _ -> reply?.let(replies::add) }

        assertTrue(replies.poll(5, TimeUnit.SECONDS) is ModeSource)
        assertTrue(hub.light().isOn)
        assertEquals(0x1122334455667788L, hub.lastAppKey())
        // The device's on state follows the reply asynchronously, so it is polled rather than read
        // at once.
        assertTrue(awaitTrue { device.isOnStatus })
    }

    @Test
    fun discoveryFindsTheHubAndLinksToIt() {
        val controller = dataManager.getDeviceController()!!
        offMain { controller.loadDevices() }
        controller.startDiscovery()

        // The link is taken before discovery ends; discovery updates this same object's address
        // and connection.
        val link = controller.devices!![device.id]!!
        // a round listens 10 s after the last answer; one that starts while the last test's round
        // is still closing its port waits 15 s for the next
        assertTrue(awaitTrue(60_000) { link.device.ipAddress == "127.0.0.1" && link.bleLink!!.connected })
    }

    @Test
    fun discoveryRelinksADeviceWhoseAddressChangedAndDropsTheOldLink() {
        val controller = dataManager.getDeviceController()!!
        offMain { controller.loadDevices() }
        // added at the address it had then; nothing answers there now
        controller.addDevice(device.apply { ipAddress = "127.0.0.2" })
        // The connection to the old address runs on a thread named after it, so counting those
        // threads shows whether the link is alive: 1 after addDevice, 0 once discovery has
        // relinked to 127.0.0.1.
        fun oldLinks() = Thread.getAllStackTraces().keys.count { it.name.startsWith("LocalConnection 127.0.0.2:") }
        assertEquals(1, oldLinks())
        controller.startDiscovery()

        val link = controller.devices!![device.id]!!
        assertTrue(awaitTrue(60_000) { link.device.ipAddress == "127.0.0.1" && link.bleLink!!.connected })
        assertTrue(awaitTrue { oldLinks() == 0 })
    }
}
