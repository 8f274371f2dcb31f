/*
 * Checks the Bluetooth and location prompts of two add-device screens under Robolectric. setUp
 * starts the fixture, turns its radios on and then disables the shadow Bluetooth adapter, so every
 * test starts with Bluetooth off. The location tests turn it back on and switch location off in
 * the shadow LocationManager. The Bluetooth test builds its own host starting at the mesh screen,
 * and the location tests open the BluFi screen through fixture.openScene. Prompts are found by tag
 * in the screen's child fragment manager. A prompt button's effect is read as the intent that the
 * shadow activity recorded.
 */
package com.torronex.app.ui.adddevicescene

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.attrs.ApplicationHolder
import app.databinding.BluetoothDialogBinding
import app.databinding.DialogRequireGpsBinding
import app.databinding.SpinnerFormBinding
import app.melrefen.RequireBluetoothDialog
import com.torronex.app.ui.adddevicescene.addbluefi.AddBlueFiFragment
import com.torronex.app.ui.adddevicescene.zalvania.ZalvaNiaFragment
import com.torronex.lifi_home.R
import dialog.RequireGpsDialog
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import testing.awaitTrue

/**
 * With Bluetooth off, the mesh add screen asks to turn it on (when it opens and on Connect)
 * instead of going on, and the prompt's button asks the system to turn Bluetooth on; with location
 * off, the BluFi screen asks for it on Connect before anything else.
 */
@RunWith(RobolectricTestRunner::class)
class AddDevicePromptsTest {
    /**
     * A new fixture for each test instance; setUp and tearDown start and stop it.
     */
    private val fixture = AddDeviceFixture()

    @Before
    fun setUp() {
        fixture.start()
        fixture.radiosOn()
        // Bluetooth is disabled after radiosOn, so whatever state radiosOn leaves the adapter in,
        // every test begins with it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
    }

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun bluetoothOffIsPromptedAndTheFlowWaits() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_adddevicescene_host_fragment })
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragment_adddevicescene_host_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        // Moving the start destination opens the mesh screen directly, without the menu in front
        // of it.
        nav.graph = nav.navInflater.inflate(R.navigation.nav_adddevicescene).apply { setStartDestination(R.id.zalvaNiaFragment) }
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as ZalvaNiaFragment
        // Waits until the screen's view model has picked a room, so that the prompt and Connect
        // act on a loaded screen.
        assertTrue(awaitTrue { screen.viewModel.selectedGroup != null })

        // on opening
        val prompt = screen.childFragmentManager.findFragmentByTag("RequireBluetoothDialog") as RequireBluetoothDialog
        // Runs tasks delayed by up to three seconds and moves the clock on before the prompt's
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        DataBindingUtil.getBinding<BluetoothDialogBinding>(prompt.requireView())!!.btnTurnOn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the newest intent the activity started; ACTION_REQUEST_ENABLE
        // is the system request to turn Bluetooth on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity?.action)
        assertNull(screen.childFragmentManager.findFragmentByTag("RequireBluetoothDialog"))

        // Bluetooth still off: Connect prompts again and stays on the screen
        DataBindingUtil.getBinding<SpinnerFormBinding>(screen.requireView())!!.btnConnect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The adapter is still disabled, so Connect raises the prompt again and the destination
        // does not change.
        assertNotNull(screen.childFragmentManager.findFragmentByTag("RequireBluetoothDialog"))
        assertEquals(R.id.zalvaNiaFragment, nav.currentDestination?.id)
    }

    @Test
    fun locationOffIsPromptedBeforeBlueFiGoesOn() {
        // Bluetooth is turned back on so that location is the only thing left off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val location = ApplicationHolder.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(location).setLocationEnabled(false)
        // A joined network and a fresh scan are in place before the screen opens; the rescan runs
        // through fixture.io.
        fixture.joinWifi("HomeNet")
        fixture.io { fixture.dataManager.rescanWifi() }
        val host = fixture.openScene(R.id.addBlueFiFragment)
        val screen = host.childFragmentManager.primaryNavigationFragment as AddBlueFiFragment
        // the prompt shown on opening is closed
        val opening = screen.childFragmentManager.findFragmentByTag("RequireGPSDialog")!!
        // Removing the opening prompt with commitNow means the lookup after Connect can only find
        // a prompt that Connect itself raised.
        screen.childFragmentManager.beginTransaction().remove(opening).commitNow()

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        screen.binding.btnConnect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // `is` is also false for null, so this fails both when no prompt is shown and when another
        // fragment holds the tag.
        assertTrue(screen.childFragmentManager.findFragmentByTag("RequireGPSDialog") is RequireGpsDialog)
        assertEquals(R.id.addBlueFiFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun locationPromptOpensTheLocationSettings() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val location = ApplicationHolder.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(location).setLocationEnabled(false)
        // This test needs only the prompt shown on opening, so no network is set up.
        val host = fixture.openScene(R.id.addBlueFiFragment)
        val screen = host.childFragmentManager.primaryNavigationFragment as AddBlueFiFragment
        val prompt = screen.childFragmentManager.findFragmentByTag("RequireGPSDialog") as RequireGpsDialog

        fixture.tap(DataBindingUtil.getBinding<DialogRequireGpsBinding>(prompt.requireView())!!.btnGoSetting)
        // ACTION_LOCATION_SOURCE_SETTINGS is the system intent for the location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(host.requireActivity()).nextStartedActivity?.action)
    }
}
