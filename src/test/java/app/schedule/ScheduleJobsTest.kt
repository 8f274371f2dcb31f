package app.schedule

import app.common.RepeatBits
import com.torronex.bean.Group
import com.torronex.bean.Schedule
import com.torronex.bean.dao.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.Rig
import schedule.list.ScheduleListViewModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A group's schedules (jobs I1–I5) through the add/edit sheet's view model and the list's, against
 * the stand-in cloud API and Room.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {
    private lateinit var rig: Rig
    private val timeZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        rig = Rig()
    }

    /** Signs in (the account download replaces what is stored), then stores the group. */
    private fun signIn() {
        rig.signIn()
        addGroup()
    }

    private fun addGroup() {
        rig.io { AppDatabase.database.getScheduleDao().insertAll(listOf(Group().apply { id = "g1"; name = "Kitchen"; locationID = "home" })) }
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(timeZone)
        rig.close()
    }

    private fun at(hour: Int, minute: Int): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
    }.time

    /** The sheet opened from the group's Schedule tab: "+" (no schedule id) or a row (its id). */
    private fun openSheet(scheduleId: String?): AddScheduleViewModel = AddScheduleViewModel().also { vm ->
        vm.initData(scheduleId, "g1")
        rig.await { vm.groupLiveData.value?.id == "g1" && vm.scheduleLiveData.value != null && vm.loadingLiveData.value == (scheduleId != null) }
    }

    /** What the sub-sheets write, then Save. */
    private fun addWakeUp(repeat: Int, hour: Int = 7): Schedule {
        val vm = openSheet(null)
        val events = rig.events(vm)
        vm.setDate(at(hour, 30))
        vm.action.updateActionModeWhenChangeToTurnOn()
        vm.action.updatePeriodAndActionMode(90)
        vm.schedule.repeat = repeat
        vm.schedule.name = "Wake up"
        vm.saveSchedule()
        rig.await { events.isNotEmpty() }
        return (events.single() as ScheduleState.Loaded).schedule
    }

    private fun listed(): List<Schedule> {
        val list = ScheduleListViewModel()
        list.loadSchedules("g1")
        rig.await { list.getSchedules().value != null }
        return list.getSchedules().value!!
    }

    @Test
    fun scheduleAddedInTheSheetIsListedForItsGroup() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        signIn()
        val saved = addWakeUp(RepeatBits.MONDAY or RepeatBits.FRIDAY)
        assertTrue(saved.id.isNotEmpty())

        val row = listed().single()
        assertEquals(saved.id, row.id)
        assertEquals("Wake up", row.name)
        assertTrue(row.enable)
        assertEquals(RepeatBits.MONDAY or RepeatBits.FRIDAY, row.repeat)
        assertTrue(row.isTurnOnInSchedule)
        assertEquals(90, row.period)
        val time = Calendar.getInstance().apply { time = app.util2.parseDateIso(row.timeStamp!!) }
        assertEquals(listOf(7, 30), listOf(time[Calendar.HOUR_OF_DAY], time[Calendar.MINUTE]))
    }

    @Test
    fun scheduleEditedDisabledAndDeleted() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        signIn()
        val saved = addWakeUp(RepeatBits.SUNDAY)

        // a row opens the sheet with the stored schedule; the sheet's switch disables it
        val vm = openSheet(saved.id)
        rig.await { vm.scheduleLiveData.value?.name == "Wake up" }
        assertEquals(90, vm.periodLiveData.value)
        val events = rig.events(vm)
        vm.schedule.name = "Lights off"
        vm.schedule.enable = false
        vm.action.updateActionModeWhenChangeToTurnOff()
        vm.saveSchedule()
        rig.await { events.isNotEmpty() }
        assertEquals(ScheduleState.Ready, events.single())

        val row = listed().single()
        assertEquals(listOf("Lights off", false), listOf(row.name, row.enable))
        assertTrue(row.isTurnOffInSchedule)

        // the sheet's delete button
        rig.io { rig.dataManager.deleteSchedule(vm.schedule) }
        assertTrue(listed().isEmpty())
    }

    @Test
    fun refusedScheduleAsksToRetryAndTheRetryKeepsItsDays() {
        // nobody signed in: the server refuses the request
        addGroup()
        // 03:00 at UTC+7 is the day before in UTC
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"))
        val vm = openSheet(null)
        val events = rig.events(vm)
        vm.setDate(at(3, 0))
        vm.action.updateActionModeWhenChangeToTurnOn()
        vm.schedule.repeat = RepeatBits.MONDAY or RepeatBits.WEDNESDAY
        vm.schedule.name = "Wake up"
        vm.saveSchedule()
        rig.await { events.isNotEmpty() }
        assertEquals(ScheduleState.Loading, events.single())
        assertTrue(listed().isEmpty())

        // signed in, Save again
        signIn()
        vm.saveSchedule()
        rig.await { events.size == 2 }
        assertEquals(RepeatBits.SUNDAY or RepeatBits.TUESDAY, listed().single().repeat)
    }

    @Test
    fun repeatDaysAreStoredAsTheServersDaysAndShownAsTheLocalOnes() {
        signIn()
        val mondayWednesday = RepeatBits.MONDAY or RepeatBits.WEDNESDAY

        // 03:00 at UTC+7 is the day before in UTC: Monday and Wednesday are stored as Sunday and Tuesday
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"))
        val east = addWakeUp(mondayWednesday, hour = 3)
        assertEquals(RepeatBits.SUNDAY or RepeatBits.TUESDAY, listed().single { it.id == east.id }.repeat)
        val shown = openSheet(east.id)
        rig.await { shown.scheduleLiveData.value?.id == east.id }
        assertEquals(mondayWednesday, shown.repeatLiveData.value)

        // 20:00 at UTC-5 is the day after in UTC: Tuesday and Thursday
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"))
        val west = addWakeUp(mondayWednesday, hour = 20)
        assertEquals(RepeatBits.TUESDAY or RepeatBits.THURSDAY, listed().single { it.id == west.id }.repeat)
        val shownWest = openSheet(west.id)
        rig.await { shownWest.scheduleLiveData.value?.id == west.id }
        assertEquals(mondayWednesday, shownWest.repeatLiveData.value)

        // the same day in UTC: stored as chosen
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"))
        val same = addWakeUp(mondayWednesday, hour = 12)
        assertEquals(mondayWednesday, listed().single { it.id == same.id }.repeat)
        assertFalse(listed().any { it.repeat == 0 })
    }
}
