package com.torronex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import testing.launchApp

/**
 * Not a unit test (surefire's default includes do not match "*Launcher"): the program entry for
 * `mvn -q test-compile exec:exec@run-app`, which runs JUnitCore on this class. It starts the
 * manifest's launcher activity under Robolectric, prints the visible texts and saves a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("== ${app.javaClass.name} started on Android SDK ${android.os.Build.VERSION.SDK_INT}; launching the manifest's launcher activity")
        // with the host's part of the start, as Android does it before the first activity
        val activity = launchApp().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== screen of ${activity.javaClass.simpleName} (${root.width}x${root.height} px):")
        dump(root, 0)

        System.getProperty("app.screenshot")?.let { path ->
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            FileOutputStream(File(path)).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: $path")
        }
    }

    private fun dump(v: View, depth: Int) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotEmpty()) {
            println("  ".repeat(depth) + "${v.javaClass.simpleName}: \"${v.text}\"")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
