package com.torrelia.framwork.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.torrelia.framwork.jsbridge.JsBridge
import dialog.LoadingCallback

/**
 * Sets up a screen's web view: JavaScript and storage on, the JS bridge as window.jsBridge, the
 * page title into the screen's title view, and the loading stages to the screen.
 */
class WebViewManager(private val activity: Activity, private val webView: WebView) {

    private var titleView: TextView? = null
    private var failed = false

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun setUp(loadingCallback: LoadingCallback, bridgeCallback: JsBridge.JsBridgeCallback) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(JsBridge(bridgeCallback), "jsBridge")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                failed = false
                loadingCallback.onStartLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (!failed) loadingCallback.onLoadingSuccess()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request == null || request.isForMainFrame) {
                    failed = true
                    loadingCallback.onLoadingFailed()
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                loadingCallback.onLoadingProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (!title.isNullOrEmpty() && !title.startsWith("http")) titleView?.text = title
            }
        }
    }

    fun bindTitle(titleView: TextView) {
        this.titleView = titleView
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    /** Loads [url] again, e.g. after a failed load. */
    fun reload(url: String) {
        webView.loadUrl(url)
    }

    /** Back inside the page's history, or closes the screen at its first page. */
    fun goBack(activity: Activity = this.activity) {
        if (webView.canGoBack()) webView.goBack() else activity.finish()
    }
}
