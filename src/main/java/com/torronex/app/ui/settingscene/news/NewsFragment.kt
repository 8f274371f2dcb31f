/*
 * Shows a news page inside an embedded WebView and offers two buttons: one opens a separate site
 * address in an outside app through a view intent, and the other hands control to the activity's
 * back handling. createRootView assigns binding before initViews configures the WebView and
 * observeData wires the buttons. The page shown in the WebView and the site opened outside come
 * from two different string resources.
 */
package com.torronex.app.ui.settingscene.news

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.common.runSafely
import app.databinding.AbstractWebPageBinding
import app.protocol.alt.NewsViewModel
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class NewsFragment : BaseFragment<NewsViewModel>() {


    /**
     * Set in createRootView; used by initViews and observeData.
     */
    lateinit var binding: AbstractWebPageBinding;


    override fun getViewModelClass(): Class<NewsViewModel> {
        return NewsViewModel::class.java;
    }

    override fun createRootView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settingscene_news,
            container,
            false
        );

        return binding.root;
    }

    override fun loadData() {

    }

    override fun observeData() {
        runSafely {
            binding.btnGoWebsite.setOnSafeClickListener {
                // Uses news_site_url, not the news_page_url loaded in the WebView; ACTION_VIEW
                // lets the system pick which app handles the address.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.news_site_url))
                )
                startActivity(intent)
            };

            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    // Delegates to the activity's back handling, so this screen closes however the
                    // activity pops it.
                    requireActivity().onBackPressed()
                };

            };


        }
    }

    override fun initArguments() {

    }

    override fun initViews() {
        setupWebView();
    }

    /**
     * Cấu hình và khởi tạo WebView
     */
    private fun setupWebView() {

        runSafely {
            val webView = binding.webview;

            // JavaScript is on so the loaded page's scripts can run.
            webView.settings.javaScriptEnabled = true
            // Together with useWideViewPort, the page honours its viewport tag and starts zoomed
            // out to fit the screen width.
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.settings.pluginState = WebSettings.PluginState.ON

            // Without a client set, link taps would leave the WebView for an outside app.
            webView.webViewClient = NewsWebViewClient()

            webView.loadUrl(getString(R.string.news_page_url))
        }

    }


    private class NewsWebViewClient : WebViewClient() {
        /**
         * Returning false lets the WebView load every clicked link itself instead of handing it
         * elsewhere.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }


}
