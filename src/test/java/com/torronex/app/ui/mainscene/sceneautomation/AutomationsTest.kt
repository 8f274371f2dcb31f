/*
 * Drives the automation screens under Robolectric against the SceneHome fixture and checks what
 * each path leaves on home.hub, in home.dm and the database, and on screen. Some tests fill
 * AddAutomationViewModel directly through fill and createAutomation. Others walk the pickers
 * inside NavFragment's nav host, reading the fragment now shown with current after each tap.
 * Background results are waited for with awaitTrue, whose Boolean assertTrue turns into a failure,
 * and database and data-manager calls are wrapped in offMain. Hub triggers are read by rule number
 * with home.hub.trigger and compared as serialized JSON text.
 */
package com.torronex.app.ui.mainscene.sceneautomation

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import app.common.JsonHelper
import app.dialog.ConfirmBottomSheet
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.automation2.AutomationAdapter
import app.automation2.AutomationListFragment
import app.common.RepeatBits
import app.common.generateUuid
import app.weekday.WeekdayAdapter
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.activity
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.action
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.current
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.row
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.events
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.show
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.tap
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.text
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationState
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.EvvoVikFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor.PickSensorFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.pickswitch.PickSwitchFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picktime.PickTimeFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.existscene.SelectExistSceneFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.nav.NavFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.picksceneaction.PickSceneActionFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.AddSceneStepFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionfor1gangswitch.PickActionFor1GangFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionforrelay2gang.PickActionForRelay2GangFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.PickDeviceTypeFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.pickdevice.PickDeviceFragment
import com.torronex.bean.Action
import com.torronex.bean.Automation
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import com.torronex.bean.Scene
import com.torronex.bean.SubMeshMapping
import com.torronex.bean.dao.AppDatabase
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pickdevice.PickDeviceGroupAdapter
import scene.actions.SceneActionAdapter
import selectscene.SceneSelectAdapter
import java.util.Calendar
import java.util.Date
import java.time.Duration
import testing.awaitTrue
import testing.offMain

/**
 * The automation jobs as the app joins them: the automation list and its switch, the
 * add/edit-automation host with its condition and action pickers, against the cloud stand-in and
 * a stand-in hub.
 */
@RunWith(RobolectricTestRunner::class)
class AutomationsTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own SceneHome.
     */
    private val home = SceneHome()

    /**
     * home.start runs before every test; the devices, hub and data manager used below are all read
     * from this home.
     */
    @Before
    fun setUp() = home.start()

    @After
    fun tearDown() = home.stop()

    /** Seconds since the epoch of today at [hour]:[minute]. */
    private fun today(hour: Int, minute: Int): Long = Calendar.getInstance().run {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0)
        // The millisecond field is left as it was, but integer division drops it: 18:30:00.250 and
        // 18:30:00.900 both give the same seconds. So a later today(18, 30) matches the value sent
        // earlier, as long as the day has not changed.
        timeInMillis / 1000
    }

    /**
     * Builds a time condition for one moment today, with a new id from generateUuid on each call.
     */
    private fun at(hour: Int, minute: Int) = AutomationCondition().apply {
        // This operator and left side are what the hub trigger later carries under
        // conditions.DatetimeInterval with the key timestamp:value.
        id = generateUuid(); operators = "DatetimeInterval"; leftSide = "timestamp:value"
        // Start and end are the same second, so the interval is one instant; at(18, 30) gives
        // "T,T", where T is the seconds of 18:30:00 today.
        rightSide = "${today(hour, minute)},${today(hour, minute)}"
    }

    /**
     * Fills [viewModel] as the pickers do, once it has loaded a new automation: a time condition
     * with its weekdays and [actions].
     */
    private fun fill(viewModel: AddAutomationViewModel, repeat: Int, vararg actions: Action) {
        // Waits until a new automation has loaded with an empty condition list, so the condition
        // below is added after loading. A null or non-empty list keeps it waiting.
        assertTrue(awaitTrue { viewModel.getConditionsLiveData().value?.isEmpty() == true })
        // The repeat argument is a bitmask of RepeatBits flags, such as MONDAY or FRIDAY, and is
        // stored together with the condition.
        viewModel.addConditionAndRepeat(at(18, 30), repeat)
        // Exactly one condition is expected; a second one would mean the load ran after the add.
        assertTrue(awaitTrue { viewModel.getConditionsLiveData().value?.size == 1 })
        // Adds all actions in one call, in the order they were passed.
        viewModel.addActions(actions.toList())
        // Waits for the count to match the number passed; with no actions it passes as soon as the
        // list is empty.
        assertTrue(awaitTrue { viewModel.getActions().size == actions.size })
    }

    /**
     * Creates and saves a one-condition automation named Dusk. It returns the view model with its
     * event list, so a caller can reload that same instance and watch the states that follow.
     */
    private fun createAutomation(activity: AppCompatActivity, vararg actions: Action): Pair<AddAutomationViewModel, MutableList<Any>> {
        // Scoped to the activity, so another ViewModelProvider(activity) lookup for this class
        // gets this same instance.
        val viewModel = ViewModelProvider(activity)[AddAutomationViewModel::class.java]
        // Events are collected before loading and saving, so the states those calls emit end up in
        // the list.
        val events = events(activity, viewModel)
        // null asks for a new automation, which gives the empty condition list that fill waits
        // for.
        viewModel.loadAutomation(null)
        fill(viewModel, RepeatBits.MONDAY, *actions)
        // Saving a new automation ends in AddSuccess; a reloaded, stored automation ends in
        // Success instead, as the edit test shows.
        viewModel.saveAutomation("Dusk")
        assertTrue(awaitTrue { events.contains(AddAutomationState.AddSuccess) })
        return viewModel to events
    }

    /**
     * single() fails unless exactly one automation is stored, which also checks that a save added
     * only one.
     */
    private fun stored(): Automation = offMain { home.dm.getAutomations() }.single()

    @Test
    fun automationListShowsTheStoredAutomations() {
        // The row goes straight into the database through getSensorDao, with no hub involved, so
        // the list is built from stored data alone.
        offMain { AppDatabase.database.getSensorDao().insertAll(listOf(Automation().apply { id = "r"; name = "Dusk"; enable = true })) }
        val screen = show(activity(), AutomationListFragment())

        // The adapter is filled in the background, so its count is awaited before any row is read.
        assertTrue(awaitTrue { screen.adapter.itemCount == 1 })
        // The cast fails if position 0 is not an automation row.
        val item = row(screen.binding.itemList, 0) as AutomationAdapter.AutomationViewHolder
        assertEquals("Dusk", item.binding.subtitleView.text.toString())
        // enable = true is shown as a checked switch.
        assertTrue(item.binding.switchButton.isChecked)
        // The empty-list text is hidden once a row exists.
        assertEquals(View.GONE, screen.binding.emptyText.visibility)
    }

    @Test
    fun aNewAutomationIsStoredOnTheHubTheCloudAndThePhone() {
        val activity = activity()
        // current reads the fragment that the nav host inside NavFragment is showing now.
        val host = show(activity, NavFragment())
        val screen = current(host, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        // The two flags go in as one bitmask, and both actions are on the lamp. Brightness 128 is
        // later sent as 50, because 128 / 255 is about 0.502.
        fill(screen.viewModel, RepeatBits.MONDAY or RepeatBits.FRIDAY, action(home.lamp, "TURN_ON"),
            action(home.lamp, "CHANGE_BRIGHTNESS").apply { brightness = 128 })
        // The text in searchInput is what gets saved as the automation's name.
        screen.binding.searchInput.setText("Dusk")

        tap(screen.binding.btnSave)

        // The success toast marks the end of the save chain, so the stored data is read only after
        // it appears.
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == text(R.string.add_automation_successful) })
        val automation = stored()
        assertEquals("Dusk", automation.name)
        // Both actions are kept against the lamp's id, in the order they were added.
        assertEquals(listOf("lamp", "lamp"), offMain { home.dm.getActionsForAutomation(automation.id) }.map { it.deviceID })
        assertEquals(listOf("DatetimeInterval"), offMain { home.dm.getAutomationConditions(automation.id) }.map { it.operators })
        // The hub keeps the trigger under the automation's rule number, and !! fails if the hub
        // has none.
        val trigger = home.hub.trigger(automation.ruleNumber)!!
        // repeatDay carries the same bitmask that fill passed in.
        assertEquals(RepeatBits.MONDAY or RepeatBits.FRIDAY, trigger.get("repeatDay").asInt)
        // The start and end seconds are sent as a JSON array of two strings, holding the same
        // instant twice.
        assertEquals("[\"${today(18, 30)}\",\"${today(18, 30)}\"]",
            trigger.getAsJsonObject("conditions").getAsJsonArray("DatetimeInterval")[0].asJsonObject
                .getAsJsonObject("value").get("timestamp:value").toString())
        // Device actions are grouped by action type, each holding a list of device ids and values.
        val devices = trigger.getAsJsonObject("actions").getAsJsonObject("devices")
        // TURN_ON goes out with value 1.
        assertEquals("[{\"deviceId\":5,\"value\":[1]}]", devices.get("TURN_ON").toString())
        // a brightness step goes as a percentage of 255, with no colour temperature
        assertEquals("[{\"deviceId\":5,\"value\":[50]}]", devices.get("CHANGE_BRIGHTNESS").toString())
        // The key is present but holds an empty list, so get returns an empty array rather than
        // null.
        assertEquals("[]", devices.get("CHANGE_KTEMP").toString())
    }

    @Test
    fun editingAnAutomationSendsEditEventTriggerAndRenamesIt() {
        val activity = activity()
        // This view model already holds the saved automation's data, and events keeps recording
        // after createAutomation returns.
        val (viewModel, events) = createAutomation(activity, action(home.lamp, "TURN_ON"))
        val automation = stored()
        // The list instance from creation is kept so the wait below can recognise the reloaded
        // list by identity.
        val created = viewModel.getConditionsLiveData().value
        // Loading a stored automation replaces the condition and action lists with what is stored
        // for it.
        viewModel.loadAutomation(automation)
        // the stored conditions and actions have been read back
        assertTrue(awaitTrue { viewModel.getConditionsLiveData().value.let { it !== created && it?.size == 1 } })
        // The one stored action has been read back.
        assertEquals(1, viewModel.getActions().size)

        // addUniqueActions puts the lamp's TURN_OFF in place of its TURN_ON instead of adding a
        // second lamp action, as the single() wait shows.
        viewModel.addUniqueActions(listOf(action(home.lamp, "TURN_OFF")))
        assertTrue(awaitTrue { viewModel.getActions().single().actionType == "TURN_OFF" })
        // A different name is saved, so the rename can be checked on the stored row.
        viewModel.saveAutomation("Night")

        // An edit ends in Success, not AddSuccess.
        assertTrue(awaitTrue { events.contains(AddAutomationState.Success) })
        // The edit reaches the hub as exactly one EDIT_EVENT_TRIGGER message.
        assertEquals(1, home.hubGot("EDIT_EVENT_TRIGGER").size)
        // The trigger on the hub now carries TURN_OFF with value 0 under the same rule number.
        assertEquals("[{\"deviceId\":5,\"value\":[0]}]", home.hub.trigger(automation.ruleNumber)!!
            .getAsJsonObject("actions").getAsJsonObject("devices").get("TURN_OFF").toString())
        // The stored row keeps its id but takes the new name.
        assertEquals("Night", stored().name)
    }

    @Test
    fun switchingAnAutomationOffTellsItsHubThenTheCloud() {
        val activity = activity()
        createAutomation(activity, action(home.lamp, "TURN_ON"))
        // The rule number is read before the list opens; it is the key for the hub's trigger.
        val rule = stored().ruleNumber
        val screen = show(activity, AutomationListFragment())
        assertTrue(awaitTrue { screen.adapter.itemCount == 1 })

        // Tapping the switch of an enabled automation asks for it to be switched off.
        tap((row(screen.binding.itemList, 0) as AutomationAdapter.AutomationViewHolder).binding.switchButton)

        // On the hub, the trigger's status becomes 0.
        assertTrue(awaitTrue { home.hub.trigger(rule)!!.get("status").asInt == 0 })
        // In storage, the automation becomes disabled.
        assertTrue(awaitTrue { !offMain { stored().enable } })
        // The adapter's own item also becomes not running, so the screen matches the stored state.
        assertTrue(awaitTrue { !screen.adapter.automations[0].running })
    }

    @Test
    fun anAutomationOnAHubThatDoesNotAnswerIsNotSwitched() {
        offMain {
            // Rule 9 belongs to an automation whose only action is on home.atticLight; the two are
            // linked through ruleID "r".
            AppDatabase.database.getSensorDao().insertAll(listOf(Automation().apply { id = "r"; name = "Attic"; enable = true; ruleNumber = 9 }))
            // The action row goes through getSceneDao with ruleID set, which ties it to the
            // automation rather than to a scene.
            AppDatabase.database.getSceneDao().insertAll(listOf(action(home.atticLight, "TURN_ON").apply { id = "a"; ruleID = "r" }))
        }
        val screen = show(activity(), AutomationListFragment())
        assertTrue(awaitTrue { screen.adapter.itemCount == 1 })

        // The same switch tap as in the test above, this time for the attic automation.
        tap((row(screen.binding.itemList, 0) as AutomationAdapter.AutomationViewHolder).binding.switchButton)

        // The toast names the hub, Attic hub, through the hub_lost_connection format string.
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == text(R.string.hub_lost_connection, "Attic hub") })
        // No status message reaches the hub, and the stored automation stays enabled.
        assertTrue(home.hubGot("EVENT_TRIGGER_STATUS").isEmpty())
        assertTrue(offMain { stored().enable })
    }

    @Test
    fun deletingAnAutomationRemovesItFromHubCloudAndPhone() {
        createAutomation(activity(), action(home.lamp, "TURN_ON"))
        val automation = stored()
        // opened as the automation list opens an automation
        val host = show(activity(), NavFragment().apply { arguments = bundleOf("AUTOMATION_DATA" to JsonHelper.gson.toJson(automation)) })
        val screen = current(host, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        // The delete button appears only once the stored automation has been taken in, so the test
        // waits for it.
        assertTrue(awaitTrue { screen.binding.btnDelete.visibility == View.VISIBLE })

        // Delete first shows a ConfirmBottomSheet as a child fragment; nothing is removed until it
        // is confirmed.
        tap(screen.binding.btnDelete)
        // single() fails unless exactly one confirm sheet is showing.
        val sheet = screen.childFragmentManager.fragments.filterIsInstance<ConfirmBottomSheet>().single()
        tap(sheet.requireView().findViewById(R.id.confirm_sheet_ok))

        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == text(R.string.delete_successfully) })
        // After the delete, the hub holds no triggers, the data manager holds no automations, and
        // the automation's actions are gone.
        assertTrue(home.hub.triggerIds().isEmpty())
        assertTrue(offMain { home.dm.getAutomations() }.isEmpty())
        assertTrue(offMain { home.dm.getActionsForAutomation(automation.id) }.isEmpty())
    }

    @Test
    fun aTimeConditionKeepsItsTimeAndWeekdayBits() {
        val host = show(activity(), NavFragment())
        val screen = current(host, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        // The condition menu opens in the same nav host and replaces the editor there.
        tap(screen.binding.btnEditCondition)
        val menu = current(host, R.id.fragment_add_automation_host_fragment) as EvvoVikFragment
        tap(menu.binding.layoutTime)
        val picker = current(host, R.id.fragment_add_automation_host_fragment) as PickTimeFragment
        // The clock is set through the TimePicker's hour and minute properties, as a user's choice
        // would set it.
        picker.binding.alarmTimePicker.hour = 7
        picker.binding.alarmTimePicker.minute = 30
        // a new condition starts with today ticked; leave Monday and Wednesday ticked
        picker.repeatAdapter.days.forEachIndexed { day, schedule ->
            if (schedule.enabled != (day == 0 || day == 2)) {
                // the row is taken after the clock has moved past the double-tap guard, as laid out then
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
                (row(picker.binding.itemList, day) as WeekdayAdapter.WeekdayViewHolder).binding.tvTitle.performClick()
            }
        }
        // Saving builds the DatetimeInterval condition and the repeat bits, then returns to the
        // condition menu.
        tap(picker.binding.btnSave)

        assertTrue(awaitTrue { current(host, R.id.fragment_add_automation_host_fragment) is EvvoVikFragment })
        // Day index 0 becomes MONDAY and index 2 becomes WEDNESDAY in the bitmask.
        assertTrue(awaitTrue { screen.viewModel.getRepeatDays() == RepeatBits.MONDAY or RepeatBits.WEDNESDAY })
        val condition = screen.viewModel.getConditionsLiveData().value!!.single()
        // rightSide holds start and end seconds separated by a comma, multiplied by 1000 here to
        // build Dates.
        val (start, end) = condition.rightSide!!.split(",").map { Date(it.toLong() * 1000) }
        // The picker stores one instant, with equal start and end, as at() does.
        assertEquals(start, end)
        assertEquals(7, Calendar.getInstance().apply { time = start }.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, Calendar.getInstance().apply { time = start }.get(Calendar.MINUTE))
        // The menu label shows the time zero-padded, so 7 becomes 07.
        assertEquals("${text(R.string.time)} 07:30", menu.binding.labelThird.text.toString())

        // opened again, the picker shows the stored time and days
        tap(menu.binding.layoutTime)
        val again = current(host, R.id.fragment_add_automation_host_fragment) as PickTimeFragment
        // Seven days, Monday first, with indexes 0 and 2 ticked, are read back from the stored
        // bits.
        assertEquals(listOf(true, false, true, false, false, false, false), again.repeatAdapter.days.map { it.enabled })
        assertEquals(7, again.binding.alarmTimePicker.hour)
        assertEquals(30, again.binding.alarmTimePicker.minute)
    }

    /** From the editor in [host], picks a double click on button 2 of the scene switch as a condition; gives the condition menu. */
    private fun pickButtonPress(host: NavFragment, screen: AddAutomationFragment): EvvoVikFragment {
        tap(screen.binding.btnEditCondition)
        val menu = current(host, R.id.fragment_add_automation_host_fragment) as EvvoVikFragment
        tap(menu.binding.layoutSwitch)
        val switches = current(host, R.id.fragment_add_automation_host_fragment) as PickSwitchFragment
        // The spinners depend on the loaded device list, so it is awaited first.
        assertTrue(awaitTrue { switches.viewModel.devices.value != null })
        switches.userTouched = true
        // Selects the position of the device with id sceneswitch in the loaded list.
        switches.binding.spinnerSwitch.setSelection(switches.viewModel.devices.value!!.indexOfFirst { it.id == "sceneswitch" })
        // Three entries appear once that switch's button list is filled.
        assertTrue(awaitTrue { switches.binding.spinnerButtonNumber.adapter?.count == 3 })
        switches.binding.spinnerButtonNumber.setSelection(1) // button 2
        switches.binding.spinnerAction.setSelection(1) // double click
        // Idling lets the spinner selection callbacks run before Save reads them.
        SceneHome.idle()
        tap(switches.binding.btnSave)
        // Saving returns to the condition menu, which the next steps tap on.
        assertTrue(awaitTrue { current(host, R.id.fragment_add_automation_host_fragment) is EvvoVikFragment })
        return menu
    }

    @Test
    fun aButtonPressAndASensorStateBecomeConditions() {
        val host = show(activity(), NavFragment())
        val screen = current(host, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        val menu = pickButtonPress(host, screen)

        tap(menu.binding.layoutSensor)
        val sensors = current(host, R.id.fragment_add_automation_host_fragment) as PickSensorFragment
        // Two state entries appear once the door sensor's choices have loaded.
        assertTrue(awaitTrue { sensors.binding.firstSpinner.adapter?.count == 2 })
        sensors.binding.firstSpinner.setSelection(1) // closed
        SceneHome.idle()
        tap(sensors.binding.btnSave)
        assertTrue(awaitTrue { current(host, R.id.fragment_add_automation_host_fragment) is EvvoVikFragment })

        // The conditions are kept in the order they were picked: the button first, then the door.
        assertTrue(awaitTrue { screen.viewModel.getConditionsLiveData().value?.size == 2 })
        val (button, door) = screen.viewModel.getConditionsLiveData().value!!
        // The button condition carries the scene switch's id, and its rightSide holds the chosen
        // selections.
        assertEquals(listOf("button:value", "20,2,3", "sceneswitch"), listOf(button.leftSide, button.rightSide, button.deviceID))
        // The door condition is kept against the door sensor's id.
        assertEquals(listOf("door:value", "12,1", "door"), listOf(door.leftSide, door.rightSide, door.deviceID))
        // Each label shows the device type, then the chosen state or button number.
        assertEquals("${text(R.string.door_sensor)}: ${text(R.string.close_door)}", menu.binding.labelFirst.text.toString())
        assertEquals("${home.sceneSwitch.deviceNameByDeviceType}: ${text(R.string.number_button)} 2", menu.binding.labelSecond.text.toString())
    }

    @Test
    fun aDeviceActionIsAddedThroughTheStepScreens() {
        val host = show(activity(), NavFragment())
        val screen = current(host, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        tap(screen.binding.btnPickSceneAction)
        val menu = current(host, R.id.fragment_add_automation_host_fragment) as PickSceneActionFragment
        tap(menu.binding.layoutPickAction)
        val step = current(host, R.id.fragment_add_automation_host_fragment) as AddSceneStepFragment
        tap(step.binding.subtitleText)
        val types = current(host, R.id.fragment_add_automation_host_fragment) as PickDeviceTypeFragment
        // The device type list is shown in a fixed order, so position 2 is used directly.
        tap(row(types.binding.itemList, 2).itemView) // 1-button switch
        val devices = current(host, R.id.fragment_add_automation_host_fragment) as PickDeviceFragment
        // The device groups load in the background, so the test waits for them before tapping.
        assertTrue(awaitTrue { devices.adapter.groups.isNotEmpty() })
        // The first group's left icon is tapped to pick from that group.
        tap((row(devices.binding.recyclerView, 0) as PickDeviceGroupAdapter.GroupViewHolder).binding.iconLeft)
        tap(devices.binding.btnSave)
        assertTrue(awaitTrue { current(host, R.id.fragment_add_automation_host_fragment) is AddSceneStepFragment })
        // With a device chosen, the title opens the action picker that fits its type.
        tap(step.binding.titleText)
        val picker = current(host, R.id.fragment_add_automation_host_fragment) as PickActionFor1GangFragment
        tap(picker.binding.topPanel) // reverse
        tap(picker.binding.btnSave)
        // Saving the picker returns to the step screen, which holds both the device and the
        // action.
        assertTrue(awaitTrue { current(host, R.id.fragment_add_automation_host_fragment) is AddSceneStepFragment })

        // The step screen's action button hands the step back to the automation editor.
        tap(step.binding.actionButton)

        assertTrue(awaitTrue { current(host, R.id.fragment_add_automation_host_fragment) is AddAutomationFragment })
        assertTrue(awaitTrue { screen.viewModel.getActions().size == 1 })
        val picked = screen.viewModel.getActions().single()
        // The picked action carries the 1-button switch's type and the id switch.
        assertEquals(listOf("TOGGLE_ONOFF_1_BUTTON_SWITCH", "switch"), listOf(picked.actionType, picked.deviceID))
        assertTrue(awaitTrue { screen.binding.itemList.adapter?.itemCount == 1 })
    }

    @Test
    fun editingARelayActionReplacesOnlyThatRelaysActions() {
        // Never stored; the relay lives only in the editor's action list.
        val relay = Device().apply { id = "relay"; name = "Relay"; typeNumber = 10024 } // RS485 2-relay
        val host = show(activity(), NavFragment())
        val screen = current(host, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        // Added straight to the view model, so the list shows two rows, one for each device.
        screen.viewModel.addActions(listOf(action(relay, "TURN_ON_1_2_BUTTON_SWITCH"), action(home.lamp, "TURN_ON")))
        val list = screen.binding.itemList
        assertTrue(awaitTrue { list.adapter?.itemCount == 2 })

        tap((row(list, 0) as SceneActionAdapter.ActionViewHolder).binding.btnEdit) // the relay's row
        val picker = current(host, R.id.fragment_add_automation_host_fragment) as PickActionForRelay2GangFragment
        // Tapping that item in the relay picker gives TURN_OFF_1_2_BUTTON_SWITCH.
        picker.binding.item3.performClick() // channel 1 off
        tap(picker.binding.btnSave)

        assertTrue(awaitTrue { current(host, R.id.fragment_add_automation_host_fragment) is AddAutomationFragment })
        // Waits for the relay's new action before comparing the whole list.
        assertTrue(awaitTrue { screen.viewModel.getActions().any { it.actionType == "TURN_OFF_1_2_BUTTON_SWITCH" } })
        // Sorting by device id makes the comparison independent of list order: lamp sorts before
        // relay.
        assertEquals(listOf("lamp" to "TURN_ON", "relay" to "TURN_OFF_1_2_BUTTON_SWITCH"),
            screen.viewModel.getActions().map { it.deviceID to it.actionType }.sortedBy { it.first })
        // Still two rows, because the relay's old action was replaced and not kept alongside the
        // new one.
        assertTrue(awaitTrue { list.adapter?.itemCount == 2 })
    }

    @Test
    fun turningOnRelay2OfAFourRelayBoxIsSentToTheHub() {
        // an RS485 4-relay box behind the hub, its modbus address in otherStates
        val box = Device().apply { id = "box"; name = "Relays"; groupID = "living"; typeNumber = 10028; deviceTypeID = "t10028"; otherStates = "{\"address\":9}" }
        // The box needs three rows: its device type, the device itself, and a mapping that puts it
        // under the parent hub.
        offMain {
            AppDatabase.database.getTouchlinkDao().insertAll(listOf(DeviceType().apply { id = "t10028"; typeNumber = 10028 }))
            AppDatabase.database.getResourceDao().insertAll(listOf(box))
            // parentID hub puts the box behind the hub that the trigger is sent to.
            AppDatabase.database.getBluetoothDao().insertAll(listOf(SubMeshMapping().apply { id = "m-box"; deviceID = "box"; parentID = "hub" }))
        }

        createAutomation(activity(), action(box, "TURN_ON_2_4_BUTTON_SWITCH"))

        // deviceId 9 is the address in the box's otherStates, and type is its typeNumber. Relay 2
        // goes out as channel 1, and the action is filed as TURN_ON under modbusDevices.
        assertEquals("[{\"deviceId\":9,\"channel\":1,\"type\":10028,\"value\":[1]}]", home.hub.trigger(stored().ruleNumber)!!
            .getAsJsonObject("actions").getAsJsonObject("modbusDevices").get("TURN_ON").toString())
    }

    @Test
    fun aButtonPressThatRunsAnExistingSceneIsSavedOnTheHub() {
        // a scene with a step on the lamp, so kept on the lamp's hub
        offMain {
            // sceneNumber 41 is the id the hub trigger will use for this scene.
            AppDatabase.database.getConfigDao().insert(Scene().apply { id = "s"; name = "Evening"; sceneNumber = 41 })
            // The step is linked to the scene through sceneID, which ties the scene to the lamp's
            // hub.
            AppDatabase.database.getSceneDao().insertAll(listOf(action(home.lamp, "TURN_ON").apply { id = "a"; sceneID = "s" }))
        }
        val host = show(activity(), NavFragment())
        val screen = current(host, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        // Closes the condition menu after picking the button press, going back to the editor.
        tap(pickButtonPress(host, screen).binding.btnClose)
        assertTrue(awaitTrue { current(host, R.id.fragment_add_automation_host_fragment) is AddAutomationFragment })
        tap(screen.binding.btnPickSceneAction)
        val menu = current(host, R.id.fragment_add_automation_host_fragment) as PickSceneActionFragment
        tap(menu.binding.layoutPickScene)
        val select = current(host, R.id.fragment_add_automation_host_fragment) as SelectExistSceneFragment
        assertTrue(awaitTrue { select.binding.listView.adapter?.itemCount == 1 })
        // Tapping the row selects the only scene; Accept hands the selection back to the editor.
        tap((row(select.binding.listView, 0) as SceneSelectAdapter.SceneViewHolder).binding.root)
        tap(select.binding.btnAccept)

        assertTrue(awaitTrue { current(host, R.id.fragment_add_automation_host_fragment) is AddAutomationFragment })
        // The first list in the pair holds the picked scenes.
        assertTrue(awaitTrue { screen.viewModel.getScenesAndActionsLiveData().value?.first?.map { it.name } == listOf("Evening") })
        assertTrue(awaitTrue { screen.binding.itemList.adapter?.itemCount == 1 })
        // The second list holds device actions and stays empty, so the one row in the list is the
        // scene.
        assertFalse(screen.viewModel.getScenesAndActionsLiveData().value!!.second.isNotEmpty())
        screen.binding.searchInput.setText("Evening button")

        tap(screen.binding.btnSave)

        // the trigger goes to the hub the scene is kept on, which is also the switch's hub
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == text(R.string.add_automation_successful) })
        val trigger = home.hub.trigger(stored().ruleNumber)!!
        // The scene is sent by its scene number under actions.scenes.
        assertEquals("[{\"sceneId\":41}]", trigger.getAsJsonObject("actions").get("scenes").toString())
        // The button condition goes to the hub under NumericInterval.
        assertEquals("[2,3]", trigger.getAsJsonObject("conditions").getAsJsonArray("NumericInterval")[0].asJsonObject
            .getAsJsonObject("value").get("button:value").toString())
        // The automation is stored with its link to the scene.
        assertEquals(listOf("Evening"), offMain { home.dm.getScenesForAutomation(stored().id) }.map { it.name })
    }

    @Test
    fun aNewAutomationOpensWithAnEmptyNameAfterAnotherWasOpened() {
        offMain { AppDatabase.database.getSensorDao().insertAll(listOf(Automation().apply { id = "r"; name = "Dusk"; enable = true })) }
        // Starts the main host showing SceneAutomationFragment, as the app's main screen does.
        val activity = SceneHome.mainHostOn(SceneAutomationFragment::class.java)
        val list = (SceneHome.mainScreen(activity) as SceneAutomationFragment).sceneFragment!! // the automation page
        // The page must be attached and filled with the stored row before that row is tapped.
        assertTrue(awaitTrue { list.isAdded && list.adapter.itemCount == 1 })
        // Opening the stored automation replaces the list page with NavFragment as the main
        // screen.
        tap(row(list.binding.itemList, 0).itemView)
        val opened = current(SceneHome.mainScreen(activity) as NavFragment, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        assertEquals("Dusk", opened.binding.searchInput.text.toString())
        // Back returns to the scene and automation page.
        activity.onBackPressedDispatcher.onBackPressed()
        // Idling lets the back navigation finish before btnAdd is looked up.
        SceneHome.idle()

        // Add opens a new automation in the same activity that just showed Dusk.
        tap((SceneHome.mainScreen(activity) as SceneAutomationFragment).binding.btnAdd)

        val added = current(SceneHome.mainScreen(activity) as NavFragment, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        // Idling lets the new editor finish loading before its fields are read.
        SceneHome.idle()
        // The name is empty rather than Dusk, so nothing from the editor opened earlier carries
        // over.
        assertEquals("", added.binding.searchInput.text.toString())
        // The delete button stays hidden for a new automation.
        assertEquals(View.GONE, added.binding.btnDelete.visibility)
    }
}
