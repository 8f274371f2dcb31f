/*
 * Shows one of three legal documents in a WebView, chosen by three checkable options. initViews
 * loads the terms document and marks optionThree as checked, and observeData attaches listeners
 * that load the matching document when an option becomes checked. Every load goes through
 * openDocument, which reapplies the WebView settings and client before loading the URL. Document
 * URLs are read from string resources on each access.
 */
package com.torronex.app.ui.settingscene.legal

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import app.common.runSafely
import app.databinding.RadioWebBinding
import legalvm.LegalViewModel
import app.attrs.ApplicationHolder

class LegalFragment : BaseFragment<LegalViewModel>() {
    lateinit var binding: RadioWebBinding

    override fun getViewModelClass(): Class<LegalViewModel> {
        return LegalViewModel::class.java
    }

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settingscene_legal, container, false)
        return binding.root
    }

    override fun initArguments() {
    }

    override fun initViews() = runSafely{
        // The terms page is loaded directly here instead of relying on the check change, because
        // the listener that reacts to optionThree is only attached in observeData.
        openDocument(TERMS_DOCUMENT)
        binding.optionThree.isChecked = true
    }

    override fun observeData() = runSafely{
        binding.optionThree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                openDocument(TERMS_DOCUMENT)
            }
        }
        binding.optionTwo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                openDocument(PRIVACY_POLICY_DOCUMENT)
            }
        }
        binding.optionOne.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                openDocument(SUPPORT_END_DOCUMENT)
            }
        }
    }

    override fun loadData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun openDocument(documentUrl: String) = runSafely{
        val url = documentUrl
        with(binding.webView) {
            // Settings and a new client are applied on every call, so each document loads with the
            // same configuration no matter which option triggered it.
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                pluginState = WebSettings.PluginState.ON
            }
            webViewClient = InAppWebViewClient()
            loadUrl(url)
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
        private val TERMS_DOCUMENT get() = ApplicationHolder.application.getString(R.string.legal_terms_url)
        private val PRIVACY_POLICY_DOCUMENT get() = ApplicationHolder.application.getString(R.string.legal_privacy_policy_url)
        private val SUPPORT_END_DOCUMENT get() = ApplicationHolder.application.getString(R.string.legal_end_of_support_url)
    }
}
