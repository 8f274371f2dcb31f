/*
 * Drives the way into adding a device under Robolectric, from Home's "+" sheet to the first screen
 * of each device type. A bare activity hosts the main NavHostFragment, whose graph is loaded from
 * nav_main with the Home node swapped for a plain Fragment. Clicking the sheet's add-device button
 * moves that controller into the add-device scene, whose own nested NavHostFragment shows
 * PickDeviceTypeFragment. The test then taps rows of the menu's two lists and checks where the
 * nested controller lands. The main looper is idled after every step so that transactions and
 * navigation settle before anything is read.
 */
package com.torronex.app.ui.adddevicescene

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.addoptions.AddOptionsFragment
import app.ui.location.LocationGroupViewModel
import com.torronex.app.ui.adddevicescene.menu.PickDeviceTypeFragment
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import testing.awaitTrue

/**
 * The way in: Home's "+" sheet opens the add-device scene for the home shown, whose menu lists the
 * device types of the chosen kind and opens each type's first screen.
 */
@RunWith(RobolectricTestRunner::class)
class AddDeviceMenuTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh fixture,
     * started in setUp and stopped in tearDown.
     */
    private val fixture = AddDeviceFixture()

    @Before
    fun setUp() = fixture.start()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun addDeviceOpensTheMenuWhoseTypesOpenTheirScreens() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FragmentContainerView(activity).apply { id = R.id.main_activity_host_fragment }
        activity.setContentView(container)
        val main = NavHostFragment()
        // commitNow creates the NavHostFragment at once, since reading main.navController on the
        // next lines fails before the fragment is created.
        activity.supportFragmentManager.beginTransaction().replace(container.id, main).setPrimaryNavigationFragment(main).commitNow()
        // the main scene (Home) stands in as a plain screen
        val graph = main.navController.navInflater.inflate(R.navigation.nav_main)
        (graph.findNode(R.id.mainscene_nav_NavFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        // Starting on the swapped node keeps the graph from opening nav_main's own start screen.
        graph.setStartDestination(R.id.mainscene_nav_NavFragment)
        // Setting the graph makes the controller navigate to its start destination; the idle that
        // follows lets that transaction run.
        main.navController.graph = graph
        idle()

        // Home's "+" sheet, for the home shown
        AddOptionsFragment().apply { arguments = bundleOf("LocationIDData" to fixture.group.locationID) }
            .show(activity.supportFragmentManager, "Add option")
        // show() commits asynchronously, so the sheet can only be found by its tag once the looper
        // has run.
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("Add option") as AddOptionsFragment
        sheet.requireView().findViewById<Button>(R.id.add_options_add_device_btn).performClick()
        idle()
        assertEquals(R.id.adddevicescene_nav_NavFragment, main.navController.currentDestination?.id)
        // Asked at activity scope, the provider returns the same LocationGroupViewModel that the
        // scene's screens share, so the rooms the scene loaded can be read here.
        val rooms = ViewModelProvider(activity)[LocationGroupViewModel::class.java]
        // Polls until the loaded rooms are exactly the fixture's one room, the room of the home id
        // passed to the sheet.
        assertTrue(awaitTrue { rooms.groups.value?.map { it.id } == listOf(fixture.group.id) })

        // The screen sits two hosts deep: main's primary child is the scene, whose layout holds
        // its own NavHostFragment, whose primary child is the screen on show.
        val host = main.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentById(R.id.fragment_adddevicescene_host_fragment) as NavHostFragment
        val menu = host.childFragmentManager.primaryNavigationFragment as PickDeviceTypeFragment
        // lights first: Wi-Fi, BluFi, BLE mesh
        assertEquals(3, rows(menu.binding.firstList).size)
        // remotes: BLE mesh, infrared; infrared opens the BluFi screen without the mesh part
        tap(rows(menu.binding.secondList)[2])
        // After the remotes row is picked, the first list is rebuilt with that kind's two types.
        assertEquals(2, rows(menu.binding.firstList).size)
        tap(rows(menu.binding.firstList)[1])
        assertEquals(R.id.addBlueFiFragment, host.navController.currentDestination?.id)
        assertEquals(true, host.navController.currentBackStackEntry?.arguments?.getBoolean("IGNORE_MESH"))

        // switches: RS485 opens its screen
        host.navController.popBackStack()
        idle()
        // Looked up again after the pop, so that the rows are read from the binding of the
        // restored menu and not from the one captured before.
        val menuAgain = host.childFragmentManager.primaryNavigationFragment as PickDeviceTypeFragment
        tap(rows(menuAgain.binding.secondList)[1])
        tap(rows(menuAgain.binding.firstList)[1])
        assertEquals(R.id.addRs485Fragment, host.navController.currentDestination?.id)
    }

    /**
     * Runs every task that is due on the paused main looper: transactions, navigation and posted
     * work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View) {
        // Keeps successive taps at least three seconds apart on the system clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        // Checking first makes a disabled row fail with its own message instead of as a wrong
        // destination later.
        assertTrue("$view is disabled", view.isEnabled)
        view.performClick()
        idle()
    }

    /** The rows a list shows once laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates view holders only when it is laid out, so the list is measured
        // and laid out at a fixed 1080 by 1920 before its rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The `!!` fails if a position has no holder, so every row has to fit in the 1920 pixel
        // height; three rows give positions 0, 1 and 2.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }
}
