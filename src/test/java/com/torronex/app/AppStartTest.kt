/*
 * Starts the app the way Android does, through the package's launch intent, and checks that
 * without an account the start leaves the splash destination for the loading scene. There it
 * expects LoadingFragment with the register button shown. The activity class is read from the
 * intent and built by Robolectric. The test then polls the main looper until the host's
 * destination changes or 20 seconds pass. tearDown destroys the activity and closes the database,
 * so nothing from this start carries into later tests.
 */
package com.torronex.app

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.torronex.app.ui.loadingscene.loading.LoadingFragment
import com.torronex.app.ui.loadingscene.nav.NavFragment
import com.torronex.bean.dao.AppDatabase
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Kept so tearDown can destroy the activity; the type is out Activity because the class comes
     * from the intent at run time.
     */
    private var controller: ActivityController<out Activity>? = null

    @After
    fun tearDown() {
        // a MainActivity left running would still answer the next tests' events
        controller?.pause()?.stop()?.destroy()
        AppDatabase.database.close()
    }

    /** First start, online, no account: the launcher leaves the splash for the loading scene. */
    @Test
    fun startShowsTheLoadingScene() {
        val app = RuntimeEnvironment.getApplication()
        // The package manager's launch intent names the manifest's launcher activity; the cast to
        // MainActivity below fails if that is another class.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).also { controller = it }.setup().get() as MainActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment) as NavHostFragment
        // The splash stays until MainActivityViewModel.init, run on the IO dispatcher, posts its
        // result to the main looper.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20)
        // Polls every 50 ms and idles the main looper so the posted result is handled; the loop
        // ends once the destination leaves loadingFragment or the deadline passes.
        while (host.navController.currentDestination!!.id == R.id.loadingFragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A start still on the splash at the deadline fails here.
        assertEquals(R.id.loadingscene_nav_NavFragment, host.navController.currentDestination!!.id)
        // Two nav hosts are nested: the scene's NavFragment holds its own host, and that host's
        // primary fragment is the one shown.
        val scene = host.childFragmentManager.primaryNavigationFragment as NavFragment
        val sceneHost = scene.childFragmentManager.findFragmentById(R.id.fragment_loadingscene_host_fragment) as NavHostFragment
        val shown: Fragment? = sceneHost.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is LoadingFragment)
        assertTrue(activity.findViewById<android.view.View>(R.id.loading_scene__loading__register__btn).isShown)
    }
}
