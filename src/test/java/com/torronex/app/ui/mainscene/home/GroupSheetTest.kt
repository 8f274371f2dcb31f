package com.torronex.app.ui.mainscene.home

import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.JsonHelper
import app.dialog.ConfirmBottomSheet
import app.groupscene.nav.NavViewModel
import app.groupsetting.GroupSettingFragment
import app.melrefen.MelreFenDialog
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.app.ui.groupscene.color.ColorFragment
import com.torronex.app.ui.groupscene.dance.DanceFragment
import com.torronex.app.ui.groupscene.devicelist.DeviceListFragment
import com.torronex.app.ui.groupscene.effect.EffectFragment
import com.torronex.app.ui.groupscene.nav.NavFragment
import com.torronex.app.ui.groupscene.temperature.TemperatureFragment
import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import schedule.list.ScheduleListFragment
import testing.awaitTrue
import testing.offMain
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.PI
import kotlin.math.sin

/**
 * The group sheet (groupscene NavFragment) as Home opens it for a group: the tab its lights call
 * for, each tab's screen, and the group settings sheet.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSheetTest {
    private val rig = HomeRig()

    @Before
    fun setUp() {
        rig.start()
    }

    private val activities = ArrayList<ActivityController<AppCompatActivity>>()

    /** The screens go with their activity, so their bus observers do not outlive the test. */
    @After
    fun tearDown() {
        activities.forEach { it.pause().stop().destroy() }
        rig.stop()
    }

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { activities.add(it) }
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /** What Home's group header does: the sheet with the group as JSON. */
    private fun openSheet(activity: AppCompatActivity, group: Group): NavFragment {
        val sheet = NavFragment().apply { arguments = bundleOf("GroupData" to JsonHelper.gson.toJson(group)) }
        sheet.show(activity.supportFragmentManager, "group")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    private fun NavFragment.shown(): Fragment? = childFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun sheetOpensOnTheTabItsLightsCallForAndEachTabShowsItsScreen() {
        val home = rig.location("Home")
        val white = rig.group(home, "Hall")
        rig.device(white, "box", HomeRig.BOX)
        val colour = rig.group(home, "Kitchen")
        rig.device(colour, "bulb", 2L)
        val activity = activity()

        // white lights only: the white tab, the others hidden
        val whiteSheet = openSheet(activity, white)
        assertTrue(awaitTrue { whiteSheet.shown() is TemperatureFragment })
        whiteSheet.dismiss()

        val sheet = openSheet(activity, colour)
        assertTrue(awaitTrue { ViewModelProvider(sheet)[NavViewModel::class.java].devices.value?.map { it.id } == listOf("bulb") && sheet.shown() is ColorFragment })
        // (the Dance tab has a test of its own below)
        val tabs = listOf(
            R.id.btnTemp to TemperatureFragment::class.java,
            R.id.btnEffect to EffectFragment::class.java,
            R.id.btnSchedule to ScheduleListFragment::class.java,
            R.id.btnDeviceList to DeviceListFragment::class.java,
            R.id.btnHSV to ColorFragment::class.java,
        )
        for ((button, screen) in tabs) {
            sheet.requireView().findViewById<android.view.View>(button).performClick()
            assertTrue("tab ${screen.simpleName}", awaitTrue { screen.isInstance(sheet.shown()) })
        }
    }

    @Test
    fun danceTabColoursTheGroupsLightsWithTheMicrophoneUntilStopped() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen", meshAddress = 0xC003)
        rig.meshDevice(kitchen, "lamp", "02:00:00:00:00:11", elements = 4)
        rig.meshDevice(kitchen, "strip", "02:00:00:00:00:12", elements = 4)
        val lights = listOf(SimulatedMesh.nodeByMac("02:00:00:00:00:11"), SimulatedMesh.nodeByMac("02:00:00:00:00:12"))
        // the host's microphone: blocks of a 1 kHz tone (or of silence), each taking as long as it lasts at 44.1 kHz
        val microphone = object : ShadowAudioRecord.AudioRecordSource {
            @Volatile var tone = true
            val reads = AtomicInteger()
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInShorts * 1000L / 44100)
                for (i in 0 until sizeInShorts) {
                    audioData[offsetInShorts + i] = if (tone) (sin(2 * PI * 1000 * i / 44100) * 16000).toInt().toShort() else 0
                }
                reads.incrementAndGet()
                return sizeInShorts
            }
        }
        ShadowAudioRecord.setSourceProvider { microphone }
        val sheet = openSheet(activity(), kitchen)
        sheet.requireView().findViewById<android.view.View>(R.id.btnDance).performClick()
        assertTrue(awaitTrue { sheet.shown() is DanceFragment })
        val record = sheet.shown()!!.requireView().findViewById<android.view.View>(R.id.record_button)
        // (the record button takes no tap within 2 s of the last one, or of the start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        record.performClick()

        // the tone lights both lights in one colour; silence darkens them
        assertTrue(awaitTrue { lights.all { it.lightness > 0x4000 && it.hue == lights[0].hue } })
        val toneHue = lights[0].hue
        microphone.tone = false
        assertTrue(awaitTrue { lights.all { it.lightness < 0x400 } })
        assertTrue(lights[0].hue != toneHue)

        // stopped: the microphone is no longer read and the tone no longer reaches the lights
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        record.performClick()
        assertTrue(awaitTrue { !record.isSelected })
        Thread.sleep(500)
        val reads = microphone.reads.get()
        microphone.tone = true
        Thread.sleep(1000)
        assertTrue(SimulatedMesh.awaitIdle(3000))
        assertEquals(reads, microphone.reads.get())
        assertTrue(lights.all { it.lightness < 0x400 })
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun groupSettingsSheetShowsTheGroupsNameAndLocation() {
        val kitchen = rig.group(rig.location("Home"), "Kitchen")
        val activity = activity()
        val settings = GroupSettingFragment().apply {
            arguments = bundleOf("GROUP_INFORMATION" to JsonHelper.gson.toJson(kitchen))
        }
        settings.show(activity.supportFragmentManager, "settings")
        assertTrue(awaitTrue { settings.viewModel.location.value?.contains("Home") == true })
        assertEquals("Kitchen", settings.viewModel.name.value)
    }

    /** Runs the main looper [millis] on (the next frames lay the windows out). */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps [view] once the click guard's interval has passed. */
    private fun tap(view: View) {
        later(3000)
        assertTrue("$view is disabled", view.isEnabled)
        view.performClick()
        later(50)
    }

    /**
     * C12, C13 from the Device list tab: the sheet shows the group's lights as rows; a row's delete
     * button, once confirmed, takes its light off the account, and its move button moves its light
     * to the group chosen in the move dialog.
     */
    @Test
    fun deviceListTabDeletesOneDeviceAndMovesTwoToAnotherGroup() {
        val home = rig.location("Home")
        val kitchen = rig.group(home, "Kitchen", meshAddress = 0xC006)
        val hall = rig.group(home, "Hall", meshAddress = 0xC007)
        (1..3).forEach { rig.meshDevice(kitchen, "lamp$it", "02:00:00:00:01:0$it") }
        rig.askLightsForState()
        val sheet = openSheet(activity(), kitchen)
        sheet.requireView().findViewById<View>(R.id.btnDeviceList).performClick()
        assertTrue(awaitTrue { sheet.shown() is DeviceListFragment })
        val list = (sheet.shown() as DeviceListFragment).binding.recyclerList
        // a row as the user scrolls the list to it
        fun row(position: Int): View {
            list.scrollToPosition(position)
            later(50)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun names() = (0 until list.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tvDeviceName).text.toString() }
        fun row(name: String) = row(names().indexOf(name))
        fun groupOf(id: String) = offMain { AppDatabase.database.getResourceDao().getById(id) }.singleOrNull()?.groupID
        assertTrue(awaitTrue { names().sorted() == listOf("lamp1", "lamp2", "lamp3") })

        tap(row("lamp1").findViewById(R.id.btnDeleteDevice))
        val confirm = sheet.shown()!!.childFragmentManager.fragments.filterIsInstance<ConfirmBottomSheet>().single()
        tap(confirm.requireView().findViewById(R.id.confirm_sheet_ok))
        assertTrue(awaitTrue(30_000) { groupOf("lamp1") == null })
        assertTrue(awaitTrue { names().sorted() == listOf("lamp2", "lamp3") })

        for (name in listOf("lamp2", "lamp3")) {
            tap(row(name).findViewById(R.id.btnEditDevice))
            val move = sheet.shown()!!.childFragmentManager.findFragmentByTag("MelreFenDialog") as MelreFenDialog
            val room = move.requireView().findViewById<Spinner>(R.id.roomSpinner)
            assertTrue(awaitTrue { (room.selectedItem as? Group)?.id == hall.id })
            tap(move.requireView().findViewById(R.id.btnAccept))
            assertTrue(name, awaitTrue(30_000) { groupOf(name) == hall.id && !move.isAdded && name !in names() })
        }
    }
}
