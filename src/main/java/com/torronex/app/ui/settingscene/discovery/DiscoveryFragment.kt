/*
 * Shows a single web page in an embedded WebView with a back button, for a fragment that keeps no
 * view-model state of its own. The base fragment's hooks split the work: createRootView inflates
 * the layout and stores the binding, initViews configures the WebView and loads a URL taken from
 * string resources, and observeData wires the back button to the activity's back handling. Because
 * binding is lateinit and assigned only in createRootView, the other hooks depend on that one
 * having run first.
 */
package com.torronex.app.ui.settingscene.discovery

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
import app.databinding.WebViewBinding
import app.common2.EmptyViewModel
import app.attrs.ApplicationHolder

class DiscoveryFragment : BaseFragment<EmptyViewModel>() {
    lateinit var binding: WebViewBinding
    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }
    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // Passing false for attachToParent leaves it to the fragment framework to attach the
        // returned root to the container.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_discovery,
                container,
                false,
            )
        return binding.root
    }
    override fun initArguments() {
    }
    override fun initViews() {
        setupWebView()
    }
    override fun observeData() {
        runSafely { binding.btnBack.setOnSafeClickListener { runSafely {  requireActivity().onBackPressed() } } }
    }
    override fun loadData() {
    }
    @Suppress("SetJavaScriptEnabled")
    private fun setupWebView() =  runSafely{
        with(binding.webview) {
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                pluginState = WebSettings.PluginState.ON
            }
            webViewClient = InAppWebViewClient()
            loadUrl(DISCOVERY_URL)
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
        /**
         * A getter rather than a stored value, so the string resource is read through the
         * application object each time the URL is used.
         */
        private val DISCOVERY_URL get() = ApplicationHolder.application.getString(R.string.discovery_page_url)
    }
}
