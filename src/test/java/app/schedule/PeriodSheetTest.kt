/*
 * Each test sets an action on the activity-scoped AddScheduleViewModel that PeriodFragment writes
 * to. It then enters hours, minutes and seconds in the sheet and saves. enterPeriod idles the main
 * looper after showing the sheet, so its view exists, and again after Save, so the result is
 * applied before the asserts.
 */
package app.schedule

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torronex.bean.Action
import com.torronex.lifi_home.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The period sheet of a schedule: hours, minutes and seconds become the action's period in seconds,
 * and an on/off action becomes its periodic form (and back at 0).
 */
@RunWith(RobolectricTestRunner::class)
class PeriodSheetTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and view model.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The sheet's changes reach this view model because both are scoped to the same activity.
     */
    private val schedule = ViewModelProvider(activity)[AddScheduleViewModel::class.java]

    private fun enterPeriod(hours: String, minutes: String, seconds: String) {
        PeriodFragment().show(activity.supportFragmentManager, "PeriodFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val view = (activity.supportFragmentManager.findFragmentByTag("PeriodFragment") as PeriodFragment).requireView()
        view.findViewById<EditText>(R.id.edtHour).setText(hours)
        view.findViewById<EditText>(R.id.edtMinute).setText(minutes)
        view.findViewById<EditText>(R.id.edtSecond).setText(seconds)
        // Save writes the period to the schedule's action and to periodLiveData.
        view.findViewById<android.view.View>(R.id.btnSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun periodTurnsTheActionPeriodicAndBack() {
        schedule.action = Action().apply { actionType = "TURN_OFF"; period = 0 }

        enterPeriod("1", "2", "3")
        // 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723 s.
        assertEquals(3723, schedule.action.period)
        assertEquals(3723, schedule.periodLiveData.value)
        // A non-zero period turns TURN_OFF into TURN_OFF_PERIOD.
        assertEquals("TURN_OFF_PERIOD", schedule.action.actionType)

        // the sheet opens with the stored period; a field that is no number counts as 0
        enterPeriod("0", "x", "0")
        // 0 h, "x" read as 0 and 0 s give 0, which returns the action to TURN_OFF.
        assertEquals(0, schedule.action.period)
        assertEquals("TURN_OFF", schedule.action.actionType)
    }

    @Test
    fun periodLeavesAColourActionAsItIs() {
        schedule.action = Action().apply { actionType = "CHANGE_COLOR_HSV"; period = 0 }
        enterPeriod("0", "1", "30")
        // 0 h 1 min 30 s gives 60 + 30 = 90 s, while the colour action keeps its type.
        assertEquals(90, schedule.action.period)
        assertEquals("CHANGE_COLOR_HSV", schedule.action.actionType)
    }
}
