package control

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.curtain.CurtainControlFragment
import app.fenviren.FenviRenFragment
import app.infrared.InfraredControlFragment
import app.miretro.MireTroFragment
import app.option.SetPasswordSmartLockFragment
import app.ui.relay2gang.Relay2GangFragment
import com.torronex.app.ui.fenviren.nav.NavFragment
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.app.ui.mainscene.home.HomeFragment
import com.torronex.bean.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * HomeFragment.onDeviceClicked: a tapped device row opens the screen of the device's kind, with
 * the device's id under the key that screen reads.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceScreenChoiceTest {
    private val rig = ControlRig()
    private var controller: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() {
        // a Home left running would answer the next tests' device events
        controller?.pause()?.stop()?.destroy()
        rig.stop()
    }

    @Test
    fun eachKindOfDeviceOpensItsScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { controller = it }.setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        /** The sheet the row of a device of [type] opens, and the id it was handed. */
        fun opened(type: Long): Pair<Class<*>, String?> {
            val device = rig.store(Device().apply { id = "d$type"; name = "d$type"; this.typeNumber = type })
            home.adapter!!.listener!!.onDeviceClicked(device)
            shadowOf(Looper.getMainLooper()).idle()
            val shown: Fragment = (activity.supportFragmentManager.fragments + home.childFragmentManager.fragments)
                .last { it !is HomeFragment }
            val args = shown.requireArguments()
            shown.parentFragmentManager.beginTransaction().remove(shown).commitNow()
            return shown.javaClass to (args.getString("DeviceData") ?: args.getString("DEVICE_DATA"))
        }

        assertEquals(NavFragment::class.java to "d10009", opened(10009))              // mesh light
        assertEquals(CurtainControlFragment::class.java to "d22014", opened(22014))   // curtain
        assertEquals(MireTroFragment::class.java to "d41", opened(41))               // double-curtain box
        assertEquals(SetPasswordSmartLockFragment::class.java to "d54", opened(54))  // smart lock
        assertEquals(Relay2GangFragment::class.java to "d10024", opened(10024))      // RS485 2-relay
        assertEquals(InfraredControlFragment::class.java to "d38", opened(38))       // IR remote
        assertEquals(FenviRenFragment::class.java to "d11003", opened(11003))        // hub with dim zones
        assertEquals(SettingFragment::class.java to "d32001", opened(32001))         // motion sensor
        assertEquals(SettingFragment::class.java to "d55", opened(55))               // AC 2-button push-dim box
    }
}
