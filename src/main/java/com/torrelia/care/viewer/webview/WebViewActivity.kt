/*
 * Shows one web page in a screen with a title bar. It takes the URL from the "web_url" extra and a
 * launch-screen flag from the "adType" extra. The base class drives the steps: initView finds the
 * title bar and the back button, initData stores the URL, and loading sets up the WebView, wires
 * the retry button and loads the page. Back presses walk the page history first and leave for the
 * main screen only when no history is left. A forced re-login starts the login screen in a fresh
 * task.
 */
package com.torrelia.care.viewer.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.framwork.activity.BasicWebViewActivity

class WebViewActivity : BasicWebViewActivity() {
    /**
     * Set in initView when adType contains "launch_screen", as in "launch_screen_ad". Only goBack
     * reads it.
     */
    var isBanner = false
    /**
     * Assigned in initView. webSettings attaches a listener to it, so initView must run before
     * loading.
     */
    private lateinit var backLayout: View
    private fun webSettings(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        // With LOAD_NO_CACHE below, each load is fetched from the network rather than taken from
        // stored pages.
        webView.clearCache(true)
        webSettings.builtInZoomControls = false
        webSettings.javaScriptEnabled = true//支持js
        webSettings.javaScriptCanOpenWindowsAutomatically = true//设置为使用webviewJS可以使用window.open
        webSettings.blockNetworkImage = false//解决图片不显示
        webSettings.setGeolocationEnabled(true)//启用地理定位
        webSettings.domStorageEnabled = true //打开本地缓存提供JS调用,至关重要
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8" //页面加载编码
        webSettings.loadWithOverviewMode =
            true // 根据webview大小调整web尺寸,这是一种缩放屏幕的方式,就是针对那种宽度比较大超出屏幕的情况优化的
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack()
                    return@setOnKeyListener true
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    backToMainActivity()
                    return@setOnKeyListener true
                }
            }
            false
        }
        // Unlike the hardware back key, the on-screen back button also finishes this activity once
        // there is no history.
        backLayout.setOnClickListener {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                backToMainActivity()
                finish()
            }
        }
    }

    override fun goBack() {
        // When the page is not a launch-screen page, this override does nothing.
        if (isBanner) {
            backToMainActivity()
        }
    }

    override fun getTitleView(): TextView? {
        return findViewById(R.id.title_content)
    }


    override fun initView() {
        val layout = findViewById<View>(R.id.title_layout)
        val zanwei = findViewById<View>(R.id.zanwei)
        backLayout = findViewById(R.id.back_layout)
        layout.visibility = View.VISIBLE
        zanwei?.visibility = View.GONE
        // A missing or empty extra leaves isBanner false.
        if (intent.getStringExtra("adType") != null) {
            val adType = intent.getStringExtra("adType")
            if (!TextUtils.isEmpty(adType)) {
                isBanner = adType!!.contains("launch_screen")
            }
        }
        super.initView()
    }

    override val layoutResId: Int get() {
        return R.layout.web_view_activity
    }

    override fun initData() {
        loaderUrl = intent.getStringExtra("web_url")
    }


    @SuppressLint("WrongViewCast")
    override fun loading() {
        val loadBtn = findViewById<View>(R.id.refresh_loading)
        val webView = findViewById<WebView>(R.id.webview)
        val layout = findViewById<View>(R.id.loading_faild_layout)
        webSettings(webView)
        // Retry reloads the current page and swaps the failure layout back for the WebView.
        loadBtn.setOnClickListener {
            webView.reload()
            webView.visibility = View.VISIBLE
            layout.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(loaderUrl)) {
            webView.loadUrl(loaderUrl!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this call comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun reLoginToActivity() {
        val intent = Intent()
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, which leaves the
        // login screen as the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.setClass(this, MainLoginActivity::class.java)
        startActivity(intent)
    }
}
