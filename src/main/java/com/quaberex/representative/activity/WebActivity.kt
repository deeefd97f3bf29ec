/*
 * initView sets the title from the intent, turns on JavaScript and installs a plain WebViewClient.
 * initData then loads the URL from the intent.
 */
package com.quaberex.representative.activity

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebViewClient
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.quaberex.representative.databinding.ActivityWebBinding

/**
 * A web page under the title bar: EXTRA_TITLE is the title, EXTRA_URL the page loaded.
 * Started through utils.openWeb.
 */
class WebActivity : QMBaseTitleBarVmActivity<BaseUcViewModel>() {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
    }

    private val binding by binding(ActivityWebBinding::inflate)

    override fun getLayoutView(): View = binding.root

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        setTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
        binding.webView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links load inside this WebView instead of being handed to a
        // browser app.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }
}
