package app.addeffect

import app.effect.edit.EffectEditViewModel
import com.torronex.bean.EffectStep
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.Rig
import android.os.Looper
import android.widget.EditText
import app.editstep.EditStepFragment
import app.effect.edit.EffectListFragment
import com.github.mikephil.charting.charts.CombinedChart
import com.torronex.lifi_home.R
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf

/**
 * Creating and editing an effect (job J3): the add sheet's view model with the step list's
 * (EffectEditViewModel shares its steps), saved on the stand-in cloud API and Room.
 */
@RunWith(RobolectricTestRunner::class)
class AddEffectJobsTest {
    private lateinit var rig: Rig

    @Before
    fun setUp() {
        rig = Rig()
    }

    @After
    fun tearDown() = rig.close()

    /** The add sheet and its step list, as EffectListFragment joins them. */
    private fun openSheet(): Pair<AddEffectViewModel, EffectEditViewModel> {
        val sheet = AddEffectViewModel()
        val list = EffectEditViewModel().apply { sharedViewModel = sheet }
        return sheet to list
    }

    private fun times(sheet: AddEffectViewModel) = sheet.steps.value!!.map { it.tmpTime }

    @Test
    fun effectIsCreatedFromItsStepsThenEdited() {
        rig.signIn()
        val (sheet, list) = openSheet()
        val events = rig.events(sheet)
        sheet.setEffect(null)
        assertEquals(listOf(0, 10), times(sheet))

        // "+" adds a step one second after the last; a step is edited in EditStepFragment
        list.addStep()
        assertEquals(listOf(0, 10, 11), times(sheet))
        list.selectedStep = sheet.steps.value!![1]
        list.updateStep(list.selectedStep!!.clone().apply { tmpTime = 4; h = 100; lightMode = 0 })
        assertEquals(listOf(0, 4, 11), times(sheet))

        sheet.saveEffect("Sunset")
        rig.await { events.isNotEmpty() }
        assertEquals(SaveOutcome.Created, events[0])
        val stored = rig.io { rig.dataManager.getDmxEffects() }.single()
        assertEquals("Sunset", stored.name)
        // stored as durations from the step before; the step at 0 repeats the last one
        val storedSteps = rig.io { rig.dataManager.getEffectSteps(stored.id) }
        assertEquals(listOf(4, 7), storedSteps.map { it.timestamp })
        assertEquals(100, storedSteps[0].h)

        // the effect's edit opens the sheet with its steps as running times, the last one first
        val (edit, editList) = openSheet()
        val editEvents = rig.events(edit)
        edit.setEffect(stored)
        rig.await { edit.steps.value != null }
        assertEquals(listOf(0, 4, 11), times(edit))
        assertEquals(listOf(true, false, false), edit.steps.value!!.map { it.first })
        editList.selectedStep = edit.steps.value!!.last()
        editList.updateStep(editList.selectedStep!!.clone().apply { tmpTime = 20 })
        edit.saveEffect("Long sunset")
        rig.await { editEvents.isNotEmpty() }
        assertEquals(SaveOutcome.Updated, editEvents[0])
        val updated = rig.io { rig.dataManager.getDmxEffects() }.single()
        assertEquals("Long sunset", updated.name)
        assertEquals(listOf(4, 16), rig.io { rig.dataManager.getEffectSteps(updated.id) }.map { it.timestamp })
    }

    @Test
    fun effectIsMadeInTheSheetItsStepListAndTheStepEditor() {
        rig.signIn()
        val host = rig.host()
        AddEffectFragment().show(host.childFragmentManager, "AddEffectFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.findFragmentByTag("AddEffectFragment") as AddEffectFragment

        // the step list: its "+" adds a third step
        rig.click(sheet.requireView().findViewById(R.id.common_add_effect_add_action_btn))
        val list = sheet.childFragmentManager.findFragmentByTag("ActionListFragment") as EffectListFragment
        rig.click(list.requireView().findViewById(R.id.common_add_effect_add_action_btn))
        val rows = rig.laidOut(list.requireView().findViewById(R.id.common_update_list))
        assertEquals(3, rows.adapter!!.itemCount)

        // a step's edit button opens the step editor: the second step changes at once
        rig.click(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.common_add_effect_edit_action_btn))
        val editor = list.childFragmentManager.findFragmentByTag("EditStepFragment") as EditStepFragment
        rig.click(editor.requireView().findViewById(R.id.change_imme_rdbtn))
        rig.click(editor.requireView().findViewById(R.id.common_edit_step_save))
        assertFalse(editor.isAdded)
        list.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // the chart shows the three steps
        val chart = sheet.requireView().findViewById<CombinedChart>(R.id.common_add_effect_chart)
        assertEquals(3, chart.data!!.lineData.dataSets.single().entryCount)

        sheet.requireView().findViewById<EditText>(R.id.edtName).setText("Sunset")
        rig.click(sheet.requireView().findViewById(R.id.btnSave))
        rig.await { !sheet.isAdded }
        val stored = rig.io { rig.dataManager.getDmxEffects() }.single()
        assertEquals("Sunset", stored.name)
        assertEquals(listOf(1, 0), rig.io { rig.dataManager.getEffectSteps(stored.id) }.map { it.changeType })
    }

    @Test
    fun stepListStopsAtTenStepsAndAnHour() {
        val (sheet, list) = openSheet()
        sheet.setEffect(null)
        repeat(12) { list.addStep() }
        assertEquals(10, sheet.steps.value!!.size)
        assertEquals(listOf(true, false), listOf(sheet.steps.value!!.first().first, sheet.steps.value!!.first().last))
        assertEquals(true, sheet.steps.value!!.last().last)

        val (late, lateList) = openSheet()
        late.setEffect(null)
        late.steps.value = listOf(EffectStep().apply { tmpTime = 0 }, EffectStep().apply { tmpTime = 3599 })
        lateList.addStep()
        assertEquals(2, late.steps.value!!.size)

        // selected steps go; the first and last marks move to the new ends
        sheet.steps.value!!.drop(1).forEach { it.isSelected = true }
        list.deleteSelected()
        assertEquals(listOf(0), times(sheet))
        assertEquals(listOf(true, true), listOf(sheet.steps.value!![0].first, sheet.steps.value!![0].last))
    }

    @Test
    fun lastStepMovedEarlierGivesTheEndMarksToTheNewLastStep() {
        val (sheet, list) = openSheet()
        sheet.setEffect(null)
        list.addStep()
        list.selectedStep = sheet.steps.value!!.last()
        list.updateStep(list.selectedStep!!.clone().apply { tmpTime = 5 })
        assertEquals(listOf(0, 5, 10), times(sheet))
        assertEquals(listOf(false, false, true), sheet.steps.value!!.map { it.last })

        // the new last step's colour goes to the first step too
        list.selectedStep = sheet.steps.value!!.last()
        list.updateStep(list.selectedStep!!.clone().apply { h = 200; lightMode = 0 })
        assertEquals(200, sheet.steps.value!!.first().h)
    }

    @Test
    fun refusedEffectKeepsTheSheetOpen() {
        // nobody signed in: the server refuses the request
        val (sheet, _) = openSheet()
        val events = rig.events(sheet)
        sheet.setEffect(null)
        sheet.saveEffect("Sunset")
        rig.await { events.isNotEmpty() }
        assertEquals(SaveOutcome.CreateFailed, events[0])
    }
}
