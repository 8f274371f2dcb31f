/*
 * Hosts the app's navigation graph and steers it from mesh, bus and broadcast events. onCreate
 * applies the saved language, subscribes this activity to mesh event types on the application
 * holder, binds the NavController, requests runtime permissions and registers a local logout
 * receiver. When onEvent receives the loading signal, the view model's initLogic result picks the
 * exit from the loading screen in navigateByResult. Device timestamp events open an unlock dialog,
 * and auto-connect login events trigger a mesh status check. onDestroy undoes the receiver and
 * listener registrations and clears the mesh service, and most steps are wrapped in runSafely.
 */
package com.torronex.app

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.base2.BaseActivity
import app.ui.base2.EventListener2
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import com.telink.ble.mesh.core.message.firmwaredistribution.FDStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import app.common.AppLocale
import app.common.PrefsCache
import app.common.runSafely
import app.device.event.DeviceEvent
import eventbus.EventBus2
import app.exit.ExitFragment
import app.attrs.ApplicationHolder
import com.github.mikephil.charting.utils.Utils
import drameria.DrameRiaDialog
import app.util2.DialogMetricsUtils

/**
 * Implements two listener interfaces: performed handles typed mesh events from the application
 * holder, and onEvent handles the untyped event that ends loading.
 */
class MainActivity : BaseActivity<MainActivityViewModel>(R.layout.activity_main),
    EventListener<String>, EventListener2 {

    companion object

    /**
     * Stays null until bindNavHost succeeds, so the logout receiver uses a safe call and
     * navigateByResult checks it before navigating.
     */
    private var navController: NavController? = null

    /**
     * Holds the last initLogic result, or -1 before any. Only 0, 1 and 2 select a destination in
     * navigateByResult.
     */
    private var mainState = -1

    /**
     * Kept so onDestroy can unregister the same receiver instance that was registered.
     */
    private var logoutReceiver: BroadcastReceiver? = null

    // True when no fragment manager in the hierarchy has back-stack entries.
    private fun isAtRootFragment(): Boolean =
        countFragmentDepth(supportFragmentManager) == 0

    /**
     * Takes the larger of this manager's back-stack count and the deepest child's count, not their
     * sum. For example, 0 entries at the activity and 2 inside the nav host give 2, and 1 and 2
     * also give 2.
     */
    private fun countFragmentDepth(fragmentManager: FragmentManager): Int {
        // include back-stack entries managed by FragmentManager
        var depth = fragmentManager.backStackEntryCount
        // also look at all attached fragments
        fragmentManager.fragments.forEach { fragment ->
            val childFM = fragment.childFragmentManager
            val childDepth = countFragmentDepth(childFM)
            depth = maxOf(depth, childDepth)
        }
        return depth
    }

    //Initialize NavController
    private fun bindNavHost() {
        runSafely {
            val fragmentHost = supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment)

            // A missing or non-NavHostFragment host makes this cast throw before navController is
            // assigned.
            navController = (fragmentHost as NavHostFragment).navController
        }
    }

    // Hide the status bar (FLAG_FULLSCREEN)
    private fun keepScreenOn() {
        runSafely {
            window.setFlags(0x400, 0x400)
        }
    }

    /**
     * Declared in the class, so calls inside it resolve to this method rather than the standard
     * library maxOf. On a tie it returns y, which equals x.
     */
    private fun maxOf(x: Int, y: Int): Int = if (x > y) x else y

    // Leave the loading screen according to the loading result
    private fun navigateByResult(skip: Int) {
        runSafely {
            val navController2 = navController
            if (navController2 != null) {
                val currentDest = navController2.currentDestination
                val currentId = currentDest?.id ?: 0
                // Acts only while the loading fragment is current, so a later result doesn't
                // navigate again after the screen has been left.
                if (currentId == R.id.loadingFragment) {
                    // For example, 0 goes to the loading scene, 1 to the main scene and 2 to the
                    // error screen. Any other value, such as -1, leaves the screen as it is.
                    when (skip) {
                        0 -> {
                            navController!!.navigate(R.id.action_loadingFragment_to_loadingscene_nav_NavFragment)
                        }
                        1 -> {
                            navController!!.navigate(R.id.action_loadingFragment_to_mainscene_nav_NavFragment)
                        }
                        2 -> {
                            navController!!.navigate(R.id.action_loadingFragment_to_loadingErrorFragment)
                        }
                    }
                }
            }
        }
    }

    private fun registerLogoutReceiver() {
        runSafely {
            val br = object: BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    runSafely {
                        // Does nothing if the NavController was never bound.
                        navController?.navigate(R.id.actionMainNavFragmentToLogin)
                    }
                }
            }
            // Only local broadcasts sent with this action string through LocalBroadcastManager
            // reach this receiver. System-wide broadcasts do not.
            val itFilter = IntentFilter("BROAD_CAST_ACTION_LOGOUT")
            LocalBroadcastManager.getInstance(this).registerReceiver(br, itFilter)
            logoutReceiver = br
        }
    }

    private fun checkPermissions() {
        runSafely {
            val permissions: Array<String>
            // The set depends on the API level. 33 and up adds POST_NOTIFICATIONS, 31 and up uses
            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT in place of BLUETOOTH, and 30 and up adds
            // MANAGE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                permissions = arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else {
                permissions = arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            // The whole array is requested, with 50 as the request code, whenever hasPermissions
            // reports that not all of them are granted.
            if (!DialogMetricsUtils.hasPermissions(this, *permissions)) {
                ActivityCompat.requestPermissions(
                    this, permissions, 50
                )
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        runSafely {
            val lang = PrefsCache.getInstance().language
            "Load lang = $lang"
            // The wrapped context carries the saved locale before super receives it, so this
            // activity's resources resolve in that language.
            val context: Context = AppLocale.updateLocale(newBase, lang)
            super.attachBaseContext(context)
        }
    }

    override fun onBackPressed() {
        runSafely {
            // At the root, the back press shows an exit dialog instead of letting the activity
            // close.
            if (isAtRootFragment()) {
                ExitFragment().show(supportFragmentManager, "exit")
            } else
                super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runSafely {
            super.onCreate(savedInstanceState)
            // Apply the saved language, if any.
            val language = PrefsCache.getInstance().language
            // The saved locale is applied only when a language has been stored. A null or empty
            // value keeps the system default.
            if (!language.isNullOrEmpty()) {
                AppLocale.apply()
            }

            // Mesh subscribe
            ApplicationHolder.application
                .addEventListener("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN", this)
            ApplicationHolder.application
                .addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this)
            ApplicationHolder.application.addEventListener("com.telink.ble.mesh.MESH_EMPTY", this)
            // This type is keyed by a message class name rather than an action string. performed
            // ignores it and every other subscribed type except auto-connect login.
            ApplicationHolder.application
                .addEventListener(FDStatusMessage::class.java.name, this)
            ApplicationHolder.application
                .addEventListener("com.telink.ble.mesh.EVENT_TYPE_SCAN_LOCATION_WARNING", this)
            ApplicationHolder.application
                .addEventListener("com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE", this)
            Utils.init(this)
            keepScreenOn()
            bindNavHost()
            checkPermissions()
            registerLogoutReceiver()

            viewModel.init()
            EventBus2.observe(
                this,
                Observer<DeviceEvent> {
                    // Only DeviceTimestampEvent is handled, and all other DeviceEvent subtypes are
                    // ignored.
                    when(it) {
                        is DeviceEvent.DeviceTimestampEvent -> {
                            showUnlockDialogAsync( it.device, it.timestamp )
                        }
                        else -> {}
                    }
                }
            )
        }
    }

    private fun showUnlockDialogAsync(device: Device, timestamp: Long) {
        runSafely {
            val dialog = DrameRiaDialog()
            dialog.device = device
            // The event's timestamp is handed to the dialog as its timeout in seconds.
            dialog.timeoutSeconds = timestamp
            dialog.show(this.supportFragmentManager, "DrameRiaDialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runSafely {
            logoutReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
            // Cleared after unregistering, so a second pass finds nothing to unregister.
            logoutReceiver = null
            ApplicationHolder.application.removeEventListener("com.telink.ble.mesh.EVENT_TYPE_SCAN_LOCATION_WARNING", this)
            ApplicationHolder.application.removeEventListener("com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE", this)
            // Called with no type argument, after two type-specific removals.
            ApplicationHolder.application.removeEventListener(this)
            MeshService.getInstance().clear()
        }
        runSafely {
            // getDeviceController may return null, in which case no discovery is stopped.
            viewModel.database.getDeviceController()?.stopDiscovery()
        }
    }

    override fun getViewModelClass(): Class<MainActivityViewModel> = MainActivityViewModel::class.java

    override fun performed(event: Event<String>) {
        runSafely {
            // Only the auto-connect login event leads to a status check on the view model.
            if (event.type == "com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN")
                this.viewModel.autoCheckStatusDeviceMesh()
        }
    }

    // Navigate away from the loading screen once loading has finished
    override fun onEvent(event: Any) {
        runSafely {
            // For example, if initLogic returns 1, mainState becomes 1 and the main scene opens,
            // provided the loading fragment is still shown.
            if (event == DeviceAction.NoneAction) {
                this.mainState = this.viewModel.initLogic()
                this.navigateByResult(this.mainState)
            }
        }
    }
}
