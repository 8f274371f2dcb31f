/*
 * Shows a help page in a WebView and offers buttons to open the help website, dial the support
 * number, or go back. createRootView stores the binding that every later hook reads, initViews
 * configures the WebView and loads the help URL, and observeData attaches the three click
 * handlers. The website and help URLs are read from string resources on each access, while the
 * support number is a fixed constant.
 */
package com.torronex.app.ui.settingscene.gethelp

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R
import app.common.runSafely
import app.databinding.WebViewBinding2
import gethelpvm.GetHelpViewModel
import app.util.showToast
import app.attrs.ApplicationHolder

class GetHelpFragment : BaseFragment<GetHelpViewModel>() {
    lateinit var binding: WebViewBinding2

    override fun getViewModelClass(): Class<GetHelpViewModel> = GetHelpViewModel::class.java

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settingscene_gethelp, container, false)
        return binding.root
    }

    override fun initArguments() {
    }

    override fun initViews() {
        setupWebView()
    }

    override fun observeData() = runSafely{
        binding.btnGoWebsite.setOnSafeClickListener {
            // ACTION_VIEW leaves the choice of app that opens the site to the system.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(BASE_URL))
            startActivity(intent)
        }
        binding.btnSupport.setOnSafeClickListener {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed; fromParts builds the tel URI from the
                // number as given.
                val intent =
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", PHONE_NUMBER, null),
                    )
                startActivity(intent)
            } catch (e: Exception) {
                val message = getString(R.string.device_does_not_support_call)
                message.showToast(requireActivity())
            }
        }
        binding.btnBack.setOnSafeClickListener { runSafely {  requireActivity().onBackPressed() } }
    }

    override fun loadData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() = runSafely {
        with(binding.webView) {
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                pluginState = WebSettings.PluginState.ON
            }
            webViewClient = InAppWebViewClient()
            loadUrl(HELP_URL)
        }
    }

    // Lets every link load inside the WebView.
    private class InAppWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String,
        ): Boolean = false
    }
    companion object {
        private val HELP_URL get() = ApplicationHolder.application.getString(R.string.help_page_url)
        private val BASE_URL get() = ApplicationHolder.application.getString(R.string.help_site_url)
        private const val PHONE_NUMBER = "+840000000000"
    }
}
