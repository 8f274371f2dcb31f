/*
 * Stores an effect with three steps, links a device to the rig's hub and opens the light sheet's
 * view model for it. The Effect tab's listener is bound to that view model and loads its pages.
 * Sending the effect is checked on the hub, which must receive all three steps and the app's key.
 */
package com.torronex.app.ui.fenviren.effect

import app.fenviren.nav.NavViewModel
import com.torronex.bean.Effect
import com.torronex.bean.EffectStep
import com.torronex.bean.EffectWrapper
import com.torronex.bean.dao.AppDatabase
import control.ControlRig
import testing.awaitTrue
import testing.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The light sheet's Effect tab plays a stored effect on the light the sheet shows. */
@RunWith(RobolectricTestRunner::class)
class DeviceEffectTest {
    /**
     * A new rig for each test instance, started in setUp and stopped in tearDown.
     */
    private val rig = ControlRig()

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() = rig.stop()

    @Test
    fun tappedEffectPlaysOnTheSheetsLight() {
        // The database writes run off the main thread.
        offMain {
            AppDatabase.database.getEffectDao().insert(Effect().apply { id = "rainbow"; name = "Rainbow"; isDefault = true })
            // Three steps with order 0 to 2 and hue 60 times the order, giving hues 0, 60 and 120.
            AppDatabase.database.getSettingsDao().insertAll((0..2).map { order ->
                EffectStep().apply { effectID = "rainbow"; id = "rainbow-$order"; this.order = order; timestamp = 5; h = 60 * order; s = 255; brightness = 255 }
            })
        }
        rig.linkedDevice("strip", 51)
        val sheet = NavViewModel().apply { init("strip") }
        assertTrue(awaitTrue { sheet.selectedDevice.value != null })
        // The tab gets the sheet's view model, so that it plays on the sheet's light.
        val tab = DeviceEffectListener().apply { viewModel = sheet }
        assertTrue(awaitTrue { tab.pages.value != null })
        // Pages can hold more than EffectWrapper items, so they are filtered before the effect is
        // picked by name.
        val rainbow = tab.pages.value!!.filterIsInstance<EffectWrapper>().first { it.effect.name == "Rainbow" }

        tab.sendEffect(rainbow)

        // One step reaches the hub for each stored EffectStep.
        assertTrue(awaitTrue { rig.hub.effectSteps() == 3 })
        assertEquals(rig.dataManager.getAppKey(), rig.hub.lastAppKey())
    }
}
