/*
 * Drives the group Effect tab, through its view model and its fragment, against a Rig. Effects are
 * written into Room and the tab is opened for the Kitchen group. Each test then checks one thing:
 * the order of the list, what reaches the linked light, what a delete does to the store and the
 * events it emits, or the bytes of a colour-list command. Each test gets its own Rig, created in
 * setUp and closed in tearDown. Tests that read the account's effects call signIn before
 * storeEffects.
 */
package com.torronex.app.ui.groupscene.effect

import app.automation.ColorListCommand
import com.torronex.bean.Effect
import com.torronex.bean.EffectStep
import com.torronex.bean.EffectWrapper
import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import android.os.Looper
import app.addeffect.AddEffectFragment
import app.dialog.ConfirmBottomSheet
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.Rig

/**
 * The group's Effect tab (jobs J1, J2, J4) through its view model: the built-in and the user's
 * effects from Room, playing one on the group's Wi-Fi light (the stand-in hub) and deleting one on
 * the stand-in cloud API.
 */
@RunWith(RobolectricTestRunner::class)
class EffectJobsTest {
    private lateinit var rig: Rig
    /**
     * The id g1 is the one linkHub names in the playback tests, which ties the linked light to
     * this group.
     */
    private val kitchen = Group().apply { id = "g1"; name = "Kitchen"; locationID = "home" }

    @Before
    fun setUp() {
        rig = Rig()
    }

    @After
    fun tearDown() = rig.close()

    /**
     * Builds one step of the built-in rainbow effect. Its id comes from order, so order 1 gives
     * rainbow-1. All steps share one colour and 4000 K white and differ only in order, time and
     * lightMode.
     */
    private fun step(order: Int, time: Int, lightMode: Int = 0) = EffectStep().apply {
        effectID = "rainbow"; id = "rainbow-$order"; this.order = order; timestamp = time
        this.lightMode = lightMode; h = 170; s = 255; brightness = 255; kTemp = 4000
    }

    /** A built-in effect as the account download stores it, and one the user made. */
    private fun storeEffects(): Effect {
        // The built-in effect and its two steps are written straight to the DAOs, with the steps
        // going through getSettingsDao. The tab later counts them as two steps.
        rig.io {
            AppDatabase.database.getScheduleDao().insertAll(listOf(kitchen))
            AppDatabase.database.getEffectDao().insert(Effect().apply { id = "rainbow"; name = "Rainbow"; isDefault = true })
            AppDatabase.database.getSettingsDao().insertAll(listOf(step(0, 5), step(1, 5, lightMode = 1)))
        }
        val sunset = Effect().apply { name = "Sunset" }
        // The user's effect goes through saveEffect instead, with inputs at times 0, 4 and 9
        // passed through sortEffectSteps. The tab lists it with two steps, not three.
        val steps = listOf(0, 4, 9).map { t -> EffectStep().apply { tmpTime = t; h = 20; s = 200; brightness = 255 } }
        assertTrue(rig.io { rig.dataManager.saveEffect(sunset, rig.dataManager.sortEffectSteps(steps)) })
        // single() fails unless getDmxEffects returns exactly the one user effect, so the built-in
        // one is not among them. The stored copy, with the id saveEffect gave it, is what the
        // delete test uses.
        return rig.io { rig.dataManager.getDmxEffects() }.single()
    }

    private fun openTab(): EffectViewModel = EffectViewModel().also { vm ->
        vm.setGroup(kitchen)
        // The list loads asynchronously after setGroup, so the wait lets callers read value!! at
        // once.
        rig.await { vm.effectList.value != null }
    }

    @Test
    fun tabListsBuiltInAndOwnEffectsThenTheAddTile() {
        rig.signIn()
        storeEffects()
        // Expected layout: a header, the built-in effects, a header, the user's effects, then one
        // tile with isAddMore. That is five items for one effect of each kind.
        val items = openTab().effectList.value!!

        assertEquals("Built-in effects", items[0])
        assertEquals(listOf("Rainbow", 2), (items[1] as EffectWrapper).let { listOf(it.effect.name, it.effectStepList.size) })
        assertEquals("My effects", items[2])
        assertEquals(listOf("Sunset", 2), (items[3] as EffectWrapper).let { listOf(it.effect.name, it.effectStepList.size) })
        assertTrue((items[4] as EffectWrapper).isAddMore)
        assertEquals(5, items.size)
    }

    @Test
    fun tappedEffectPlaysOnTheGroupsLight() {
        rig.signIn()
        storeEffects()
        rig.linkHub("light-1", "g1", 10023)
        val vm = openTab()
        // Position 1 is the built-in Rainbow, per the layout checked in the first test.
        val rainbow = vm.effectList.value!![1] as EffectWrapper

        vm.sendEffect(rainbow)

        // Playback is confirmed on the light itself: it received both stored steps and the key the
        // data manager holds.
        rig.await { rig.hub!!.effectSteps() == 2 }
        assertEquals(rig.dataManager.getAppKey(), rig.hub!!.lastAppKey())
    }

    @Test
    fun deletedEffectLeavesTheListAndASecondDeleteAsksToRetry() {
        rig.signIn()
        val sunset = storeEffects()
        val vm = openTab()
        val events = rig.events(vm)

        vm.deleteEffect(sunset)
        rig.await { events.isNotEmpty() }
        assertEquals(DeleteResult.DeleteSuccess, events[0])
        assertTrue(rig.io { rig.dataManager.getDmxEffects() }.isEmpty())
        assertTrue(rig.io { rig.dataManager.getEffectSteps(sunset.id) }.isEmpty())

        // Deleting the same effect after it has left the store yields RetryNeeded, not a second
        // success.
        vm.deleteEffect(sunset)
        rig.await { events.size == 2 }
        assertEquals(DeleteResult.RetryNeeded, events[1])
    }

    @Test
    fun effectTabOfTheGroupSheetPlaysAddsAndDeletes() {
        rig.signIn()
        storeEffects()
        rig.linkHub("light-1", "g1", 10023)
        val sheet = rig.groupSheet(kitchen, R.id.btnEffect)
        val tab = sheet.childFragmentManager.fragments.filterIsInstance<EffectFragment>().single()
        // Waiting for five tiles makes sure the list has loaded before any tile is touched.
        rig.await { tab.adapter!!.itemCount == 5 }
        fun tile(position: Int) = rig.laidOut(tab.requireView().findViewById(R.id.rvData)).findViewHolderForAdapterPosition(position)!!.itemView

        // a tap plays the built-in effect on the group's light and marks it
        rig.click(tile(1))
        rig.await { rig.hub!!.effectSteps() == 2 }
        assertTrue(tab.adapter!!.getItems()[0].effect.isActivated)

        // the last tile opens the add sheet
        rig.click(tile(4))
        assertTrue(tab.childFragmentManager.findFragmentByTag("AddEffectFragment") is AddEffectFragment)

        // a long press on the user's effect offers delete, which asks first
        assertFalse(tile(1).performLongClick())
        assertTrue(tile(3).performLongClick())
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.string.delete))
        // Idling the main looper lets the menu action show the confirm sheet before the test looks
        // it up.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = tab.childFragmentManager.fragments.filterIsInstance<ConfirmBottomSheet>().single()
        rig.click(confirm.requireView().findViewById(R.id.confirm_sheet_ok))
        rig.await { tab.adapter!!.getItems().map { it.effect.name } == listOf("Rainbow") }
        assertTrue(rig.io { rig.dataManager.getDmxEffects() }.isEmpty())
    }

    @Test
    fun colourListCommandCarriesTheAppKeyAndEachStep() {
        // Steps go through the same builder the data manager uses, so the expected bytes check
        // that builder and ColorListCommand together. The second step overrides brightness to 128
        // and changeType to 1.
        val steps = DataManager.getInstance().buildEffectStepList(listOf(step(0, 5), step(1, 10, lightMode = 1).apply { brightness = 128; changeType = 1 }))
        val bytes = ColorListCommand(0x0102030405060708L, steps).toBytes()
        val expected = intArrayOf(
            0x00, 0x07, 1, 2, 3, 4, 5, 6, 7, 8, 2,
            // colour: hue 170, saturation 255, value 100 %, 5 s, fading
            0, 170, 255, 100, 0, 5, 0,
            // white: 4000 K, lightness 50 %, 10 s, at once
            1, 0x0F, 0xA0, 50, 0, 10, 1)
        assertArrayEquals(expected.map { it.toByte() }.toByteArray(), bytes)
    }
}
