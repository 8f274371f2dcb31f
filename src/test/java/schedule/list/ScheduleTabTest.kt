/*
 * Runs a group's schedule jobs end to end through the real fragments. Each step opens the screen
 * that a user would open, enters data, clicks through Rig so the click guard's interval has
 * passed, and waits for the view models to post back. It then checks both the list adapter and the
 * schedules stored in Room for group g1. Room reads run on Rig's worker thread. Every test signs
 * in and stores the kitchen group before the group sheet opens, because the add sheet loads that
 * group.
 */
package schedule.list

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmBottomSheet
import app.schedule.AddScheduleFragment
import app.schedule.ColorPickerScheduleFragment
import app.schedule.OnOffFragment
import com.torronex.app.ui.groupscene.nav.NavFragment
import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.Rig

/**
 * A group's schedules from the group sheet (jobs I1–I5 as the app joins them): its Schedule tab,
 * the "+" button, a row opening the add/edit sheet, the sheet's on/off sub-sheet, its enable
 * toggle and its delete button, against the stand-in cloud API and Room.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleTabTest {
    /**
     * A new Rig per test, because creating one starts the server and points the service at it;
     * close in tearDown undoes both.
     */
    private lateinit var rig: Rig
    /**
     * The group's id g1 is the one names() and the stored-schedule queries look up.
     */
    private val kitchen = Group().apply { id = "g1"; name = "Kitchen"; locationID = "home" }

    @Before
    fun setUp() {
        rig = Rig()
    }

    @After
    fun tearDown() = rig.close()

    /**
     * single() fails the test if the Schedule tab left none, or more than one,
     * ScheduleListFragment in the sheet.
     */
    private fun openScheduleTab(): Pair<NavFragment, ScheduleListFragment> {
        val sheet = rig.groupSheet(kitchen, R.id.btnSchedule)
        return sheet to sheet.childFragmentManager.fragments.filterIsInstance<ScheduleListFragment>().single()
    }

    /**
     * The list is measured and laid out first, because findViewHolderForAdapterPosition only finds
     * rows that have been laid out.
     */
    private fun rows(tab: ScheduleListFragment): RecyclerView = rig.laidOut(tab.requireView().findViewById(R.id.lvSchedule))

    /**
     * Runs on the rig's worker thread, so the Room query stays off the main thread.
     */
    private fun names(): List<String?> = rig.io { rig.dataManager.getSchedulesByGroupId("g1") }.map { it.name }

    /**
     * Unchecked cast: if no fragment has that tag, or it has another type, the cast throws and the
     * test fails there.
     */
    private inline fun <reified T : Fragment> Fragment.child(tag: String): T =
        childFragmentManager.findFragmentByTag(tag) as T

    @Test
    fun scheduleIsAddedEditedDisabledAndDeletedFromTheGroupSheet() {
        rig.signIn()
        // Stores the kitchen group before the sheet opens; the add sheet later waits for this
        // group to load as g1.
        rig.io { AppDatabase.database.getScheduleDao().insertAll(listOf(kitchen)) }
        val (sheet, tab) = openScheduleTab()
        // Waits until the view model has posted its first list, so the empty count below is a
        // result and not the initial state.
        rig.await { tab.viewModel.getSchedules().value != null }
        assertEquals(0, tab.adapter!!.itemCount)

        // "+" opens the add sheet for the group; Save needs a name and an action
        rig.click(sheet.requireView().findViewById(R.id.btnAdd))
        // The "+" button sits on the group sheet, so its add sheet is in the sheet's child
        // manager. Sheets opened from a row are looked up in the tab's child manager.
        val add = sheet.child<AddScheduleFragment>("ScheduleListFragment")
        rig.await { add.viewModel.groupLiveData.value?.id == "g1" }
        add.requireView().findViewById<EditText>(R.id.edtGroupScheduleName).setText("Wake up")
        rig.click(add.requireView().findViewById(R.id.btnSave))
        // With a name but no action yet, Save must leave the sheet open.
        assertTrue(add.isAdded)

        rig.click(add.requireView().findViewById(R.id.btnOnOffStatus))
        // The on/off sub-sheet is a child of the add sheet, under the tag PickOnOffStatusFragment.
        val onOff = add.child<OnOffFragment>("PickOnOffStatusFragment")
        onOff.requireView().findViewById<RadioButton>(R.id.rbTurnOn).isChecked = true
        rig.click(onOff.requireView().findViewById(R.id.btnSave))
        rig.click(add.requireView().findViewById(R.id.btnSave))
        // Waits for both effects of the second Save: the sheet is removed and the list shows one
        // row.
        rig.await { !add.isAdded && tab.adapter!!.itemCount == 1 }
        assertEquals(listOf("Wake up"), names())

        // a row opens the sheet with its schedule; the sheet's second toggle disables it
        rig.click(rows(tab).findViewHolderForAdapterPosition(0)!!.itemView)
        val edit = tab.child<AddScheduleFragment>("ScheduleListFragment")
        // Waits until the edit sheet shows the stored name, so the edits below overwrite loaded
        // data.
        rig.await { edit.requireView().findViewById<EditText>(R.id.edtGroupScheduleName).text.toString() == "Wake up" }
        rig.click(edit.requireView().findViewById(R.id.bbDisable))
        edit.requireView().findViewById<EditText>(R.id.edtGroupScheduleName).setText("Lights on")
        rig.click(edit.requireView().findViewById(R.id.btnSave))
        // Waits until the one stored schedule carries both the new name and the disabled state.
        rig.await { !edit.isAdded && rig.io { rig.dataManager.getSchedulesByGroupId("g1") }.single().let { it.name == "Lights on" && !it.enable } }
        val stored = rig.io { rig.dataManager.getSchedulesByGroupId("g1") }.single()
        assertEquals(listOf("Lights on", false), listOf(stored.name, stored.enable))

        // the sheet's delete button asks first
        rig.click(rows(tab).findViewHolderForAdapterPosition(0)!!.itemView)
        val delete = tab.child<AddScheduleFragment>("ScheduleListFragment")
        // Waits until the sheet reports loading and has its schedule, so the delete button acts on
        // a loaded schedule.
        rig.await { delete.viewModel.loadingLiveData.value == true && delete.viewModel.scheduleLiveData.value != null }
        rig.click(delete.requireView().findViewById(R.id.btnDelete))
        // The confirmation is the only ConfirmBottomSheet in the edit sheet's child manager;
        // single() fails otherwise.
        val confirm = delete.childFragmentManager.fragments.filterIsInstance<ConfirmBottomSheet>().single()
        rig.click(confirm.requireView().findViewById(R.id.confirm_sheet_ok))
        rig.await { !delete.isAdded }
        assertEquals(0, tab.adapter!!.itemCount)
        assertTrue(names().isEmpty())
        // With no rows left, the tab shows its empty-state view.
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.tvDataEmpty).visibility)
    }

    @Test
    fun colourSheetsWhiteChoiceIsSavedWithTheSchedule() {
        rig.signIn()
        rig.io { AppDatabase.database.getScheduleDao().insertAll(listOf(kitchen)) }
        // The same setup as the first test, but the add sheet gets a colour action instead of an
        // on/off one.
        val (sheet, tab) = openScheduleTab()
        rig.click(sheet.requireView().findViewById(R.id.btnAdd))
        val add = sheet.child<AddScheduleFragment>("ScheduleListFragment")
        rig.await { add.viewModel.groupLiveData.value?.id == "g1" }
        add.requireView().findViewById<EditText>(R.id.edtGroupScheduleName).setText("Evening")

        // the colour sheet opens on "no change"; unticked, its white tab sets a temperature change
        rig.click(add.requireView().findViewById(R.id.btnPickColor))
        // The colour sheet is a child of the add sheet, under the tag PickColorFragment.
        val colour = add.child<ColorPickerScheduleFragment>("PickColorFragment")
        val noChange = colour.requireView().findViewById<CheckBox>(R.id.cbNoChange)
        assertTrue(noChange.isChecked)
        // Clicking the ticked box unticks it, which allows a colour or white choice to count.
        rig.click(noChange)
        rig.click(colour.requireView().findViewById(R.id.bbKelvin))
        rig.click(colour.requireView().findViewById(R.id.btnSave))
        // The action type is set on the add sheet's view model when the colour sheet saves, before
        // the schedule itself is saved.
        assertEquals("CHANGE_COLOR_K_TEMP", add.viewModel.action.actionType)

        rig.click(add.requireView().findViewById(R.id.btnSave))
        rig.await { !add.isAdded && tab.adapter!!.itemCount == 1 }
        val stored = rig.io { rig.dataManager.getSchedulesByGroupId("g1") }.single()
        // Exactly one action must be stored for the new schedule, with the type chosen in the
        // sheet.
        val action = rig.io { rig.dataManager.getActionsForSchedule(stored.id) }.single()
        assertEquals("CHANGE_COLOR_K_TEMP", action.actionType)
        // The stored schedule is also marked as turning the group on, although only a white
        // temperature was chosen.
        assertTrue(stored.isTurnOnInSchedule)
    }
}
