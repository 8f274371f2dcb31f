/*
 * A fresh Rig per test supplies sign-in, a linked hub strip, event capture and polling, and is
 * closed afterwards. Effects are created and edited through AddMelteTraViewModel, which reports
 * through its listener, and are listed and deleted through EffectStripViewModel or
 * EffectStripFragment. Event lists are captured before any action, so the first result lands at
 * index 0. Some tests reach the screen through the fragments, including the row preview animation
 * and a rotation. The last test runs without signing in to get the refusal results.
 */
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
import org.robolectric.Shadows.shadowOf
import schedule.Host
import schedule.Rig
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.effect2.EffectStripFragment
import app.effect2.EffectAdapter
import app.effect.ColorCycleEffect
import app.dialog.ConfirmBottomSheet
import android.graphics.drawable.ColorDrawable
import app.fenviren.nav.NavViewModel
import com.torronex.bean.Device
import com.torronex.lifi_home.R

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
        // The strip is linked under group "g1" with type 52.
        val strip = rig.linkHub("strip-1", "g1", 52)
        val tab = EffectStripViewModel()
        // Captured before any action, so the delete result is the tab's first event.
        val tabEvents = rig.events(tab)
        tab.setDevice(strip)
        rig.await { tab.effects.value != null }
        assertTrue(tab.effects.value!!.isEmpty())

        // the add sheet plays each change on the strip
        val sheet = AddMelteTraViewModel().apply { listener = tab }
        val events = rig.events(sheet)
        // Hue 0, saturation 1 and value 0.8 are later stored as h 0, s 255 and brightness 80.
        val red = HsvColor(0f, 1f, 0.8f)
        // A preview only sends "set_sense" to the hub; nothing is stored until addOrUpdate runs.
        sheet.sendMessage(red, 4, LightEffect.SPARKLE)
        rig.await { "set_sense" in rig.hub!!.receivedCommands() }

        // The RAINBOW enum is stored as the mode string "rainbow", with the speed of 3 kept as
        // given.
        sheet.addOrUpdate("Party", red, LightEffect.RAINBOW, 3)
        rig.await { events.isNotEmpty() }
        assertEquals(EffectResult.Added, events[0])
        // The list is read only after an explicit reload following the sheet's save.
        tab.loadEffects()
        rig.await { tab.effects.value!!.isNotEmpty() }
        with(tab.effects.value!!.single()) {
            assertEquals(listOf("Party", "rainbow", 3, 0, 255, 80), listOf(name, mode, speed, h, s, brightness))
        }

        // a row's edit opens the sheet with that effect
        val edit = AddMelteTraViewModel().apply { listener = tab }
        val editEvents = rig.events(edit)
        // Waiting for effectLiveData before saving makes the save update the selected effect,
        // which is reported as Updated rather than Added.
        edit.selectEffect(tab.effects.value!!.single())
        rig.await { edit.effectLiveData.value != null }
        edit.addOrUpdate("Calm", red, LightEffect.RUNNING_LIGHTS, 8)
        rig.await { editEvents.isNotEmpty() }
        assertEquals(EffectResult.Updated, editEvents[0])
        tab.loadEffects()
        rig.await { tab.effects.value!!.single().name == "Calm" }
        // RUNNING_LIGHTS is stored as "running_lights".
        assertEquals("running_lights", tab.effects.value!!.single().mode)

        tab.deleteEffect(tab.effects.value!!.single())
        // Both the Delete result and the emptied list are awaited, since they arrive
        // independently.
        rig.await { tabEvents.isNotEmpty() && tab.effects.value!!.isEmpty() }
        assertEquals(DeleteResult.DeleteSuccess, tabEvents[0])
    }

    @Test
    fun stripTabAddsAnEffectThroughItsSheet() {
        rig.signIn()
        val tab = openTab(rig.linkHub("strip-1", "g1", 52))
        // The adapter's list is non-null once the tab has loaded the strip's effects, even if that
        // list is empty.
        rig.await { tab.adapter?.effects != null }

        // the screen's Add button on this tab opens the sheet; Save without a name stays
        tab.addEffect()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = tab.childFragmentManager.findFragmentByTag("AddMelteTraFragment") as AddMelteTraFragment
        val save = sheet.requireView().findViewById<View>(R.id.btnSave)
        // With the name empty, Save keeps the sheet attached and adds nothing.
        rig.click(save)
        assertTrue(sheet.isAdded)

        sheet.requireView().findViewById<EditText>(R.id.edtName).setText("Party")
        rig.click(save)
        // A named save both lists the effect in the tab's adapter and dismisses the sheet.
        rig.await { tab.adapter?.effects?.isNotEmpty() == true && !sheet.isAdded }
        assertEquals("Party", tab.adapter!!.effects!!.single().name)
    }

    /** The effect tab of [strip]: the light control screen holds the selected device and hosts the tab. */
    private fun openTab(strip: Device): EffectStripFragment {
        val host = rig.host()
        val tab = EffectStripFragment()
        // commitNow attaches the tab at once, before the device is set on the NavViewModel it
        // shares with the host.
        host.childFragmentManager.beginTransaction().add(Host.CONTAINER, tab).commitNow()
        ViewModelProvider(host)[NavViewModel::class.java].selectedDevice.value = strip
        return tab
    }

    /** The strip's effect tab on the light control screen, once [effect] (speed [speed]) is stored for the strip. */
    private fun tabWith(effect: LightEffect, speed: Int): EffectStripFragment {
        // The effect is stored before the tab opens, so the tab's first load already lists it.
        rig.signIn()
        val strip = rig.linkHub("strip-1", "g1", 52)
        val sheet = AddMelteTraViewModel()
        val events = rig.events(sheet)
        sheet.addOrUpdate("Party", HsvColor(0f, 1f, 0.8f), effect, speed)
        rig.await { events.isNotEmpty() }
        val tab = openTab(strip)
        rig.await { tab.adapter?.effects?.isNotEmpty() == true }
        return tab
    }

    private fun row(tab: EffectStripFragment) =
        rig.laidOut(tab.requireView().findViewById(R.id.rvData)).findViewHolderForAdapterPosition(0) as EffectAdapter.EffectViewHolder

    @Test
    fun rainbowPreviewMovesAlongTheStrip() {
        // 40 * 50 ms between frames
        val tab = tabWith(LightEffect.RAINBOW, 40)
        // The animated preview is the first child of the first row's layout.
        val preview = row(tab).binding.firstLayout.getChildAt(0) as ColorCycleEffect
        // One colour is read per LED view from its ColorDrawable background.
        fun leds() = preview.listSubView.map { (it.background as ColorDrawable).color }
        // This waits for any change from the given colours and returns the new frame.
        fun nextFrame(after: List<Int>): List<Int> {
            rig.await { leds() != after }
            return leds()
        }
        // The first frame is taken at a change, so the two compared frames are consecutive.
        val first = nextFrame(leds())
        val second = nextFrame(first)
        // each frame starts where the fourth LED stood in the frame before
        assertTrue(preview.ledNumber > 6)
        // second[i] must equal first[i + 3]; with at least 7 LEDs, each compared slice keeps at
        // least 4 colours.
        assertEquals(first.drop(3), second.dropLast(3))
    }

    @Test
    fun deleteQuestionOpenWhileThePhoneTurnsClosesAndKeepsTheEffect() {
        val tab = tabWith(LightEffect.SPARKLE, 3)
        rig.click(row(tab).binding.btnDeleteDevice)
        // The delete button opens exactly one confirmation sheet inside the tab.
        assertEquals(1, tab.childFragmentManager.fragments.filterIsInstance<ConfirmBottomSheet>().size)

        // rotate returns the recreated activity, and the Host and tab are looked up again in its
        // new fragment managers.
        val host = rig.rotate().supportFragmentManager.fragments.filterIsInstance<Host>().single()
        val turned = host.childFragmentManager.fragments.filterIsInstance<EffectStripFragment>().single()
        assertTrue(turned.childFragmentManager.fragments.none { it is ConfirmBottomSheet })
        // The stored effects are read on the IO side and still hold "Party", so the question was
        // dropped without deleting.
        assertEquals(listOf("Party"), rig.io { rig.dataManager.getMelteTras() }.map { it.name })
    }

    @Test
    fun refusedStripEffectIsReported() {
        // nobody signed in: the server refuses both
        val sheet = AddMelteTraViewModel()
        val events = rig.events(sheet)
        sheet.addOrUpdate("Party", HsvColor(), LightEffect.RAINBOW, 3)
        rig.await { events.isNotEmpty() }
        // Adding while signed out gives Failed.
        assertEquals(EffectResult.Failed, events[0])

        val edit = AddMelteTraViewModel()
        val editEvents = rig.events(edit)
        edit.selectEffect(com.torronex.bean.MelteTra().apply { id = "gone"; name = "Old" })
        rig.await { edit.effectLiveData.value != null }
        edit.addOrUpdate("Party", HsvColor(), LightEffect.RAINBOW, 3)
        rig.await { editEvents.isNotEmpty() }
        // Editing an effect whose id "gone" was never stored gives Rejected.
        assertEquals(EffectResult.Rejected, editEvents[0])
    }
}

