/*
 * Checks that picking a language on the Advanced page stores it in PrefsCache and that the next
 * start of the launch activity uses it. The test starts the app once to see the locale used when
 * nothing is stored, and sees the selector at position 1. It then selects position 0 and checks
 * four things: the stored code "en", the restart toast, the locale of a fresh start, and the
 * selector when the page is reopened. tearDown puts back the JVM default locale and closes the
 * database, so later tests start from neither.
 */
package com.torronex.app.ui.settingscene.advanced

import android.app.Activity
import android.view.View
import app.common.PrefsCache
import com.torronex.app.ui.settingscene.SettingsTestSupport.allowTaps
import com.torronex.app.ui.settingscene.SettingsTestSupport.idle
import com.torronex.app.ui.settingscene.SettingsTestSupport.openSettingsTab
import com.torronex.app.ui.settingscene.SettingsTestSupport.shownIn
import com.torronex.bean.dao.AppDatabase
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The app's language, chosen under Settings → Advanced: stored, and applied at the next start. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    /**
     * Captured when the test instance is created, before anything in the test runs, so tearDown
     * can restore whatever default was in place.
     */
    private val systemLocale: Locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(systemLocale)
        AppDatabase.closeDatabase()
    }

    /**
     * Opens the Settings tab and clicks the Advanced row. idle() lets the navigation finish before
     * the fragment is looked up in the advanced host container.
     */
    private fun openAdvanced(): AdvancedFragment {
        val activity = openSettingsTab()
        allowTaps()
        activity.findViewById<View>(R.id.layoutAdvanced).performClick()
        idle()
        return shownIn(activity, R.id.fragment_advanced_host_fragment)
    }

    /**
     * Builds whichever activity the package manager gives as the launch entry, with that same
     * intent, and runs it through setup(). A missing launch intent or component fails the test at
     * the !! operator.
     */
    private fun startApp(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun theChosenLanguageIsStoredAndTheNextStartUsesIt() {
        // nothing chosen yet: the app starts in Vietnamese and the page shows it
        assertEquals("vi", startApp().resources.configuration.locales[0].language)
        val advanced = openAdvanced()
        // Position 1 is what the page shows when nothing is stored; position 0 is the entry that
        // stores "en" below.
        assertEquals(1, advanced.binding.selector.selectedItemPosition)

        // The selection's listener runs only after idle(), which is why the assertions come after
        // it.
        advanced.binding.selector.setSelection(0)
        idle()

        assertEquals("en", PrefsCache.getInstance().language)
        assertEquals(advanced.getString(R.string.change_will_be_applied_after_restart_app), ShadowToast.getTextOfLatestToast())
        assertEquals("en", startApp().resources.configuration.locales[0].language)
        // the page shows the stored choice when opened again
        assertEquals(0, openAdvanced().binding.selector.selectedItemPosition)
    }
}
