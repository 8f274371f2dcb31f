/*
 * Runs the Sharing tab's jobs with two accounts on a local ApiServer. Before each test, setUp
 * signs up guest and host, gives the host a location with the group Hall and a lamp in it, and
 * syncs the host's account. Each test opens the tab in a fresh activity with the matching user
 * current. It then acts through the real fragments, and checks results through DataManager, the
 * service or the LAN hub. Blocking service and Room calls go through io on a single worker thread.
 * Screens are awaited with waitFor, which advances the main looper while other threads work.
 */
package sharing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.HueService
import app.common.JsonHelper
import app.dialog.ConfirmBottomSheet
import app.valmetra.color.ControlColorFragment
import app.valmetra.color.ShareUserColorFragment
import app.valmetra.color.TemperatureShareFragment
import callback.LoginResultCallback
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.client.android.Intents
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.torronex.app.ui.valmetra.AllHostSharingFragment
import com.torronex.app.ui.valmetra.nav.ValmeTraFragment
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.User
import com.torronex.bean.UserQR
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.dao.DataManager
import com.torronex.bean.serviceonly.AddDeviceBody
import com.torronex.bean.serviceonly.LocationBody
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stub.api.ApiServer
import stub.hub.HubServer
import java.time.Duration
import java.util.concurrent.Executors
import testing.closeLan
import testing.pointLanAt

/**
 * The Sharing tab's jobs with two accounts on the stand-in server: the host shares a group of
 * their home with a guest, the guest sees it and controls it, which changes the host's devices.
 */
@RunWith(RobolectricTestRunner::class)
class SharingJobsTest {
    /**
     * Started anew in setUp and stopped in tearDown; its port is written into the service base
     * URL.
     */
    private lateinit var server: ApiServer
    /**
     * A single thread for Room and the blocking service calls, so they stay off the Robolectric
     * test thread, which is the main thread.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * Every activity a test builds is recorded here, so tearDown can destroy it.
     */
    private val activities = ArrayList<ActivityController<AppCompatActivity>>()
    /**
     * A getter, so each use asks DataManager.getInstance() again rather than holding the first
     * instance.
     */
    private val dm get() = DataManager.getInstance()
    private lateinit var host: User
    private lateinit var guest: User
    /**
     * The id that the server gave the Hall group when setUp created the location.
     */
    private lateinit var hallId: String
    /**
     * Only set by lampOnTheLan; in every other test it stays null when it reaches closeLan.
     */
    private var hub: HubServer? = null

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        // Points HueService at the local server; tearDown clears this property again.
        System.setProperty(HueService.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        // Both accounts exist before any test step, so either one can be made current later with
        // setCurrentUser.
        guest = account("guest@home.example", "Gia")
        host = account("host@home.example", "Hoa")
        io {
            val location = LocationBody()
            location.name = "Home"
            location.groups = listOf(Group().apply { name = "Hall" })
            // created.data is read right after createLocation returns, so the callback must
            // already have run by then, or the !! below throws.
            val created = Answer<LocationBody>()
            HueService.getInstance().createLocation(host, location, created)
            hallId = created.data!!.groups!!.first().id
            val lamp = AddDeviceBody()
            lamp.name = "Lamp"
            lamp.groupID = hallId
            // The physical id 4242 is the one lampOnTheLan gives the LAN hub, so the stored device
            // and the hub match.
            lamp.physicID = 4242
            // a light on the LAN (type 10023 of the server's type list), which the stand-in hub plays in K3
            lamp.deviceTypeID = "type-10023"
            // The created device is not read back here; it is found later by name (Lamp) or by
            // loading the host's hub devices.
            HueService.getInstance().createDevice(host, lamp, Answer())
            dm.setCurrentUser(host)
            // Pulls the host's new location, group and device into the local store; syncAccount
            // must report true.
            assertTrue(dm.syncAccount(host))
        }
        // SafeClickListener ignores clicks in the first seconds of uptime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @After
    fun tearDown() {
        // screens left running would answer the next tests' events
        activities.forEach { it.pause().stop().destroy() }
        // Closes the LAN link only if a test started a hub; otherwise hub is null here.
        closeLan(hub)
        dm.setCurrentUser(null)
        // The database is closed on the worker that used it, and get() waits for that before the
        // worker shuts down.
        worker.submit { AppDatabase.closeDatabase() }.get()
        worker.shutdown()
        System.clearProperty(HueService.BASE_URL_PROPERTY)
        server.stop()
    }

    // ---------------------------------------------------------------- the tab

    @Test
    fun theMainScenesSharingTabOpensTheSharingScreen() {
        dm.setCurrentUser(host)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { activities.add(it) }
        controller.get().setTheme(R.style.AppTheme)
        // The theme is set before setup, so the inflated layouts can use the app's theme
        // attributes.
        val activity = controller.setup().get()
        // the home page's own screen may not be in the build: a blank page stands in for it
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any destination class that cannot be instantiated becomes an empty Fragment, so the
            // graph can still be shown.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val container = FragmentContainerView(activity).apply { id = R.id.main_activity_host_fragment }
        activity.setContentView(container)
        val main = NavHostFragment()
        // Setting this host as the primary navigation fragment makes its child fragments reachable
        // through primaryNavigationFragment further down.
        activity.supportFragmentManager.beginTransaction().replace(container.id, main).setPrimaryNavigationFragment(main).commitNow()
        val graph = main.navController.navInflater.inflate(R.navigation.nav_main)
        // Starts the graph at the main scene, whose bottom item opens the Sharing tab.
        graph.startDestination = R.id.mainscene_nav_NavFragment
        main.navController.graph = graph
        idle()
        // The fragment of the graph's current destination, here the main scene.
        val scene = main.childFragmentManager.primaryNavigationFragment!!
        click(scene.requireView().findViewById(R.id.itemValmeTra))
        // The main scene holds its own NavHostFragment for the tabs; it is found by its container
        // id.
        val tabs = scene.childFragmentManager.findFragmentById(R.id.fragment_mainscene_host_fragment) as NavHostFragment
        waitFor("the Sharing tab") { tabs.childFragmentManager.primaryNavigationFragment is ValmeTraFragment }
        assertEquals(R.id.valmeTraFragment, tabs.navController.currentDestination!!.id)
    }

    // ---------------------------------------------------------------- K1 .. K3: the host shares

    @Test
    fun guestShowsTheirQrCode() {
        val tab = openTab(guest)
        // Spinner position 1 is the one hostsOf also selects for the guest's page; with it, "+"
        // shows the user's own QR code instead of starting a scan.
        tab.binding.spinner.setSelection(1)
        idle()
        click(tab.binding.btnAdd)
        val dialog = shown<QrInfoDialogFragment>(tab.childFragmentManager, "QRInfoDialog")
        val icon = dialog.requireView().findViewById<ImageView>(R.id.ivQRCode)
        // The dialog's image is decoded as a QR code and its text parsed as a UserQR, which must
        // name the guest.
        val qr = JsonHelper.gson.fromJson(decode((icon.drawable as BitmapDrawable).bitmap), UserQR::class.java)
        assertEquals(guest.id, qr.id)
        assertEquals(guest.name, qr.name)
    }

    @Test
    fun hostScansTheGuestsQrCodeAndGetsASharingUser() {
        val tab = openTab(host)
        // The host scans the guest's code; the chooser that opens must already hold a sharing user
        // for that guest.
        val chooser = scanGuest(tab)
        assertEquals(guest.id, chooser.user.guest)
        val shares = io { list<ShareOwnerInfo> { dm.fetchSharingUsers(it) } }
        assertEquals(listOf(guest.id), shares.map { it.guest })
        // The chooser's sharing user is the same record as the one the server lists for the host.
        assertEquals(chooser.user.id, shares[0].id)
    }

    @Test
    fun hostChoosesTheGroupsToShare() {
        // The lamp is linked before sharing, so that sharing the group can reach it over the LAN.
        val lamp = lampOnTheLan()
        val chooser = scanGuest(openTab(host))
        // Waits until the chooser lists exactly one group and it is Hall.
        waitFor("the host's groups") { chooser.adapter.itemCount == 1 && chooser.adapter.getGroups()[0].id == hallId }
        click(row(chooser.binding.dataList, 0))
        click(chooser.binding.btnShare)
        // The chooser counts as closed once it is being removed or no longer added.
        waitFor("the sheet to close") { chooser.isRemoving || !chooser.isAdded }
        val shared = io { dm.getSharingUsers(chooser.user.id!!) }!!
        assertEquals(listOf(hallId), shared.map { it.sharingGroupObject?.groupId })
        assertTrue(shared[0].sharingGroupObject!!.isEnableShare)
        // the shared group's lights show a colour
        waitFor("the lamp coloured") { lamp.light().lightMode == 0 && lamp.light().hue > 0 }
        // The hub must have been addressed with the host's app key.
        assertEquals(host.appKey, lamp.lastAppKey())
    }


    @Test
    fun aCodeOfNoAccountAsksToRetry() {
        val tab = openTab(host)
        // A well-formed code whose id belongs to no account on the server.
        scan(tab, JsonHelper.gson.toJson(UserQR(User().apply { id = "nobody"; name = "Nobody" })))
        waitFor("the retry message") { ShadowToast.getTextOfLatestToast() == tab.getString(R.string.common_retry_message) }
        // A failed lookup must neither open the chooser nor create a sharing record.
        assertNull(tab.childFragmentManager.findFragmentByTag("ChooseGroupForShareFragment"))
        assertTrue(io { list<ShareOwnerInfo> { dm.fetchSharingUsers(it) } }.isEmpty())
    }

    @Test
    fun sharingNoGroupIsRefused() {
        val chooser = scanGuest(openTab(host))
        waitFor("the host's groups") { chooser.adapter.getGroups().any { it.id == hallId } }
        // Share with no group ticked is refused with a toast; the chooser stays open and nothing
        // is stored.
        click(chooser.binding.btnShare)
        assertEquals(chooser.getString(R.string.require_aleast_group), ShadowToast.getTextOfLatestToast())
        assertTrue(chooser.isAdded)
        assertTrue(io { dm.getSharingUsers(chooser.user.id!!) }!!.isEmpty())
    }

    // ---------------------------------------------------------------- K4, K5: the host's guests

    @Test
    fun hostListsThePeopleTheyShareWith() {
        // Shares Hall straight through the service and DataManager; the screens only show the
        // result.
        val share = shareHall()
        val tab = openTab(host)
        val list = page(tab.guestFragment!!)
        val first = row(list, 0)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(share.guestName, first.findViewById<TextView>(R.id.tvName).text.toString())
        // The guest's display name is the first name given to account in setUp.
        assertEquals("Gia", share.guestName)
    }

    @Test
    fun hostManagesOneGuest() {
        val share = shareHall()
        val tab = openTab(host)
        val users = tab.guestFragment!!
        click(row(page(users), 0))
        // A guest row opens the edit sheet in the guest page's child manager.
        val sheet = shown<EditShareGroupForUserFragment>(users.childFragmentManager, "EditShareGroupForUserFragment")
        // pause the shared group
        click(row(sheet.binding.list, 0).findViewById(R.id.btnActive))
        waitFor("the group paused") { !io { dm.getSharingUsers(share.id!!) }!![0].sharingGroupObject!!.isEnableShare }
        // pause the guest
        click(sheet.binding.btnActive)
        waitFor("the guest paused") { !io { list<ShareOwnerInfo> { dm.fetchSharingUsers(it) } }[0].isEnableShare }
        // share more groups
        click(sheet.binding.btnShareMore)
        val chooser = shown<ChooseGroupForShareFragment>(users.childFragmentManager, "ChooseGroupForShareFragment")
        // "Share more" opens the chooser for the same sharing user, not a new one.
        assertEquals(share.id, chooser.user.id)
        chooser.dismiss()
        // delete the guest
        click(sheet.binding.btnDelete)
        val confirm = shown<ConfirmBottomSheet>(users.childFragmentManager, "")
        click(confirm.requireView().findViewById(R.id.confirm_sheet_ok))
        // After confirming, the host's list of sharing users must become empty, and then the sheet
        // must close.
        waitFor("the guest deleted") { io { list<ShareOwnerInfo> { dm.fetchSharingUsers(it) } }.isEmpty() }
        waitFor("the sheet to close") { !sheet.isAdded }
    }

    // ---------------------------------------------------------------- K6 .. K9: the guest

    @Test
    fun guestListsTheHostsWhoShareWithThem() {
        val share = shareHall()
        val list = page(hostsOf(openTab(guest)))
        assertEquals(share.ownerName, row(list, 0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun guestSwitchesASharedGroupAndLeavesTheShare() {
        shareHall()
        val hosts = hostsOf(openTab(guest))
        val sheet = groupsOf(hosts)
        // The shared group's switch starts off, because the host's lamp is off.
        val switch = row(sheet.binding.recyclerList, 0).findViewById<CompoundButton>(R.id.swOnOff)
        assertFalse(switch.isChecked)
        // Clicked directly, without the click helper's wait and enabled check.
        switch.performClick()
        // The switch must change the host's lamp as the server stores it.
        waitFor("the host's lamp on") { hostLamp().isOnStatus }
        click(sheet.binding.btnDelete)
        val confirm = shown<ConfirmBottomSheet>(sheet.childFragmentManager, "")
        click(confirm.requireView().findViewById(R.id.confirm_sheet_ok))
        // After leaving, the guest's list of invites must be empty and the hosts page must show
        // its empty state.
        waitFor("the share left") { io { list<ShareOwnerInfo> { dm.fetchSharingInvites(it) } }.isEmpty() }
        waitFor("the hosts list emptied") { hosts.requireView().findViewById<View>(R.id.tvDataEmpty).visibility == View.VISIBLE }
    }

    @Test
    fun guestColoursASharedGroup() {
        shareHall()
        val control = controlOf(groupsOf(hostsOf(openTab(guest))))
        // The colour page is the first page of the control sheet's host container.
        val colour = control.childFragmentManager.findFragmentById(R.id.fragment_fenviren_host_fragment) as ShareUserColorFragment
        // Saturation 0.5 and value 0.8 with hue 120; the server is expected to record hue 85 and
        // brightness 80.
        colour.colorPickerListener.onColorSelected(floatArrayOf(120f, 0.5f, 0.8f), true)
        waitFor("the host's lamp coloured") { hostLamp().let { it.h == 85 && it.brightness == 80 } }
    }

    @Test
    fun guestSetsASharedGroupsWhiteTemperature() {
        shareHall()
        val control = controlOf(groupsOf(hostsOf(openTab(guest))))
        // The temperature tab replaces the colour page in the same container; the test waits for
        // that before using it.
        click(control.requireView().findViewById(R.id.bbtTemp))
        waitFor("the temperature page") {
            control.childFragmentManager.findFragmentById(R.id.fragment_fenviren_host_fragment) is TemperatureShareFragment
        }
        val page = control.childFragmentManager.findFragmentById(R.id.fragment_fenviren_host_fragment) as TemperatureShareFragment
        // Power on first, then 4000 K at 60, which the server must store together with the on
        // state.
        page.viewModel.pickerListener.onPowerChanged(true, true)
        page.viewModel.pickerListener.onTemperatureChanged(4000f, 60f, true)
        waitFor("the host's lamp warm white") { hostLamp().let { it.isOnStatus && it.kTemp == 4000 && it.brightness == 60 } }
    }

    // ---------------------------------------------------------------- refusals

    @Test
    fun aPausedGuestCanNeitherOpenNorControlTheShare() {
        val share = shareHall()
        // The id of the group-level share record, used below to try a change as the guest.
        val sharingGroupId = io { dm.getSharingUsers(share.id!!) }!![0].sharingGroupObject!!.id!!
        // Pauses the whole sharing user; this runs while the host is current, as shareHall left
        // it.
        io { dm.updateSharingUser(share.id!!, false, Answer()) }
        val hosts = hostsOf(openTab(guest))
        click(row(page(hosts), 0))
        // Tapping the paused host shows the suspension toast and opens no groups sheet.
        assertEquals(hosts.getString(R.string.notice_suspend_enable_sharing_user), ShadowToast.getTextOfLatestToast())
        assertNull(hosts.childFragmentManager.findFragmentByTag("AllGroupForControlFragment"))
        assertTrue(io { dm.getSharingGroupInfoList(share.id!!) }.isEmpty())
        // Runs as the guest, whom openTab made current; the host's lamp must stay off.
        io { dm.setSharingEnabled(sharingGroupId, true) }
        assertFalse(hostLamp().isOnStatus)
    }

    @Test
    fun aPausedGroupIsNeitherShownNorControlled() {
        val share = shareHall()
        val sharingGroupId = io { dm.getSharingUsers(share.id!!) }!![0].sharingGroupObject!!.id!!
        // Pauses only the shared group, sent while the host is current.
        io { dm.shareGroupWithUser(SharingGroupRequest(share.id, sharingGroupId, false)) }
        val sheet = groupsOf(hostsOf(openTab(guest)))
        // A paused group hides the list and shows the status text instead.
        waitFor("the list hidden") { sheet.binding.recyclerList.visibility == View.GONE }
        assertEquals(View.VISIBLE, sheet.binding.statusText.visibility)
        io { dm.setSharingColor(sharingGroupId, intArrayOf(85, 128, 80)) }
        // A colour sent for the paused group must leave the lamp's hue at 0.
        assertEquals(0, hostLamp().h)
    }

    // ---------------------------------------------------------------- helpers

    private class Answer<T> : HueService.ResponseCallback<T> {
        var data: T? = null
        var error: ServiceErrorType? = null
        override fun onSuccess(data: T?) { this.data = data }
        override fun onError(type: ServiceErrorType, message: String?) { error = type }
    }

    /**
     * Runs a list call and requires that no error arrived and that data is not null.
     */
    private fun <T> list(call: (HueService.ResponseCallback<List<T>>) -> Unit): List<T> {
        val answer = Answer<List<T>>()
        call(answer)
        assertNull(answer.error)
        return answer.data!!
    }

    /**
     * Blocks until the worker finishes; an exception thrown in block comes back from get() wrapped
     * in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    /**
     * Registers, confirms with the code the server last issued for this address, and logs in. It
     * returns the user from the login callback, which must have run by the time loginWithEmail
     * returns.
     */
    private fun account(email: String, firstName: String): User {
        val user = User()
        user.email = email
        user.password = "secret1"
        user.firstName = firstName
        io { dm.registerEmailAccount(user, Answer()) }
        io { dm.verifyEmailCode(email, server.lastCodeFor(email), Answer()) }
        var signedIn: User? = null
        io {
            dm.loginWithEmail(email, "secret1", object : LoginResultCallback {
                override fun onSuccess(user: User) { signedIn = user }
                override fun onError(code: ServiceErrorType) = fail("login $email: $code")
            })
        }
        return signedIn!!
    }

    /**
     * Advances the main looper by 50 ms, running what became due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Polls for up to 10 s of real time. Each round runs 50 ms of looper time and sleeps 10 ms, so
     * the worker and server threads can finish what the screens wait for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    private fun click(view: View) {
        // Three seconds of looper time first, so the click guard lets the click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue("$view is disabled", view.isEnabled)
        // performClick returns true only if a click listener ran, so a view without a listener
        // fails here.
        assertTrue(view.performClick())
        idle()
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Waits until a holder exists for the position, so the click or lookup that follows has a
        // row to act on.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private inline fun <reified T : Fragment> shown(fm: FragmentManager, tag: String): T {
        // as? T keeps waiting while the tag is missing or points to another type, and it also
        // waits until the fragment is resumed.
        waitFor(tag) { (fm.findFragmentByTag(tag) as? T)?.isResumed == true }
        return fm.findFragmentByTag(tag) as T
    }

    /** The Sharing tab of the main scene, signed in as [user]. */
    private fun openTab(user: User): ValmeTraFragment {
        // The current user is set before the screen is built, so the tab loads this user's data.
        dm.setCurrentUser(user)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { activities.add(it) }
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val tab = ValmeTraFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idle()
        return tab
    }

    /** The host taps "+" and the scanner returns the guest's QR code (K2); the group sheet opens. */
    private fun scanGuest(tab: ValmeTraFragment): ChooseGroupForShareFragment {
        scan(tab, JsonHelper.gson.toJson(UserQR(guest)))
        return shown(tab.childFragmentManager, "ChooseGroupForShareFragment")
    }

    /** The host taps "+" (Host selected) and the scanner answers with [qr]. */
    private fun scan(tab: ValmeTraFragment, qr: String) {
        click(tab.binding.btnAdd)
        val activity = shadowOf(tab.requireActivity())
        // The "+" tap must have started the barcode scanner's scan action for a result.
        val scan = activity.nextStartedActivityForResult
        assertEquals(Intents.Scan.ACTION, scan.intent.action)
        // Fails unless some activity in the package manager resolves the scan intent.
        assertNotNull("no scanner answers", tab.requireActivity().packageManager.resolveActivity(scan.intent, 0))
        // Delivers the scan result as RESULT_OK with the QR text in the scanner's result extra.
        activity.receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, qr))
    }

    /** The host shares the Hall with the guest, as K2 and K3 do; answered as the host sees it. */
    private fun shareHall(): ShareOwnerInfo = io {
        // The share is made as the host, and the host stays current after shareHall returns.
        dm.setCurrentUser(host)
        val qr = UserQR(guest)
        qr.ownerName = host.name
        val share = Answer<ShareOwnerInfo>()
        HueService.getInstance().requestSharingUser(qr, share)
        // Shares every group of the host's local store with the new sharing user; shareGroups must
        // report true.
        assertTrue(dm.shareGroups(dm.getAllGroups(), share.data!!))
        share.data!!
    }

    /** The host's lamp answering on the LAN (the stand-in hub), linked as the app links its LAN devices. */
    private fun lampOnTheLan(): HubServer {
        // The hub takes the physical id 4242 and the type 10023 used for the lamp in setUp.
        val lamp = HubServer.start(0, 0, 0).setIdentity(4242, 10023)
        hub = lamp
        pointLanAt(lamp)
        val controller = dm.getDeviceController()!!
        io { controller.loadDevices() }
        // Exactly one hub device is expected in the local store: the lamp synced in setUp.
        val device = io { dm.getAllHubDevices() }.single()
        device.ipAddress = "127.0.0.1"
        controller.addDevice(device)
        // Waits until the controller's entry for the lamp reports a connected link.
        waitFor("the lamp linked") { controller.devices!![device.id]!!.bleLink!!.connected }
        return lamp
    }

    /** The host's lamp as the server keeps it. */
    private fun hostLamp(): Device = io {
        // Asks the server for the host's devices, so each check reads the stored state and not a
        // local copy.
        val devices = Answer<List<Device>>()
        HueService.getInstance().getDevices(host, devices)
        devices.data!!.single { it.name == "Lamp" }
    }

    private fun page(fragment: Fragment): RecyclerView {
        // Waits until the page is resumed before reading its list.
        waitFor("the page") { fragment.isResumed }
        return fragment.requireView().findViewById(R.id.rvData)
    }

    /** The guest's page of the tab: the hosts who share with them (K6). */
    private fun hostsOf(tab: ValmeTraFragment): AllHostSharingFragment {
        tab.binding.spinner.setSelection(1)
        // Selecting position 1 must move the pager to page 1, the guest's hosts page.
        waitFor("the hosts page") { tab.binding.pager.currentItem == 1 }
        return tab.allHostSharingFragment!!
    }

    /** The groups the first host shares with the guest (K7). */
    private fun groupsOf(hosts: AllHostSharingFragment): GroupControlFragment {
        click(row(page(hosts), 0))
        // Tapping the first host opens the guest's groups sheet in the hosts page's child manager.
        return shown(hosts.childFragmentManager, "AllGroupForControlFragment")
    }

    /** The colour sheet of the first shared group (K8). */
    private fun controlOf(groups: GroupControlFragment): ControlColorFragment {
        click(row(groups.binding.recyclerList, 0))
        val control = shown<ControlColorFragment>(groups.childFragmentManager, "ControlColorFragment")
        // Waits until the control sheet has put its colour page into its container.
        waitFor("the colour page") {
            control.childFragmentManager.findFragmentById(R.id.fragment_fenviren_host_fragment) is ShareUserColorFragment
        }
        return control
    }

    private fun decode(bitmap: Bitmap): String {
        // Row-major ARGB pixels with a stride of one bitmap width, the layout RGBLuminanceSource
        // reads.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // QRCodeReader throws if it finds no code in the binarised image, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
