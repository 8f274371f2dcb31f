package testing

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.torronex.lifi_home.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import app.mqtt.MqttManager
import stub.mqtt.StandInBroker
import java.time.Duration

/**
 * The host's part of a start: Android creates the manifest's content providers before the first
 * activity, Robolectric only when their authority is first used.
 */
fun createManifestProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}

/** The MQTT client's key pair, where MainActivityViewModel copies it from the assets at start. */
fun copyClientKeyPair() {
    val context = RuntimeEnvironment.getApplication()
    for (name in listOf("setting.dat", "lang.dat")) {
        context.assets.open("config/$name").use { input ->
            File(context.filesDir, name).outputStream().use { input.copyTo(it) }
        }
    }
}

/**
 * The IoT cloud's broker (stand-in), trusted by the app's MQTT client, with its port and the client
 * pair where the app finds them; MQTT clients made from now on join it.
 */
fun startBroker(): StandInBroker {
    // before any TLS context is made: the TLS provider keeps the first default trust it sees
    StandInBroker.trustIt()
    val broker = StandInBroker.start()
    System.setProperty(MqttManager.PORT, broker.port.toString())
    copyClientKeyPair()
    return broker
}

/** Stops [broker] and takes its port and the client pair away, so devices linked later make no MQTT client. */
fun stopBroker(broker: StandInBroker) {
    broker.stop()
    System.clearProperty(MqttManager.PORT)
    val files = RuntimeEnvironment.getApplication().filesDir
    listOf("setting.dat", "lang.dat").forEach { File(files, it).delete() }
}

/** The manifest's launcher activity, started as the launcher starts it, on a phone with its Android id. */
fun launchApp(): ActivityController<out Activity> {
    setAndroidId()
    createManifestProviders()
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<out Activity>
    return Robolectric.buildActivity(cls, intent).setup()
}

/** A tap, past SafeClickListener's 2 s window; it reaches only an enabled view. */
fun tap(view: View) {
    assertTrue("$view is disabled", view.isEnabled)
    ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
    view.performClick()
    awaitTrue(300) { false }
}

/** A finger put down and lifted at ([x], [y]), fractions of the view's width and height. */
fun touch(view: View, x: Float, y: Float) {
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    val now = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, it, x * view.width, y * view.height, 0))
    }
    awaitTrue(300) { false }
}

/**
 * The app from the launcher on its main scene; a start that lands on the landing page logs the
 * account in through the login screen.
 */
fun openMainScene(email: String, password: String = "secret1"): ActivityController<out Activity> {
    val app = launchApp()
    val activity = app.get() as FragmentActivity
    val main = (activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment) as NavHostFragment).navController
    val scenes = listOf(R.id.loadingscene_nav_NavFragment, R.id.mainscene_nav_NavFragment)
    assertTrue(awaitTrue(20_000) { main.currentDestination?.id in scenes })
    if (main.currentDestination?.id == R.id.loadingscene_nav_NavFragment) {
        tap(activity.findViewById(R.id.registerscene_login_login_btn))
        activity.findViewById<TextView>(R.id.edtEmail).text = email
        activity.findViewById<TextView>(R.id.edtPassword).text = password
        tap(activity.findViewById(R.id.btnLogin))
    }
    assertTrue(awaitTrue(20_000) { main.currentDestination?.id == R.id.mainscene_nav_NavFragment })
    return app
}

/** The texts a view shows, its children's in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The resumed screen of [type] (a page, sheet or dialog at any depth), once it is there. */
fun <T : Fragment> shown(activity: FragmentActivity, type: Class<T>): T {
    fun find(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it) && it.isResumed) it else find(it.childFragmentManager)
    }
    assertTrue("${type.simpleName} on screen", awaitTrue { find(activity.supportFragmentManager) != null })
    return type.cast(find(activity.supportFragmentManager))!!
}
