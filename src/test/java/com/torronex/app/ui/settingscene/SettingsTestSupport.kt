package com.torronex.app.ui.settingscene

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import api.HueService
import callback.LoginResultCallback
import com.torronex.app.ui.settingscene.main.MainSettingFragment
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stub.api.ApiServer
import testing.createManifestProviders
import testing.offMain
import java.time.Duration

/**
 * What the settings tests share: the Settings tab in an activity's main host, a signed-in account
 * on the cloud API stand-in, and running the main looper.
 */
object SettingsTestSupport {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the next tap through SafeClickListener, which drops taps in its first 2 s. */
    fun allowTaps() = ShadowSystemClock.advanceBy(Duration.ofSeconds(3))

    /**
     * An activity whose main host (main_activity_host_fragment, graph nav_main) stands on the main
     * scene's destination, which here shows the Settings tab itself: the tab's rows navigate with
     * that destination's actionHomeTo... actions as they do under the main scene.
     */
    fun openSettingsTab(): AppCompatActivity {
        createManifestProviders()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val container = FragmentContainerView(activity).apply { id = R.id.main_activity_host_fragment }
        activity.setContentView(container)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_main)
        (graph.findNode(R.id.mainscene_nav_NavFragment) as FragmentNavigator.Destination)
            .setClassName(MainSettingFragment::class.java.name)
        graph.startDestination = R.id.mainscene_nav_NavFragment
        host.navController.graph = graph
        idle()
        return activity
    }

    fun mainController(activity: AppCompatActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment) as NavHostFragment).navController

    /** The fragment a nested nav host (its container id) shows now. */
    fun <T> shownIn(activity: AppCompatActivity, hostId: Int): T {
        val host = findHost(activity.supportFragmentManager, hostId)
        assertNotNull("no nav host $hostId on screen", host)
        @Suppress("UNCHECKED_CAST")
        return host!!.childFragmentManager.primaryNavigationFragment as T
    }

    private fun findHost(manager: FragmentManager, hostId: Int): NavHostFragment? {
        for (fragment in manager.fragments) {
            if (fragment.id == hostId && fragment is NavHostFragment) return fragment
            findHost(fragment.childFragmentManager, hostId)?.let { return it }
        }
        return null
    }

    private class Result<T> : HueService.ResponseCallback<T> {
        var data: T? = null
        var error: ServiceErrorType? = null
        override fun onSuccess(data: T?) { this.data = data }
        override fun onError(type: ServiceErrorType, message: String?) { error = type }
    }

    /** A confirmed account on [server], made through DataManager as the sign-up screens make it. */
    fun signUp(server: ApiServer, email: String, name: String = "Anna", password: String = "secret1"): User =
        offMain {
            val dataManager = DataManager.getInstance()
            val registered = Result<User>()
            dataManager.registerEmailAccount(User().apply { this.email = email; this.password = password; firstName = name; this.name = name }, registered)
            check(registered.error == null) { "register: ${registered.error}" }
            val confirmed = Result<Void>()
            dataManager.verifyEmailCode(email, server.lastCodeFor(email), confirmed)
            check(confirmed.error == null) { "confirm: ${confirmed.error}" }
            registered.data!!
        }

    /** Signs the account in through DataManager as the login screen does; the signed-in user. */
    fun signIn(email: String, password: String = "secret1"): User {
        val dataManager = DataManager.getInstance()
        offMain {
            var failed: ServiceErrorType? = null
            dataManager.loginWithEmail(email, password, object : LoginResultCallback {
                override fun onSuccess(user: User) {}
                override fun onError(code: ServiceErrorType) { failed = code }
            })
            check(failed == null) { "login: $failed" }
        }
        return dataManager.getCurrentUser()!!
    }

    /** Starts the cloud API stand-in and points the app at it. */
    fun startApi(): ApiServer = ApiServer.start(0).also {
        System.setProperty(HueService.BASE_URL_PROPERTY, "http://127.0.0.1:${it.port()}/")
    }

    fun stopApi(server: ApiServer) {
        DataManager.getInstance().setCurrentUser(null)
        offMain { AppDatabase.closeDatabase() }
        System.clearProperty(HueService.BASE_URL_PROPERTY)
        server.stop()
    }
}
