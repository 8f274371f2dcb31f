package app.mqtt

import app.attrs.ApplicationHolder
import app.automation.OnOffBleMeshCommand
import com.torronex.app.MainActivityViewModel
import com.torronex.bean.Device
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.mqtt.StandInBroker
import testing.awaitTrue
import testing.startBroker
import testing.offMain
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** A command to a device that is not on the LAN goes over MQTT, through the stand-in broker. */
@RunWith(RobolectricTestRunner::class)
class MqttLinkTest {
    private lateinit var broker: StandInBroker
    private val dataManager get() = DataManager.getInstance()

    @Before
    fun setUp() {
        // with the client pair where MainActivityViewModel.copyConfigAssets puts it at start
        broker = startBroker()
        dataManager.setCurrentUser(User().apply { id = "user-1"; appKey = 0x1122334455667788L })
    }

    @After
    fun tearDown() {
        // DataManager is a singleton, so devices added here would otherwise still be in the
        // controller in later tests.
        dataManager.getDeviceController()?.devices?.clear()
        broker.stop()
        // The port the broker's start put into this property is removed, so a later client does
        // not connect to a stopped broker.
        System.clearProperty(MqttManager.PORT)
        offMain { AppDatabase.closeDatabase() }
    }

    @Test
    fun commandIsPublishedToTheDevicesTopic() {
        val device = Device().apply { id = "box-1"; physicID = 0x0A1B2C3D4E5FL; typeNumber = 50 }
        // The topic ends in the physicID as 12 lowercase hex digits: 0x0A1B2C3D4E5F becomes
        // "0a1b2c3d4e5f".
        val topic = "location/home/0a1b2c3d4e5f"
        val received = CopyOnWriteArrayList<String>()
        // The subscriber connects before the command is sent, so the publish cannot be missed.
        MqttManager().apply {
            connect()
            subscribe(topic) { _, text -> text?.let(received::add) }
        }
        val controller = dataManager.getDeviceController()!!
        offMain { controller.loadDevices() }
        // The device has no ipAddress, so the controller cannot reach it on the LAN.
        controller.addDevice(device)

        val command = OnOffBleMeshCommand().apply {
            bleMeshInfo = OnOffBleMeshCommand.BleMeshOnOffInfo().apply { bleMeshAddr = 2; state = 1 }
        }
        dataManager.sendCommand(device, command)

        // The payload must match the command's bytes read as a String, and up to 10 s is allowed.
        assertTrue(awaitTrue(10_000) { received.contains(String(command.toBytes())) })
    }

    @Test
    fun theStartKeepsTheClientKeyPairInTheAppsOwnFiles() {
        val context = ApplicationHolder.application.applicationContext
        val pair = listOf("setting.dat", "lang.dat")
        // Deleting the files first means their presence afterwards can only come from init.
        pair.forEach { File(context.filesDir, it).delete() }
        MainActivityViewModel().init()
        assertTrue(awaitTrue { pair.all { File(context.filesDir, it).exists() } })
        // Neither file may be created in the external files directory.
        assertTrue(pair.none { File(context.getExternalFilesDir(null), it).exists() })
    }
}
