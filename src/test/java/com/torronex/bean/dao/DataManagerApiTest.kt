/*
 * Exercises DataManager's account and scene calls against a local ApiServer: sign-up with a mailed
 * code, login storing the user row with its token, creating, listing and deleting a scene,
 * downloading the account again after local data is cleared, and the phone's mesh address. Each
 * call goes through io, which runs it on the single worker thread and blocks until it finishes, so
 * the callbacks recorded in Outcome or Result are set before the assertions read them. setUp must
 * point HueService at the server's port before any call is made.
 */
package com.torronex.bean.dao

import api.HueService
import app.attrs.ApplicationHolder
import callback.LoginResultCallback
import com.torronex.bean.Scene
import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiServer
import testing.setAndroidId
import java.util.concurrent.Executors

/**
 * The cloud calls as the app makes them through DataManager, against the stand-in ApiServer.
 * Each call runs on a worker thread, as the view models run them on Dispatchers.IO; there
 * HueService answers before the call returns.
 */
@RunWith(RobolectricTestRunner::class)
class DataManagerApiTest {
    private lateinit var server: ApiServer
    /**
     * A single thread runs every call, so database and network work stays off the test's main
     * thread and runs in submission order.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val dataManager get() = DataManager.getInstance()

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port, which port() then reads back to build the base
        // URL.
        server = ApiServer.start(0)
        System.setProperty(HueService.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun tearDown() {
        dataManager.setCurrentUser(null)
        // The close runs on the worker because Room refuses the main thread; get() waits for it to
        // finish before the server stops.
        worker.submit { AppDatabase.closeDatabase() }.get()
        worker.shutdown()
        System.clearProperty(HueService.BASE_URL_PROPERTY)
        server.stop()
    }

    /**
     * If block throws, get() rethrows the failure wrapped in an ExecutionException, which fails
     * the test.
     */
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    /**
     * Keeps whichever login callback fired; both fields stay null if neither ran.
     */
    private class Outcome : LoginResultCallback {
        var user: User? = null
        var error: ServiceErrorType? = null
        override fun onSuccess(user: User) { this.user = user }
        override fun onError(code: ServiceErrorType) { error = code }
    }

    /**
     * ok records only that onSuccess ran; the returned data is ignored.
     */
    private class Result<T> : HueService.ResponseCallback<T> {
        var ok = false
        var error: ServiceErrorType? = null
        override fun onSuccess(data: T?) { ok = true }
        override fun onError(type: ServiceErrorType, message: String?) { error = type }
    }

    private fun register(email: String, password: String, confirm: Boolean) {
        val user = User()
        user.email = email
        user.password = password
        user.firstName = "An"
        val registered = Result<User>()
        io { dataManager.registerEmailAccount(user, registered) }
        assertTrue(registered.ok)
        if (confirm) {
            val confirmed = Result<Void>()
            // The code is the last one the server mailed to this address, so confirming needs no
            // inbox.
            io { dataManager.verifyEmailCode(email, server.lastCodeFor(email), confirmed) }
            assertTrue(confirmed.ok)
        }
    }

    private fun login(email: String, password: String): Outcome =
        Outcome().also { io { dataManager.loginWithEmail(email, password, it) } }

    @Test
    fun signUpNeedsTheMailedCode() {
        register("new@home.example", "secret1", confirm = false)
        val wrong = Result<Void>()
        // The server rejects this code as a mismatch, so the account stays unconfirmed and login
        // reports UserNotConfirmedException until the right code is given.
        io { dataManager.verifyEmailCode("new@home.example", "000000", wrong) }
        assertEquals(ServiceErrorType.CodeMismatchException, wrong.error)
        assertEquals(ServiceErrorType.UserNotConfirmedException, login("new@home.example", "secret1").error)

        val right = Result<Void>()
        io { dataManager.verifyEmailCode("new@home.example", server.lastCodeFor("new@home.example"), right) }
        assertTrue(right.ok)
        assertEquals("new@home.example", login("new@home.example", "secret1").user?.email)
    }

    @Test
    fun loginStoresTheUserWithItsToken() {
        register("an@home.example", "secret1", confirm = true)
        assertEquals(ServiceErrorType.NotAuthorizedException, login("an@home.example", "wrong-1").error)

        val outcome = login("an@home.example", "secret1")
        assertEquals("an@home.example", outcome.user?.email)
        // single() also proves that the failed login above stored no user row.
        val stored = io { AppDatabase.database.getModelDao().all }.single()
        assertEquals("an@home.example", stored.email)
        assertTrue(!stored.accessToken.isNullOrEmpty())
        assertEquals(stored.id, dataManager.getCurrentUser()?.id)
    }

    @Test
    fun sceneCreatedListedAndDeleted() {
        register("scene@home.example", "secret1", confirm = true)
        login("scene@home.example", "secret1")
        val scene = Scene()
        scene.name = "Evening"
        assertTrue(io { dataManager.createScene(scene) })
        val stored = io { dataManager.getScenes() }.single()
        assertEquals("Evening", stored.name)

        assertTrue(io { dataManager.deleteScene(stored) })
        assertTrue(io { dataManager.getScenes() }.isEmpty())
    }

    @Test
    fun loginOnAFreshInstallDownloadsTheAccount() {
        register("sync@home.example", "secret1", confirm = true)
        login("sync@home.example", "secret1")
        val scene = Scene()
        scene.name = "Morning"
        assertTrue(io { dataManager.createScene(scene) })
        // A new install: nothing stored, nobody signed in.
        io { AppDatabase.closeDatabase() }
        dataManager.setCurrentUser(null)

        // With the database closed and the current user cleared, nothing local is left, so the
        // scene read below can only come from what this login downloads.
        login("sync@home.example", "secret1")
        assertEquals("Morning", io { dataManager.getScenes() }.single().name)
    }

    @Test
    fun newAccountsMeshSendsFromTheAddressGivenToThisPhone() {
        setAndroidId()
        register("mesh@home.example", "secret1", confirm = true)
        login("mesh@home.example", "secret1")
        // The meshAddress from findPhoneDeviceMeshInfo must equal the localAddress in the
        // application's meshInfo, so the phone sends from the address the account gave it.
        val given = io { dataManager.findPhoneDeviceMeshInfo() }!!.meshAddress
        assertEquals(given, ApplicationHolder.application.meshInfo!!.localAddress)
    }
}
