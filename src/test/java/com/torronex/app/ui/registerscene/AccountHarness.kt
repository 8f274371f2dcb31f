package com.torronex.app.ui.registerscene

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.findFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.EditFormBinding
import app.databinding.FormFieldsBinding
import app.databinding.TabPagerBinding
import com.torronex.app.MainActivity
import com.torronex.app.ui.loadingscene.loading.LoadingFragment
import com.torronex.app.ui.registerscene.register.RegisterFragment
import com.torronex.app.ui.registerscene.register.VerifyEmailFragment
import api.HueService
import app.common.PrefsCache
import com.torronex.bean.PasswordCache
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stub.api.ApiServer
import java.time.Duration
import java.util.concurrent.Executors
import tabs.EmailRegisterFragment
import testing.awaitTrue
import testing.closeLan
import testing.createManifestProviders
import testing.setAndroidId

/**
 * The app's activity layout and nav graphs (activity_main with nav_main, the loading scene's
 * nav_loadingscene inside it). The main scene's own host belongs to another area: here it is a
 * blank page, so a test only sees that the app went there.
 */
class HostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == "com.torronex.app.ui.mainscene.nav.NavFragment") Fragment()
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}

/**
 * One app session against the stand-in cloud server: the activity, the two nav hosts, and what the
 * screens show.
 */
class AccountHarness {
    val server: ApiServer = ApiServer.start(0)
    private val worker = Executors.newSingleThreadExecutor()
    private var controller: ActivityController<out AppCompatActivity>? = null
    val dataManager: DataManager get() = DataManager.getInstance()

    init {
        System.setProperty(HueService.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        val app = RuntimeEnvironment.getApplication()
        setAndroidId()
        PrefsCache.getInstance().setUserName("")
        PrefsCache.getInstance().savePassword(PasswordCache(false, ""))
        // SafeClickListener takes no click in the first 2 s of uptime.
        idleFor(3)
    }

    fun close() {
        finish()
        // the device connections the app made at log-in
        closeLan(null)
        dataManager.setCurrentUser(null)
        worker.submit { AppDatabase.closeDatabase() }.get()
        worker.shutdown()
        System.clearProperty(HueService.BASE_URL_PROPERTY)
        server.stop()
    }

    /** Runs on a worker thread, as the view models run their calls (Room refuses the main thread). */
    fun <T> io(block: () -> T): T = worker.submit(block).get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun waitFor(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) =
        assertTrue("timed out waiting for $what", awaitTrue(timeoutMs, condition))

    val activity: AppCompatActivity get() = controller!!.get()

    /** Starts the app's activity layout; the main host shows its splash page. */
    fun start(): AppCompatActivity = startActivity(HostActivity::class.java)

    /** The app as the launcher starts it: MainActivity, which chooses its first scene itself. */
    fun launch(): AppCompatActivity {
        createManifestProviders()
        return startActivity(MainActivity::class.java)
    }

    private fun startActivity(type: Class<out AppCompatActivity>): AppCompatActivity {
        controller = Robolectric.buildActivity(type).setup()
        idle()
        return activity
    }

    /** Closes the app's activity, as the user leaves the app. */
    fun finish() {
        controller?.pause()?.stop()?.destroy()
        controller = null
        idle()
    }

    val main: NavController
        get() = activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment)
            .let { (it as NavHostFragment).navController }

    val loadingScene: NavController
        get() = loadingHost().navController

    /** The NavHostFragment inside the loading scene's NavFragment (whose root view holds it). */
    private fun loadingHost(): NavHostFragment =
        activity.findViewById<View>(R.id.fragment_loadingscene_host_fragment).findFragment<Fragment>()
            .childFragmentManager.findFragmentById(R.id.fragment_loadingscene_host_fragment) as NavHostFragment

    /** The loading scene, as MainActivity opens it when nobody is signed in. */
    fun openLoadingScene() {
        start()
        main.navigate(R.id.action_loadingFragment_to_loadingscene_nav_NavFragment)
        idle()
    }

    /** The main scene, as MainActivity opens it for a signed-in user. */
    fun openMainScene() {
        start()
        main.navigate(R.id.action_loadingFragment_to_mainscene_nav_NavFragment)
        idle()
    }

    /** The fragment the loading scene's host shows. */
    fun <F : Fragment> screen(type: Class<F>): F {
        waitFor("${type.simpleName} on screen") {
            loadingHost().childFragmentManager.primaryNavigationFragment?.let { type.isInstance(it) && it.isResumed } == true
        }
        return type.cast(loadingHost().childFragmentManager.primaryNavigationFragment)!!
    }

    /** The fragment the activity's main host shows. */
    fun <F : Fragment> mainScreen(type: Class<F>): F {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment)!!
        waitFor("${type.simpleName} on the main host") {
            host.childFragmentManager.primaryNavigationFragment?.let { type.isInstance(it) && it.isResumed } == true
        }
        return type.cast(host.childFragmentManager.primaryNavigationFragment)!!
    }

    /** The screen's own binding, as its code reads it. */
    fun <B> bindingOf(fragment: Fragment): B {
        val field = fragment.javaClass.getDeclaredField("binding")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return field.get(fragment) as B
    }

    fun type(view: TextView, text: String) {
        view.setText(text)
    }

    /** A tap, which reaches only an enabled view. */
    fun click(view: View) {
        idleFor(3)
        assertTrue("$view is disabled", view.isEnabled)
        assertTrue(view.performClick())
        idle()
    }

    fun waitForToast(id: Int) {
        val text = RuntimeEnvironment.getApplication().getString(id)
        waitFor("toast \"$text\"") { ShadowToast.getTextOfLatestToast() == text }
    }

    fun waitForMainDestination(id: Int) = waitFor("main destination") { main.currentDestination?.id == id }

    fun waitForLoadingDestination(id: Int) = waitFor("loading-scene destination") { loadingScene.currentDestination?.id == id }

    /** Shows the register screen's pager page (0 phone, 1 e-mail) and returns its fragment. */
    fun <F : Fragment> page(register: RegisterFragment, position: Int, type: Class<F>): F {
        bindingOf<TabPagerBinding>(register).viewPager.currentItem = position
        waitFor("register page $position") {
            type.isInstance(register.childFragmentManager.findFragmentByTag("f$position"))
        }
        return type.cast(register.childFragmentManager.findFragmentByTag("f$position"))!!
    }

    fun fillEmailForm(page: EmailRegisterFragment, email: String, password: String, confirm: String) {
        val form = bindingOf<FormFieldsBinding>(page)
        type(form.thirdInput, "An")
        type(form.secondInput, email)
        type(form.fourthInput, password)
        type(form.firstInput, confirm)
    }

    fun enterCode(verify: EditFormBinding, code: String) {
        listOf(verify.inputOne, verify.inputTwo, verify.inputThree, verify.inputFour, verify.inputFive, verify.inputSix)
            .forEachIndexed { i, box -> type(box, code[i].toString()) }
    }

    /**
     * A new account, as a user makes one from the landing page: Register, the e-mail form, then
     * the mailed code; the app then opens the main scene.
     */
    fun signUp(email: String, password: String) {
        click(screen(LoadingFragment::class.java).requireView().findViewById(R.id.loading_scene__loading__register__btn))
        val register = screen(RegisterFragment::class.java)
        fillEmailForm(page(register, 1, EmailRegisterFragment::class.java), email, password, password)
        click(bindingOf<TabPagerBinding>(register).btnRegister)
        val verify = bindingOf<EditFormBinding>(screen(VerifyEmailFragment::class.java))
        enterCode(verify, server.lastCodeFor(email))
        click(verify.btnVerify)
        waitForMainDestination(R.id.mainscene_nav_NavFragment)
    }

    // Accounts made through the app's own calls, for jobs that start from an existing account.

    fun registerConfirmed(email: String, password: String) {
        val user = User()
        user.email = email
        user.password = password
        user.name = "An"
        var registered = false
        io { dataManager.registerEmailAccount(user, Ok { registered = true }) }
        check(registered)
        var confirmed = false
        io { dataManager.verifyEmailCode(email, server.lastCodeFor(email), Ok { confirmed = true }) }
        check(confirmed)
    }

    fun signIn(email: String, password: String): User {
        var signedIn: User? = null
        io {
            dataManager.loginWithEmail(email, password, object : callback.LoginResultCallback {
                override fun onSuccess(user: User) { signedIn = user }
                override fun onError(code: ServiceErrorType) {}
            })
        }
        return signedIn ?: error("$email could not log in")
    }

    fun loginError(email: String, password: String): ServiceErrorType? {
        var error: ServiceErrorType? = null
        io {
            dataManager.loginWithEmail(email, password, object : callback.LoginResultCallback {
                override fun onSuccess(user: User) {}
                override fun onError(code: ServiceErrorType) { error = code }
            })
        }
        return error
    }

    class Ok<T>(private val done: () -> Unit) : HueService.ResponseCallback<T> {
        override fun onSuccess(data: T) = done()
        override fun onError(type: ServiceErrorType, message: String?) {}
    }

    /** Hands the server's answer to [take]; an error hands nothing. */
    class Answer<T>(private val take: (T?) -> Unit) : HueService.ResponseCallback<T> {
        override fun onSuccess(data: T?) = take(data)
        override fun onError(type: ServiceErrorType, message: String?) {}
    }
}
