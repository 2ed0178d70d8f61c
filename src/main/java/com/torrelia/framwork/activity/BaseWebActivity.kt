package com.torrelia.framwork.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.jsbridge.JSBridge
import com.torrelia.framwork.jsbridge.TitleWebChromeClient

/**
 * Base of screens that show one web page: the screen names its layout, reads its data, finds its
 * views and starts loading; webSettings(webView) prepares a web view for the app's pages (script,
 * storage, the JS bridge, title and progress, the error state).
 */
abstract class BaseWebActivity : BasicActivity(), TitleWebChromeClient.WebProgressListener {
    /** 0 while the last load succeeds; 1 after it failed, until a reload starts. */
    var finsh_flag = 0

    abstract fun getLayoutResId(): Int

    open fun getTitleView(): TextView? = null

    abstract fun initData()

    abstract fun initView()

    abstract fun loading()

    /** The page could not be loaded. */
    open fun onWebLoadingError() {
    }

    /** A page loaded again after an error. */
    open fun onReLoadSuccess() {
    }

    override fun onLoadingProgress(progress: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(true, getLayoutResId())
        initData()
        initView()
        loading()
    }

    fun webSettings(webView: WebView) {
        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.defaultTextEncodingName = "utf-8"
        webView.addJavascriptInterface(JSBridge.getInstance(), "jsBridge")
        val chrome = TitleWebChromeClient(this)
        getTitleView()?.let { chrome.setTitleView(it) }
        webView.webChromeClient = chrome
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                finsh_flag = 0
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (finsh_flag == 0) {
                    onReLoadSuccess()
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                    finsh_flag = 1
                    onWebLoadingError()
                }
            }
        }
    }
}
