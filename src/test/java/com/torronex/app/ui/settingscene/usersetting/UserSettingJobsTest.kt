/*
 * Drives the signed-in user's settings page through AccountHarness: each test starts with a
 * confirmed account signed in and this page open, then saves a name, changes the password or logs
 * out. Results are checked both in DataManager's stored user and by signing in to the server
 * again. The last test changes the in-memory user's tokens to force a token refresh and counts the
 * local logout broadcasts it sends.
 */
package com.torronex.app.ui.settingscene.usersetting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.databinding.EditTextFormBinding
import com.torronex.app.ui.registerscene.AccountHarness
import com.torronex.app.ui.settingscene.usersetting.changepassword.ChangePasswordFragment
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import databinding.FragmentSettingsceneUsersettingBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The signed-in account's page (Settings → user): edit the name, change the password, log out;
 * through UserSettingViewModel / ChangePasswordViewModel and DataManager to the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class UserSettingJobsTest {
    private val app = AccountHarness()
    private lateinit var page: FragmentSettingsceneUsersettingBinding

    @Before
    fun signedIn() {
        app.registerConfirmed("an@home.example", "secret1")
        app.signIn("an@home.example", "secret1")
        app.openMainScene()
        app.main.navigate(R.id.actionHomeToUserSettingFragment)
        // page is bound only here, after the navigate call above, so every test reads the fragment
        // that navigation put on screen.
        page = app.bindingOf(app.mainScreen(UserSettingFragment::class.java))
    }

    @After
    fun tearDown() = app.close()

    @Test
    fun profileNameIsSaved() {
        assertEquals("an@home.example", page.emailText.text.toString())
        // The surrounding spaces are deliberate: both checks below expect the name saved trimmed,
        // as Anna.
        app.type(page.usernameInput, "  Anna  ")
        app.click(page.btnSave)
        app.waitForToast(R.string.update_successfull)

        assertEquals("Anna", app.io { app.dataManager.loadCurrentUser() }?.name)
        // Clearing the current user makes the sign-in below fetch the account from the server,
        // which shows the name reached the cloud and not only the local row.
        app.dataManager.setCurrentUser(null)
        assertEquals("Anna", app.signIn("an@home.example", "secret1").name)
    }

    @Test
    fun passwordIsChangedOnlyWithTheCurrentOne() {
        app.click(page.btnChangePassword)
        val form = app.bindingOf<EditTextFormBinding>(app.mainScreen(ChangePasswordFragment::class.java))
        // The third field takes the current password and the first two take the new one twice; a
        // wrong current password gets the retry toast and leaves the password as it was.
        app.type(form.thirdInput, "wrong-1")
        app.type(form.secondInput, "newpass1")
        app.type(form.firstInput, "newpass1")
        app.click(form.btnChangePassword)
        app.waitForToast(R.string.common_retry_message)

        // Only the current-password field is retyped; the two new-password fields keep their text
        // from the first attempt.
        app.type(form.thirdInput, "secret1")
        app.click(form.btnChangePassword)
        app.waitForToast(R.string.change_password_success)
        app.waitForMainDestination(R.id.userSettingFragment)
        // After the change the old password is refused with NotAuthorizedException, and only the
        // new one signs in.
        assertEquals(ServiceErrorType.NotAuthorizedException, app.loginError("an@home.example", "secret1"))
        assertEquals("an@home.example", app.signIn("an@home.example", "newpass1").email)
    }

    @Test
    fun logoutForgetsTheUserAndOpensTheLoadingScene() {
        app.click(page.btnLogout)
        app.waitForMainDestination(R.id.loadingscene_nav_NavFragment)
        assertNull(app.dataManager.getCurrentUser())
        assertTrue(app.io { app.dataManager.loadCurrentUser() } == null)
    }

    @Test
    fun refusedTokenRefreshTellsTheAppToLogOut() {
        var logouts = 0
        LocalBroadcastManager.getInstance(app.activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { logouts++ }
        }, IntentFilter("BROAD_CAST_ACTION_LOGOUT"))
        // The tokens below are changed on this same object, so the next save sends whatever this
        // instance holds.
        val user = app.dataManager.getCurrentUser()!!

        // a stale access token is renewed with the refresh token and the call goes through
        user.accessToken = "stale"
        app.type(page.usernameInput, "Anna")
        app.click(page.btnSave)
        app.waitForToast(R.string.update_successfull)
        assertEquals(0, logouts)

        // a refused refresh token: the user is told and the app logs out
        user.accessToken = "stale"
        user.refreshToken = "revoked"
        // No retyping is needed: the name field still holds Anna from the first save.
        app.click(page.btnSave)
        app.waitFor("the logout broadcast") { logouts == 1 }
        app.waitForToast(R.string.common_retry_message)
    }
}
