/*
 * Covers the notification list and settings reached from the Settings tab, and push registration,
 * against a stub API and a stub PushService. Tests sign accounts up and in through the support
 * helpers and call HueService or DataManager off the main thread. They collect callback results in
 * Answer. tearDown clears the push stub's state and stops the API.
 */
package com.torronex.app.ui.settingscene.notification

import androidx.recyclerview.widget.RecyclerView
import api.HueService
import app.databinding.AbstractDeviceInfoBinding
import app.databinding.SwitchItemBaseBinding
import com.torronex.app.ui.settingscene.SettingsTestSupport.allowTaps
import com.torronex.app.ui.settingscene.SettingsTestSupport.idle
import com.torronex.app.ui.settingscene.SettingsTestSupport.openSettingsTab
import com.torronex.app.ui.settingscene.SettingsTestSupport.shownIn
import com.torronex.app.ui.settingscene.SettingsTestSupport.signIn
import com.torronex.app.ui.settingscene.SettingsTestSupport.signUp
import com.torronex.app.ui.settingscene.SettingsTestSupport.startApi
import com.torronex.app.ui.settingscene.SettingsTestSupport.stopApi
import com.torronex.app.ui.settingscene.notification.setting.NotificationSettingFragment
import com.torronex.bean.UserQR
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sharing.ShareOwnerInfo
import stub.api.ApiServer
import stub.push.PushService
import testing.awaitTrue
import testing.offMain

/**
 * Notifications from the Settings tab: the list the server keeps, the switch of which notices to
 * get, and the push registration at start and its removal at logout.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private lateinit var server: ApiServer
    private val dataManager get() = DataManager.getInstance()

    @Before
    fun setUp() {
        server = startApi()
    }

    @After
    fun tearDown() {
        PushService.getInstance().clear()
        stopApi(server)
    }

    /**
     * Records the success payload or the error type. If neither is set, the callback has not run.
     */
    private class Answer<T> : HueService.ResponseCallback<T> {
        var data: T? = null
        var error: ServiceErrorType? = null
        override fun onSuccess(data: T?) { this.data = data }
        override fun onError(type: ServiceErrorType, message: String?) { error = type }
    }

    private fun openNotifications(): ListNotificationFragment {
        val activity = openSettingsTab()
        allowTaps()
        activity.findViewById<android.view.View>(R.id.layoutNotification).performClick()
        idle()
        return shownIn(activity, R.id.fragment_notification_host_fragment)
    }

    @Test
    fun aShareNoticeIsListed() {
        // The guest's sign-up result builds the UserQR the host shares with. The test then signs
        // in as the guest to see the notice.
        val guest = signUp(server, "guest@home.example", "Binh")
        signUp(server, "host@home.example", "Anna")
        signIn("host@home.example")
        val shared = Answer<ShareOwnerInfo>()
        offMain { HueService.getInstance().requestSharingUser(UserQR(guest).apply { ownerName = "Anna" }, shared) }
        // No error means the server accepted the share.
        assertNull(shared.error)
        signIn("guest@home.example")

        val list = openNotifications()
        val rows = list.binding.itemList
        assertTrue(awaitTrue { rows.adapter?.itemCount == 1 })
        // Measuring with 0 means an unspecified size in both directions. The layout to 1000×2000
        // then lets the row holders be created.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val row = rows.findViewHolderForAdapterPosition(0) as notification.NotificationAdapter.NotificationViewHolder
        assertEquals("Sharing", row.binding.title.text.toString())
        // The message is built from ownerName "Anna", set on the share request above.
        assertEquals("Anna shares devices with you", row.binding.message.text.toString())
    }

    @Test
    fun turningSharingNoticesOffIsStoredForTheAccount() {
        signUp(server, "anna@home.example")
        signIn("anna@home.example")
        val list = openNotifications()
        list.binding.btnConfig.performClick()
        idle()
        val settings = shownIn<NotificationSettingFragment>(list.requireActivity() as androidx.appcompat.app.AppCompatActivity, R.id.fragment_notification_host_fragment)
        val rows: RecyclerView = settings.binding.recyclerList
        // A new account is expected to have exactly one notification setting.
        assertTrue(awaitTrue { rows.adapter?.itemCount == 1 })
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val row = rows.findViewHolderForAdapterPosition(0) as app.ui.notification.NotificationSettingsAdapter.NotificationViewHolder
        assertEquals("Sharing", row.binding.nameText.text.toString())
        // a new account gets every notice
        assertTrue(row.binding.enableSwitch.isChecked)

        row.binding.enableSwitch.performClick()
        // stored on the server: loaded again as the screen loads it, the switch is off
        assertTrue(awaitTrue { offMain { dataManager.loadNotificationConfigs() }.first.single().enabled == false })
    }

    @Test
    fun theMainSceneRegistersThisInstallForPush() {
        signUp(server, "anna@home.example")
        val user = signIn("anna@home.example")

        // Called on the test thread here, while the logout test calls it through offMain.
        dataManager.subscribeFirebaseTopics()

        // The subscribed topics must be exactly the user's id.
        assertEquals(setOf(user.id), PushService.getInstance().topics())
        val token = PushService.getInstance().token
        // the account holds the token (registered in the background): removing it works
        assertTrue(awaitTrue {
            // A fresh Answer on each attempt, so an error from an earlier try does not stay. A
            // successful delete also removes the token.
            val removed = Answer<Void>()
            offMain { HueService.getInstance().deleteDeviceToken(user, token, removed) }
            removed.error == null
        })
    }

    @Test
    fun logoutTakesThePushTokenFromTheAccount() {
        signUp(server, "anna@home.example")
        val user = signIn("anna@home.example")
        offMain { dataManager.subscribeFirebaseTopics() }
        var loggedOut = false

        // The logout callback sets the flag that the next line waits for.
        offMain { dataManager.logout { loggedOut = true } }

        assertTrue(awaitTrue { loggedOut })
        assertNull(dataManager.getCurrentUser())
        val again = Answer<Void>()
        offMain { HueService.getInstance().deleteDeviceToken(user, PushService.getInstance().token, again) }
        // Deleting the token again fails with UnKnown, showing that logout already removed it from
        // the account.
        assertEquals(ServiceErrorType.UnKnown, again.error)
    }
}
