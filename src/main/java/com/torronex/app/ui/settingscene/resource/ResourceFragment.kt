/*
 * Shows a resource page inside an embedded WebView and offers two buttons: one opens a separate
 * site in another app, the other goes back. The base fragment drives the lifecycle hooks.
 * createRootView must run first, since initViews and observeData both read the binding it assigns.
 * Each setup step is wrapped in runSafely.
 */
package com.torronex.app.ui.settingscene.resource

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
import app.common.runSafely
import app.databinding.WebPageBaseBinding
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R
import viewmodel.ResourceViewModel

class ResourceFragment : BaseFragment<ResourceViewModel>() {

    /**
     * Assigned only in createRootView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WebPageBaseBinding
    override fun createRootView(inflater: LayoutInflater, group: ViewGroup?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settingscene_resource,
            group,
            false
        )
        return binding.root
    }

    override fun initArguments() {

    }

    override fun getViewModelClass(): Class<ResourceViewModel> = ResourceViewModel::class.java

    override fun initViews() {
        setupWebView()
    }

    private fun setupWebView() {
        runSafely {
            binding.webview.apply {
                settings.javaScriptEnabled = true
                // Together with useWideViewPort, the page is laid out at its own viewport width
                // and then zoomed out to fit the screen.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.pluginState = WebSettings.PluginState.ON
                // The client is installed before loadUrl, so redirects during the first load are
                // handled by it too.
                webViewClient = ResourceWebViewClient()
                loadUrl(getString(R.string.resource_page_url))
            }
        }
    }

    override fun loadData() {

    }

    override fun observeData() {
        runSafely {
            binding.btnGoWebsite.setOnSafeClickListener {
                runSafely {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.resource_site_url)))
                    startActivity(browserIntent)
                }
            }
            binding.btnBack.setOnSafeClickListener {
                // Uses the activity's normal back handling, so this button behaves like the system
                // back key.
                runSafely { requireActivity().onBackPressed() }
            }
        }
    }

    // Keeps every link inside the WebView instead of handing it to another app
    private class ResourceWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning false tells the WebView to load the URL itself rather than treating it as
            // handled.
            return false
        }
    }

}
