package app.meltetra

import app.effect2.EffectStripViewModel
import app.effect2.LightEffect
import color.HsvColor
import com.torronex.app.ui.groupscene.effect.DeleteResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.Rig

/**
 * The DMX ("sense") effects of a hub strip (job J6): the strip's effect tab view model and the add
 * sheet's, playing on the stand-in hub and stored on the stand-in cloud API and Room.
 */
@RunWith(RobolectricTestRunner::class)
class MelteTraJobsTest {
    private lateinit var rig: Rig

    @Before
    fun setUp() {
        rig = Rig()
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun stripEffectIsPreviewedSavedListedEditedAndDeleted() {
        rig.signIn()
        val strip = rig.linkHub("strip-1", "g1", 52)
        val tab = EffectStripViewModel()
        val tabEvents = rig.events(tab)
        tab.setDevice(strip)
        rig.await { tab.effects.value != null }
        assertTrue(tab.effects.value!!.isEmpty())

        // the add sheet plays each change on the strip
        val sheet = AddMelteTraViewModel().apply { listener = tab }
        val events = rig.events(sheet)
        val red = HsvColor(0f, 1f, 0.8f)
        sheet.sendMessage(red, 4, LightEffect.SPARKLE)
        rig.await { "set_sense" in rig.hub!!.receivedCommands() }

        sheet.addOrUpdate("Party", red, LightEffect.RAINBOW, 3)
        rig.await { events.isNotEmpty() }
        assertEquals(EffectResult.Added, events[0])
        tab.loadEffects()
        rig.await { tab.effects.value!!.isNotEmpty() }
        with(tab.effects.value!!.single()) {
            assertEquals(listOf("Party", "rainbow", 3, 0, 255, 80), listOf(name, mode, speed, h, s, brightness))
        }

        // a row's edit opens the sheet with that effect
        val edit = AddMelteTraViewModel().apply { listener = tab }
        val editEvents = rig.events(edit)
        edit.selectEffect(tab.effects.value!!.single())
        rig.await { edit.effectLiveData.value != null }
        edit.addOrUpdate("Calm", red, LightEffect.RUNNING_LIGHTS, 8)
        rig.await { editEvents.isNotEmpty() }
        assertEquals(EffectResult.Updated, editEvents[0])
        tab.loadEffects()
        rig.await { tab.effects.value!!.single().name == "Calm" }
        assertEquals("running_lights", tab.effects.value!!.single().mode)

        tab.deleteEffect(tab.effects.value!!.single())
        rig.await { tabEvents.isNotEmpty() && tab.effects.value!!.isEmpty() }
        assertEquals(DeleteResult.DeleteSuccess, tabEvents[0])
    }

    @Test
    fun refusedStripEffectIsReported() {
        // nobody signed in: the server refuses both
        val sheet = AddMelteTraViewModel()
        val events = rig.events(sheet)
        sheet.addOrUpdate("Party", HsvColor(), LightEffect.RAINBOW, 3)
        rig.await { events.isNotEmpty() }
        assertEquals(EffectResult.Failed, events[0])

        val edit = AddMelteTraViewModel()
        val editEvents = rig.events(edit)
        edit.selectEffect(com.torronex.bean.MelteTra().apply { id = "gone"; name = "Old" })
        rig.await { edit.effectLiveData.value != null }
        edit.addOrUpdate("Party", HsvColor(), LightEffect.RAINBOW, 3)
        rig.await { editEvents.isNotEmpty() }
        assertEquals(EffectResult.Rejected, editEvents[0])
    }
}
