/*
 * Checks the Settings tab of the main scene against a stub API. One test starts the app through
 * openMainScene and polls until the user's name shows on the tab. The other test signs in and
 * opens the tab directly. It clicks each row, checks the nav controller's destination, and pops
 * back each time. app holds the controller from openMainScene so tearDown can shut that activity
 * down; in the other test it stays null and is skipped.
 */
package com.torronex.app.ui.settingscene.main

import android.view.View
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.update.UpdateListFragment
import com.torronex.app.ui.settingscene.SettingsTestSupport.idle
import com.torronex.app.ui.settingscene.SettingsTestSupport.mainController
import com.torronex.app.ui.settingscene.SettingsTestSupport.openSettingsTab
import com.torronex.app.ui.settingscene.SettingsTestSupport.signIn
import com.torronex.app.ui.settingscene.SettingsTestSupport.signUp
import com.torronex.app.ui.settingscene.SettingsTestSupport.startApi
import com.torronex.app.ui.settingscene.SettingsTestSupport.stopApi
import com.torronex.app.ui.settingscene.usersetting.UserSettingFragment
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stub.api.ApiServer
import testing.awaitTrue
import testing.openMainScene
import testing.shown
import testing.tap
import testing.texts

/** The Settings tab: the signed-in account at its top, and the screen each row opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApi()
    }

    /**
     * JUnit creates a new instance for each test, so this starts null in every test.
     */
    private var app: ActivityController<out Activity>? = null

    @After
    fun tearDown() {
        // Runs the activity through pause, stop and destroy in lifecycle order.
        app?.run { pause().stop().destroy() }
        stopApi(server)
    }

    @Test
    fun tabOfTheStartedAppShowsTheUsersName() {
        signUp(server, "anna@home.example", "Anna")
        val activity = openMainScene("anna@home.example").also { app = it }.get() as FragmentActivity

        tap(activity.findViewById(R.id.itemSetting))
        val tab = shown(activity, MainSettingFragment::class.java)
        // Polls, because the name is not required to be in the view when the tab first shows.
        assertTrue(awaitTrue { "Anna" in texts(tab.requireView()) })
    }

    @Test
    fun showsTheAccountAndEachRowOpensItsScreen() {
        signUp(server, "anna@home.example", "Anna")
        signIn("anna@home.example")
        val activity = openSettingsTab()
        val controller = mainController(activity)
        // The tab's destination id, checked after each pop to show the back step lands on the tab
        // again.
        val tab = controller.currentDestination!!.id
        assertTrue(texts(activity.findViewById(R.id.main_activity_host_fragment)).containsAll(listOf("Anna", "anna@home.example")))

        // Maps each row's view id to the destination id that clicking it must reach.
        val rows = mapOf(
            R.id.layoutUserInfo to R.id.userSettingFragment,
            R.id.layoutNotification to R.id.notificationNavFragment,
            R.id.layoutHelp to R.id.getHelpFragment,
            R.id.layoutResource to R.id.resourceFragment,
            R.id.layoutNews to R.id.newsFragment,
            R.id.layoutAdvanced to R.id.advancedFragment,
            R.id.layoutLegal to R.id.legalFragment,
            R.id.layoutDiscovery to R.id.discoveryFragment,
        )
        for ((row, screen) in rows) {
            activity.findViewById<View>(row).performClick()
            idle()
            // The message is the row's resource entry name, so a failure names the row that went
            // elsewhere.
            assertEquals(activity.resources.getResourceEntryName(row), screen, controller.currentDestination!!.id)
            controller.popBackStack()
            idle()
            assertEquals(tab, controller.currentDestination!!.id)
        }
        // the account row opens the account's own settings page
        activity.findViewById<View>(R.id.layoutUserInfo).performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is UserSettingFragment)
        controller.popBackStack()
        idle()

        // the update row opens the firmware list over the tab
        activity.findViewById<View>(R.id.layoutUpdateFirmware).performClick()
        idle()
        val tabFragment = host.childFragmentManager.primaryNavigationFragment!!
        // Accepts the update list under the tag "UpdateListFragment" in either the tab fragment's
        // child manager or the nav host's child manager.
        assertTrue(tabFragment.childFragmentManager.findFragmentByTag("UpdateListFragment") is UpdateListFragment ||
            host.childFragmentManager.findFragmentByTag("UpdateListFragment") is UpdateListFragment)
    }
}
