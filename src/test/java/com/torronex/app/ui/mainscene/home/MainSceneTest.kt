/*
 * Builds the app's navigation host in a bare AppCompatActivity, with the nav_main graph starting
 * at the main scene fragment, and checks the Home tab, the bar's tabs, the Bluetooth prompt and a
 * two-button switch row. The nested scene NavHostFragment is found by a depth-first walk of the
 * fragment managers, and its primary navigation fragment is taken as the tab on screen. Each test
 * makes its data through HomeRig before calling mainScene, because the screens read that data when
 * they start. tearDown destroys the activity before the rig stops, so no screen is left observing
 * once the account is gone.
 */
package com.torronex.app.ui.mainscene.home

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import app.common.PrefsCache
import android.view.View
import app.common.JsonHelper
import com.torronex.bean.TwoGangSwitchState
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.torronex.app.ui.mainscene.sceneautomation.SceneAutomationFragment
import com.torronex.app.ui.settingscene.main.MainSettingFragment
import com.torronex.app.ui.valmetra.nav.ValmeTraFragment
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.awaitTrue
import testing.createManifestProviders
import testing.offMain
import testing.texts

/**
 * The main scene (mainscene NavFragment) as the app shows it after log-in: the Home tab with the
 * current location's groups, and the bar's four tabs.
 */
@RunWith(RobolectricTestRunner::class)
class MainSceneTest {
    private val rig = HomeRig()
    /**
     * Holds the controller from the latest mainScene call, so that tearDown and the Bluetooth test
     * can destroy that activity.
     */
    private var controller: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        rig.stop()
    }

    /** The app's main host (graph nav_main) on the main scene. */
    private fun mainScene(): AppCompatActivity {
        createManifestProviders()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { controller = it }
        // The theme is set before setup, so the activity's views are inflated with the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val container = FragmentContainerView(activity).apply { id = R.id.main_activity_host_fragment }
        activity.setContentView(container)
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController exists when the graph is
        // inflated next.
        activity.supportFragmentManager.beginTransaction()
            .replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_main)
        // Overriding the start destination makes the graph open on the main scene instead of its
        // own start.
        graph.startDestination = R.id.mainscene_nav_NavFragment
        host.navController.graph = graph
        // Idling the main looper runs the pending navigation and fragment work before the test
        // looks for views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Walks depth first through child fragment managers because the scene host is nested below the
     * activity's host; it returns null until that host has been created.
     */
    private fun sceneHost(manager: FragmentManager): NavHostFragment? {
        for (fragment in manager.fragments) {
            if (fragment.id == R.id.fragment_mainscene_host_fragment && fragment is NavHostFragment) return fragment
            sceneHost(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    /**
     * Null until the scene host and its first tab are attached, which is why the tests poll it
     * with awaitTrue.
     */
    private fun AppCompatActivity.tab(): Fragment? =
        sceneHost(supportFragmentManager)?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun mainSceneOpensOnHomeWithTheLocationsGroupsAndItsBarSwitchesTabs() {
        val home = rig.location("Home")
        rig.device(rig.group(home, "Kitchen"), "lamp", HomeRig.LIGHT)
        val activity = mainScene()

        assertTrue(awaitTrue { activity.tab() is HomeFragment })
        val list = activity.findViewById<RecyclerView>(R.id.rvGroup)
        assertTrue(awaitTrue {
            // Each poll lays the list out at 1080 x 1920 so its adapter binds rows whose texts can
            // be read.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            "Kitchen" in texts(list)
        })

        val tabs = listOf(
            R.id.itemAutomation to SceneAutomationFragment::class.java,
            R.id.itemValmeTra to ValmeTraFragment::class.java,
            R.id.itemSetting to MainSettingFragment::class.java,
            R.id.itemHome to HomeFragment::class.java,
        )
        // Home is clicked last, so the loop also checks going back to the tab the scene opened on.
        for ((item, screen) in tabs) {
            activity.findViewById<View>(item).performClick()
            assertTrue("tab ${screen.simpleName}", awaitTrue { screen.isInstance(activity.tab()) })
        }
    }

    private fun AppCompatActivity.bluetoothPrompt(): Fragment? =
        (tab() as? HomeFragment)?.childFragmentManager?.findFragmentByTag("RequireBluetoothDialog")

    @Test
    fun homeAsksOnceToTurnBluetoothOnForALocationWithMeshDevices() {
        // A mesh device with no simulated node is enough for this location; Bluetooth is then
        // turned off and the asked-once flag is cleared.
        rig.absentMeshDevice(rig.group(rig.location("Home"), "Hall"), "node", 5)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        PrefsCache.getInstance().requireTurnOnBluetooth = false

        val first = mainScene()
        assertTrue(awaitTrue { first.bluetoothPrompt() != null })
        // Showing the prompt sets the flag, and the second start reads that flag.
        assertTrue(PrefsCache.getInstance().requireTurnOnBluetooth)

        // The first activity is destroyed before the second is built, so only one Home screen is
        // live.
        controller?.pause()?.stop()?.destroy()
        val second = mainScene()
        assertTrue(awaitTrue { second.tab() is HomeFragment })
        // Waits a full second on a condition that never holds, which gives a late prompt time to
        // appear before the test asserts there is none.
        awaitTrue(1000) { false }
        assertNull(second.bluetoothPrompt())
    }

    /**
     * The second button of a 2-button box switch's row in Home switches that button alone on
     * the hub (the box's on/off, not a relay command), and the row's state is stored as its kind's.
     */
    @Test
    fun twoButtonSwitchRowsSecondButtonSwitchesOnlyThatButton() {
        val hall = rig.group(rig.location("Home"), "Hall")
        rig.hubDevice(hall, "box", HomeRig.SWITCH_2)
        val activity = mainScene()
        val groups = activity.findViewById<RecyclerView>(R.id.rvGroup)
        // Lays the list out again on every call, so that rows added or expanded since the last
        // call are bound.
        fun laidOut(): RecyclerView = groups.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertTrue(awaitTrue { laidOut().findViewById<View>(R.id.btnExpand) != null })
        // Expanding the group row brings up the device row that holds the second button's switch.
        groups.findViewById<View>(R.id.btnExpand).performClick()
        // Waits until the switch is both shown and enabled before it is clicked.
        assertTrue(awaitTrue { laidOut().findViewById<View>(R.id.swButton2)?.let { it.isShown && it.isEnabled } == true })

        groups.findViewById<View>(R.id.swButton2).performClick()
        assertTrue(awaitTrue { rig.hub!!.light().isOn })
        // Reads the box's stored otherStates JSON as a TwoGangSwitchState; the result is null
        // while nothing is stored.
        val buttons = { offMain { rig.dm.getDeviceById("box") }.otherStates?.let { JsonHelper.gson.fromJson(it, TwoGangSwitchState::class.java) } }
        assertTrue(awaitTrue { buttons()?.button2?.state == true })
        assertFalse(buttons()!!.button1!!.state)
        // No SET_ONOFF_MODBUS command reached the hub, so the click went through the box's own
        // on/off.
        assertEquals(emptyList<String>(), rig.hub!!.receivedCommands().filter { it == "SET_ONOFF_MODBUS" })
    }
}
