/*
 * Drives the Advanced flow that moves Wi-Fi devices to a new network, against a stub API server
 * and a stub SmartConfig device server. setUp starts both servers and maps LAN port 7001 to the
 * device stub through a system property. It also shortens a SmartConfig pass to 2 s and fakes the
 * phone's Wi-Fi connection, location permissions and location service. tearDown clears both
 * properties and stops both servers. The test stores a lamp locally and in the stub under one MAC,
 * picks it, enters an SSID and password, and connects. It then checks the progress screen, the
 * credentials the stub received, and the address the account reports.
 */
package com.torronex.app.ui.settingscene.advanced.changewifidevice

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api.HueService
import app.smartconfig.ChooseDeviceAdapter
import com.torronex.app.ui.settingscene.SettingsTestSupport.allowTaps
import com.torronex.app.ui.settingscene.SettingsTestSupport.idle
import com.torronex.app.ui.settingscene.SettingsTestSupport.openSettingsTab
import com.torronex.app.ui.settingscene.SettingsTestSupport.shownIn
import com.torronex.app.ui.settingscene.SettingsTestSupport.signIn
import com.torronex.app.ui.settingscene.SettingsTestSupport.signUp
import com.torronex.app.ui.settingscene.SettingsTestSupport.startApi
import com.torronex.app.ui.settingscene.SettingsTestSupport.stopApi
import com.torronex.app.ui.settingscene.advanced.AdvancedFragment
import com.torronex.bean.Device
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import stub.api.ApiServer
import stub.smartconfig.SmartConfigDevices
import testing.awaitTrue
import testing.offMain

/** Settings → Advanced → move Wi-Fi devices to a new Wi-Fi: SmartConfig, then the new address kept for the account. */
@RunWith(RobolectricTestRunner::class)
class ChangeWifiTest {
    private lateinit var server: ApiServer
    private lateinit var devices: SmartConfigDevices
    private lateinit var activity: AppCompatActivity
    /**
     * A hex string: the lamp's physicID is this value parsed with base 16, and the stub device is
     * registered under the raw string, which ties the two together.
     */
    private val mac = "a1b2c3d4e5f6"

    @Before
    fun setUp() {
        server = startApi()
        // The device stub's actual port comes from devices.port(). The system property below maps
        // port 7001 to it, and tearDown clears that mapping.
        devices = SmartConfigDevices.start(0)
        System.setProperty("lan.port.7001", devices.port().toString())
        // a SmartConfig pass ends after 2 s (a pass is repeated until every device is stored)
        System.setProperty("smartconfig.passMillis", "2000")
        // the phone is on the new Wi-Fi, with location allowed and on
        val app = RuntimeEnvironment.getApplication()
        // The faked connection's SSID "Upstairs" is the name later typed into the form and
        // expected back from the stub.
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Upstairs")
        shadowOf(info).setBSSID("00:11:22:33:44:55")
        shadowOf(info).setNetworkId(7)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    @After
    fun tearDown() {
        devices.stop()
        System.clearProperty("lan.port.7001")
        System.clearProperty("smartconfig.passMillis")
        stopApi(server)
    }

    /**
     * Fails with the view named if it is disabled, so a click that would do nothing is never
     * mistaken for a working one; idle() lets the click's effects run.
     */
    private fun tap(view: View) {
        allowTaps()
        assertTrue("$view is disabled", view.isEnabled)
        view.performClick()
        idle()
    }

    private fun <T> shown(): T = shownIn(activity, R.id.fragment_advanced_host_fragment)

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. An exact 1000×4000
     * box gives enough room for the rows, so findViewHolderForAdapterPosition can return them.
     */
    private fun laidOut(list: RecyclerView) = list.apply {
        idle()
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 4000)
    }

    /**
     * Keeps only the success payload. Errors are ignored, so a failed call leaves data null and
     * the later !! fails the test.
     */
    private class Answer<T> : HueService.ResponseCallback<T> {
        var data: T? = null
        override fun onSuccess(data: T?) { this.data = data }
        override fun onError(type: ServiceErrorType, message: String?) {}
    }

    @Test
    fun theChosenDeviceJoinsTheNewWifiAndItsAddressIsKept() {
        signUp(server, "anna@home.example")
        val user = signIn("anna@home.example")
        val lamp = Device().apply { id = "lamp-1"; name = "Garden lamp"; physicID = mac.toLong(16); ipAddress = "192.168.1.10" }
        offMain { AppDatabase.database.getResourceDao().insert(lamp) }
        devices.addDevice(mac, "192.168.2.20")

        activity = openSettingsTab()
        tap(activity.findViewById(R.id.layoutAdvanced))
        tap(shown<AdvancedFragment>().binding.layoutChangeWifiMultiDevice)
        val choose = shown<ChangeWifiUsingSmartConfigFragment>()
        val list = choose.binding.list
        // Polls until the scan lists exactly the one device added to the stub.
        assertTrue(awaitTrue { list.adapter!!.itemCount == 1 })
        val row = laidOut(list).findViewHolderForAdapterPosition(0) as ChooseDeviceAdapter.DeviceViewHolder
        assertEquals("Garden lamp", row.binding.labelText.text.toString())
        tap(row.binding.layoutParent)
        // The SSID goes into emptyText and the password into searchInput; both are expected back
        // from the stub below.
        choose.binding.emptyText.text = "Upstairs"
        choose.binding.searchInput.setText("new-secret")
        tap(choose.binding.btnConnect)

        val progress = shown<ChangeWifiUsingSmartConfigProgressFragment>()
        // Waits up to 15 s, which leaves room for several 2 s SmartConfig passes before the
        // back-to-home button shows.
        assertTrue(awaitTrue(15_000) { progress.binding.btnBackToHome.visibility == View.VISIBLE })
        // the lamp's row: moved and stored
        idle()
        val moved = laidOut(progress.binding.deviceList).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Garden lamp", moved.findViewById<android.widget.TextView>(R.id.tvDeviceName).text.toString())
        assertEquals(View.VISIBLE, moved.findViewById<View>(R.id.tvSuccess).visibility)
        assertEquals("Upstairs", devices.ssidOf(mac))
        assertEquals("new-secret", devices.passwordOf(mac))
        // the account keeps the lamp's address on the new network
        val stored = Answer<List<Device>>()
        // Reads the account's devices from the stub API off the main thread. single fails if the
        // lamp's physicID matches no device or more than one.
        offMain { HueService.getInstance().getDevices(user, stored) }
        assertEquals("192.168.2.20", stored.data!!.single { it.physicID == mac.toLong(16) }.ipAddress)
    }
}
