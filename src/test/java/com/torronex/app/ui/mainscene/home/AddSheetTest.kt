package com.torronex.app.ui.mainscene.home

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.addoptions.AddOptionsFragment
import app.attrs.ApplicationHolder
import com.torronex.bean.Location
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import testing.awaitTrue
import testing.offMain

/**
 * Home's "+" sheet (AddOptionsFragment) on the app's main host: "add group" opens AddGroupFragment,
 * which creates the group on the account with the mesh network's next group address; "add
 * location" opens AddLocationFragment.
 */
@RunWith(RobolectricTestRunner::class)
class AddSheetTest {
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

    /**
     * The main host (graph nav_main) on the main scene's destination; the scene itself is a bare
     * fragment here, as Home opens the sheet from it.
     */
    private fun mainScene(): Pair<AppCompatActivity, NavController> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { activities.add(it) }
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val container = FragmentContainerView(activity).apply { id = R.id.main_activity_host_fragment }
        activity.setContentView(container)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_main)
        (graph.findNode(R.id.mainscene_nav_NavFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        graph.startDestination = R.id.mainscene_nav_NavFragment
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()
        return activity to host.navController
    }

    /**
     * Home's "+" → [option] → [name] typed into [field] → [create]; returns once the screen went
     * back to the main scene.
     */
    private fun addFromSheet(location: Location?, option: Int, destination: Int, field: Int, create: Int, name: String) {
        val (activity, nav) = mainScene()
        val sheet = AddOptionsFragment().apply { arguments = bundleOf("LocationIDData" to location?.id) }
        sheet.show(activity.supportFragmentManager, "Add option")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.dialog!!.findViewById<Button>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(destination, nav.currentDestination!!.id)

        val screen = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        screen.requireView().findViewById<EditText>(field).setText(name)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        screen.requireView().findViewById<android.view.View>(create).performClick()
        assertTrue(awaitTrue { nav.currentDestination!!.id == R.id.mainscene_nav_NavFragment })
    }

    private fun addGroup(location: Location, name: String) = addFromSheet(location,
        R.id.add_options_add_group_btn, R.id.addGroupFragment, R.id.edtGroupName, R.id.btnAddGroup, name)

    @Test
    fun locationAddedFromHomeIsOnTheAccount() {
        rig.location("Home")

        addFromSheet(null, R.id.add_options_add_location_btn, R.id.addLocationFragment, R.id.edtName, R.id.btnAddLocation, "Office")
        val locations = offMain { rig.dm.allLocations }
        assertEquals(listOf("Home", "Office"), locations.map { it.name })
        assertEquals(false, locations[1].isDefault)
    }

    @Test
    fun groupAddedFromHomeTakesTheMeshNetworksNextGroupAddress() {
        val home = rig.location("Home")
        val index = ApplicationHolder.application.meshInfo!!.groupIndex

        addGroup(home, "Kitchen")
        val group = offMain { rig.dm.getGroupsInLocation(home.id) }.single()
        assertEquals("Kitchen", group.name)
        assertEquals(0xC000 or index, group.meshAddress)
        // the next group gets the next address, also after a restart (the index is saved)
        assertEquals(index + 1, offMain { rig.dm.loadMesh()!!.groupIndex })
    }

    @Test
    fun groupAddedBeforeTheMeshNetworkIsLoadedHasNoGroupAddress() {
        val home = rig.location("Home")
        // at a start the account's mesh network loads on IO after Home opens
        ApplicationHolder.application.meshInfo = null

        addGroup(home, "Kitchen")
        val group = offMain { rig.dm.getGroupsInLocation(home.id) }.single()
        assertEquals(0, group.meshAddress)
    }
}
