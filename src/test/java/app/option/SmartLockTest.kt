package app.option

import com.torronex.bean.SmartLockData
import control.ControlRig
import control.awaitTrue
import control.nextEvent
import drameria.DrameRiaViewModel
import drameria.UnlockState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** F12–F14: the smart lock's temporary password and the unlock on request, against the stand-in lock. */
@RunWith(RobolectricTestRunner::class)
class SmartLockTest {
    private val rig = ControlRig()

    @Before
    fun setUp() {
        rig.start()
        rig.linkedDevice("lock", 54)
    }

    @After
    fun tearDown() = rig.stop()

    private fun loaded(): SetPasswordSmartLockViewModel = SetPasswordSmartLockViewModel().apply {
        init("lock")
        assertTrue(awaitTrue { deviceLiveData.value != null })
    }

    @Test
    fun temporaryPasswordGoesToTheLockAndIsKeptWithItsExpiryInSeconds() {
        val viewModel = loaded()
        val expiry = Date(System.currentTimeMillis() + 3_600_000)

        viewModel.setTemporaryPassword("123456", expiry)

        assertEquals(Option.None, viewModel.nextEvent())
        assertTrue(awaitTrue { rig.hub.receivedCommands().contains("SYNC_LOCK_DOOR_STATES") })
        val kept = rig.storedState<SmartLockData>("lock")!!.temporaryPassword!!
        assertEquals("123456", kept.password)
        assertEquals(expiry.time / 1000, kept.passwordExpire)
    }

    @Test
    fun deletingThePasswordClearsItOnTheLockAndHere() {
        val viewModel = loaded()
        viewModel.setTemporaryPassword("123456", Date(System.currentTimeMillis() + 3_600_000))
        assertEquals(Option.None, viewModel.nextEvent())

        viewModel.deletePassword()

        assertEquals(Option.Some, viewModel.nextEvent())
        assertTrue(awaitTrue { rig.hub.receivedCommands().contains("CLEAR_LOCK_DOOR_STATES") })
        assertNull(rig.storedState<SmartLockData>("lock")!!.temporaryPassword)
    }

    @Test
    fun unlockOnRequestOpensTheLockAndClearsTheRequest() {
        val lock = rig.stored("lock")
        val viewModel = DrameRiaViewModel()

        viewModel.unlock(lock)

        assertEquals(UnlockState.Unlocked, viewModel.nextEvent())
        assertTrue(rig.hub.isLockUnlocked)
        assertEquals(0, rig.storedState<SmartLockData>("lock")!!.status!!.unlock)
    }
}
