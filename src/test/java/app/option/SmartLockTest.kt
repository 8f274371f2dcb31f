/*
 * Each test starts a ControlRig and links a lock device "lock" of type 54. The rig is stopped
 * afterwards. The password tests go through SetPasswordSmartLockViewModel and check the commands
 * the rig's hub receives and the SmartLockData kept for the lock. The unlock test stores a pending
 * unlock request and collects the DeviceTimestampEvent that HomeViewModel posts when it finds the
 * request. It then shows the countdown dialog with that event's values and swipes to unlock.
 */
package app.option

import com.torronex.bean.Device
import com.torronex.bean.SmartLockData
import control.ControlRig
import testing.awaitTrue
import control.nextEvent
import android.view.View
import app.common.JsonHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.device.event.DeviceEvent
import eventbus.EventBus2
import com.torronex.app.ui.mainscene.home.HomeViewModel
import com.torronex.bean.dao.AppDatabase
import com.torronex.lifi_home.R
import testing.offMain
import drameria.DrameRiaDialog
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The smart lock's temporary password, and the unlock on request (the home list finds it,
 * the countdown dialog MainActivity shows for it opens the lock), against the stand-in lock.
 */
@RunWith(RobolectricTestRunner::class)
class SmartLockTest {
    private val rig = ControlRig()
    private lateinit var lock: Device

    @Before
    fun setUp() {
        rig.start()
        // setUp starts no broker, so the lock is reached only through the linked hub.
        lock = rig.linkedDevice("lock", 54)
    }

    @After
    fun tearDown() = rig.stop()

    /**
     * The view model's actions are used only once deviceLiveData holds the lock.
     */
    private fun loaded(): SetPasswordSmartLockViewModel = SetPasswordSmartLockViewModel().apply {
        init("lock")
        assertTrue(awaitTrue { deviceLiveData.value != null })
    }

    @Test
    fun temporaryPasswordGoesToTheLockAndIsKeptWithItsExpiryInSeconds() {
        val viewModel = loaded()
        // The expiry is one hour ahead, 3,600,000 ms.
        val expiry = Date(System.currentTimeMillis() + 3_600_000)

        viewModel.setTemporaryPassword("123456", expiry)

        assertEquals(Option.None, viewModel.nextEvent())
        assertTrue(awaitTrue { rig.hub.receivedCommands().contains("SYNC_LOCK_DOOR_STATES") })
        val kept = rig.storedState<SmartLockData>("lock")!!.temporaryPassword!!
        assertEquals("123456", kept.password)
        // The expiry is kept in whole seconds, so 5,500 ms would be stored as 5, since the integer
        // division truncates.
        assertEquals(expiry.time / 1000, kept.passwordExpire)
    }

    @Test
    fun deletingThePasswordClearsItOnTheLockAndHere() {
        val viewModel = loaded()
        // A password is set first so that the delete has something to clear on the lock and in
        // storage.
        viewModel.setTemporaryPassword("123456", Date(System.currentTimeMillis() + 3_600_000))
        assertEquals(Option.None, viewModel.nextEvent())

        viewModel.deletePassword()

        assertEquals(Option.Some, viewModel.nextEvent())
        assertTrue(awaitTrue { rig.hub.receivedCommands().contains("CLEAR_LOCK_DOOR_STATES") })
        assertNull(rig.storedState<SmartLockData>("lock")!!.temporaryPassword)
    }

    @Test
    fun unlockRequestFoundAtStartOpensTheCountdownDialogWhoseSwipeOpensTheLock() {
        val request = SmartLockData().apply {
            // The request expires 60 s from now, given in seconds like the stored expiry.
            status = SmartLockData.SmartLockStatus().apply { unlock = 2; unlockExpire = System.currentTimeMillis() / 1000 + 60 }
        }
        // an unlock request, as the lock reports it (on the linked device and stored)
        lock.otherStates = JsonHelper.gson.toJson(request)
        // The request is written both to the linked device object and, off the main thread, to
        // Room.
        offMain { AppDatabase.database.getResourceDao().update(lock) }
        // A plain activity serves as the lifecycle owner for the EventBus2 observer.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = ArrayList<DeviceEvent.DeviceTimestampEvent>()
        // Only timestamp events are kept, so other device events cannot take index 0.
        EventBus2.observe(activity, Observer<DeviceEvent> { if (it is DeviceEvent.DeviceTimestampEvent) events.add(it) })

        // the home list's view model checks the lock's request when it starts
        HomeViewModel()
        assertTrue(awaitTrue { events.isNotEmpty() })
        assertEquals("lock", events[0].device.id)
        // The timestamp is the remaining window in seconds: at most 60, and at least 55 after the
        // time spent getting here.
        assertTrue(events[0].timestamp in 55..60)
        // what MainActivity does with the event
        val dialog = DrameRiaDialog().apply { device = events[0].device; timeoutSeconds = events[0].timestamp }
        dialog.show(activity.supportFragmentManager, "DrameRiaDialog")
        assertTrue(awaitTrue { dialog.view != null })

        // A click on the swipe button is enough to open the lock.
        dialog.requireView().findViewById<View>(R.id.swipeButtonUnLock).performClick()

        assertTrue(awaitTrue { rig.hub.isLockUnlocked })
        // After the unlock, the lock's stored status must return to unlock 0.
        assertTrue(awaitTrue { rig.storedState<SmartLockData>("lock")!!.status!!.unlock == 0 })
    }
}
