package schedule

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.common.JsonHelper
import com.torronex.app.ui.groupscene.nav.NavFragment
import com.torronex.bean.Group
import java.time.Duration
import api.HueService
import app.ui.base2.BaseViewModel
import callback.LoginResultCallback
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import org.robolectric.Shadows.shadowOf
import stub.api.ApiServer
import stub.hub.HubServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import testing.closeLan
import testing.pointLanAt
import testing.awaitTrue

/**
 * What the schedule and effect tests share: the stand-in cloud API with a signed-in account, a
 * worker thread for Room (which refuses the main thread, the test thread under Robolectric), the
 * view models' events, and waiting while the main looper runs what the view models post.
 */
class Rig {
    val server: ApiServer = ApiServer.start(0)
    val dataManager: DataManager get() = DataManager.getInstance()
    private val worker = Executors.newSingleThreadExecutor()
    private val collectors = ArrayList<Job>()

    init {
        System.setProperty(HueService.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    fun <T> io(block: () -> T): T = worker.submit(block).get()

    /** Registers, confirms and signs in an account, as the account screens do. */
    fun signIn(email: String = "home@schedules.example") {
        val user = User().apply { this.email = email; password = "secret1"; firstName = "An" }
        val done = object : HueService.ResponseCallback<Any> {
            override fun onSuccess(data: Any?) {}
            override fun onError(type: ServiceErrorType, message: String?) = fail("$type $message")
        }
        @Suppress("UNCHECKED_CAST")
        io { dataManager.registerEmailAccount(user, done as HueService.ResponseCallback<User>) }
        @Suppress("UNCHECKED_CAST")
        io { dataManager.verifyEmailCode(email, server.lastCodeFor(email), done as HueService.ResponseCallback<Void>) }
        io {
            dataManager.loginWithEmail(email, "secret1", object : LoginResultCallback {
                override fun onSuccess(user: User) {}
                override fun onError(code: ServiceErrorType) = fail("login: $code")
            })
        }
        assertNotNull(dataManager.getCurrentUser())
    }

    /** The events a view model sends, as a screen collecting them would get them. */
    fun events(viewModel: BaseViewModel): List<Any> {
        val events = CopyOnWriteArrayList<Any>()
        collectors += CoroutineScope(Dispatchers.Main).launch { viewModel.eventFlow.collect { events.add(it) } }
        return events
    }

    /** Runs the main looper until [done] holds (the view models work on IO and post back). */
    fun await(timeoutMs: Long = 10_000, done: () -> Boolean) = assertTrue("timed out", awaitTrue(timeoutMs, done))

    /** The stand-in hub on 127.0.0.1, once [linkHub] started it. */
    var hub: HubServer? = null
        private set

    /**
     * A Wi-Fi device of [groupId] played by the stand-in hub, stored and linked over the LAN as the
     * device controller links the account's devices.
     */
    fun linkHub(id: String, groupId: String, typeNumber: Long): Device {
        val hub = HubServer.start(0, 0, 0).also { this.hub = it }
        pointLanAt(hub)
        val device = Device().apply {
            this.id = id; name = id; physicID = hub.physicId(); deviceTypeID = "type-$typeNumber"
            this.typeNumber = typeNumber; groupID = groupId
        }
        io {
            AppDatabase.database.getTouchlinkDao().insertAll(listOf(DeviceType().apply { this.id = "type-$typeNumber"; this.typeNumber = typeNumber }))
            AppDatabase.database.getResourceDao().insert(device)
        }
        val controller = dataManager.getDeviceController()!!
        io { controller.loadDevices() }
        device.ipAddress = "127.0.0.1"
        controller.addDevice(device)
        await { controller.devices!![id]?.bleLink?.connected == true }
        return device
    }

    private val activities = ArrayList<ActivityController<AppCompatActivity>>()

    /** An activity for the screens; destroyed in [close], so its screens leave the event bus. */
    fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).also { activities += it }.setup().get()

    /** Turns the phone: the last activity is re-created from its saved state, as the system does. */
    fun rotate(): AppCompatActivity = activities.last().recreate().get().also {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A screen hosting the tabs and sheets under test, in an activity. */
    fun host(): Host = Host().also {
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /** The group sheet as the home screen opens it, switched to the tab of [tabButton]. */
    fun groupSheet(group: Group, tabButton: Int): NavFragment {
        val activity = activity()
        val sheet = NavFragment().apply { arguments = bundleOf("GroupData" to JsonHelper.gson.toJson(group)) }
        sheet.show(activity.supportFragmentManager, "NavFragment")
        shadowOf(Looper.getMainLooper()).idle()
        click(sheet.requireView().findViewById(tabButton))
        return sheet
    }

    /** [list] laid out on a phone-sized screen, so its rows exist. */
    fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Clicks [view] once the click guard's interval has passed. */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue("$view is disabled", view.isEnabled)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun close() {
        activities.forEach { it.pause().stop().destroy() }
        collectors.forEach { it.cancel() }
        closeLan(hub)
        dataManager.setCurrentUser(null)
        io { AppDatabase.closeDatabase() }
        worker.shutdown()
        System.clearProperty(HueService.BASE_URL_PROPERTY)
        server.stop()
    }
}

/** Stands for the screen that hosts a tab (the group sheet, the light control screen). */
class Host : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER }

    companion object {
        val CONTAINER = View.generateViewId()
    }
}
