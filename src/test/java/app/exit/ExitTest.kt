package app.exit

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.torronex.app.MainActivity
import com.torronex.bean.dao.AppDatabase
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testing.awaitTrue

/** Back at the app's root asks whether to leave the app instead of closing the screen. */
@RunWith(RobolectricTestRunner::class)
class ExitTest {
    private var started: ActivityController<out Activity>? = null

    @After
    fun tearDown() {
        // the activity's parts (bus observers, receivers) go with it, as when the app closes
        started?.pause()?.stop()?.destroy()
        AppDatabase.closeDatabase()
    }

    @Test
    fun backAtTheRootAsksBeforeLeaving() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().also { started = it }.get() as MainActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment) as NavHostFragment
        // the landing page, the root of a first start
        assertTrue(awaitTrue(20_000) { host.navController.currentDestination!!.id == R.id.loadingscene_nav_NavFragment })

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("exit") as ExitFragment
        assertFalse(activity.isFinishing)
        assertEquals(R.id.loadingscene_nav_NavFragment, host.navController.currentDestination!!.id)
        // staying: the sheet goes, the app stays where it was
        sheet.requireView().findViewById<View>(R.id.exit_cancel_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("exit"))
        assertFalse(activity.isFinishing)
    }
}
