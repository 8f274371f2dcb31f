/*
 * Opens each web-backed row of the Settings tab. It checks the URL its WebView last loaded against
 * the app's string resources, and the intents its buttons start. open() navigates and returns the
 * nav host's primary fragment, cast to the type the caller asks for. started() takes the next
 * intent Robolectric recorded and removes it, so successive calls read the started intents in
 * order.
 */
package com.torronex.app.ui.settingscene.pages

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.torronex.app.ui.settingscene.SettingsTestSupport.allowTaps
import com.torronex.app.ui.settingscene.SettingsTestSupport.idle
import com.torronex.app.ui.settingscene.SettingsTestSupport.openSettingsTab
import com.torronex.app.ui.settingscene.discovery.DiscoveryFragment
import com.torronex.app.ui.settingscene.gethelp.GetHelpFragment
import com.torronex.app.ui.settingscene.legal.LegalFragment
import com.torronex.app.ui.settingscene.news.NewsFragment
import com.torronex.app.ui.settingscene.resource.ResourceFragment
import com.torronex.lifi_home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web pages the Settings tab opens: each loads the address its setting gives (pages on this
 * machine), and its buttons hand the site or the support number to the phone.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private lateinit var activity: AppCompatActivity

    /**
     * The cast to T is unchecked, so a wrong type fails with ClassCastException where the caller
     * uses the result, not inside open().
     */
    private fun <T : Fragment> open(row: Int): T {
        activity = openSettingsTab()
        activity.findViewById<View>(row).performClick()
        idle()
        allowTaps()
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentById(R.id.main_activity_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * The last URL loaded into the WebView, as Robolectric's shadow recorded it.
     */
    private fun loaded(web: WebView) = shadowOf(web).lastLoadedUrl

    private fun setting(id: Int) = activity.getString(id)

    /**
     * Returns null when no further activity was started, which fails at the next access to the
     * result.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun helpShowsTheGuideOpensTheSiteAndCallsSupport() {
        val help = open<GetHelpFragment>(R.id.layoutHelp)
        assertEquals(setting(R.string.help_page_url), loaded(help.binding.webView))
        help.binding.btnGoWebsite.performClick()
        val site = started()
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals(setting(R.string.help_site_url), site.data.toString())
        help.binding.btnSupport.performClick()
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        // Expects this number as the scheme-specific part of a tel: URI.
        assertEquals("+840000000000", dial.data!!.schemeSpecificPart)
    }

    @Test
    fun resourcesShowTheirPageAndSite() {
        val page = open<ResourceFragment>(R.id.layoutResource)
        assertEquals(setting(R.string.resource_page_url), loaded(page.binding.webview))
        page.binding.btnGoWebsite.performClick()
        assertEquals(setting(R.string.resource_site_url), started().data.toString())
    }

    @Test
    fun newsShowTheirPageAndSite() {
        val page = open<NewsFragment>(R.id.layoutNews)
        assertEquals(setting(R.string.news_page_url), loaded(page.binding.webview))
        page.binding.btnGoWebsite.performClick()
        assertEquals(setting(R.string.news_site_url), started().data.toString())
    }

    /** Each option, as the user sees it by its button, opens its own document. */
    @Test
    fun legalShowsTheChosenDocument() {
        val page = open<LegalFragment>(R.id.layoutLegal)
        val web = page.binding.webView
        // Opening the page loads the terms document and checks its button.
        assertEquals(setting(R.string.legal_terms_url), loaded(web))
        assertTrue(activity.findViewById<RadioButton>(R.id.anonymous_term_of_user_rbtn).isChecked)
        val options = listOf(
            R.id.anonymous_privacy_policy_rbtn to R.string.legal_privacy_policy_url,
            R.id.anonymous_end_of_support_rbtn to R.string.legal_end_of_support_url,
            R.id.anonymous_term_of_user_rbtn to R.string.legal_terms_url,
        )
        // Terms comes last, so the loop also shows that going back to an earlier choice loads its
        // document again.
        for ((button, document) in options) {
            activity.findViewById<RadioButton>(button).performClick()
            assertEquals(setting(document), loaded(web))
        }
    }

    @Test
    fun discoveryShowsItsPage() {
        val page = open<DiscoveryFragment>(R.id.layoutDiscovery)
        assertEquals(setting(R.string.discovery_page_url), loaded(page.binding.webview))
    }
}
