/*
 * Shows a web page in a WebView: the URL comes from the web_url intent extra, the header title
 * follows the loaded page's title, and the back icon finishes the activity. Nothing is loaded when
 * the extra is missing or empty.
 */
package com.torrelia.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.torrelia.framwork.base.BasicActivity

open class UserAgreenmentActivity : BasicActivity() {

    private var webview: WebView? = null

    private fun initView() {
        webview = findViewById(R.id.webview)
        findViewById<View>(R.id.back_iv).setOnClickListener {
            this@UserAgreenmentActivity.finish()
        }
        var mWebSettings = webview?.settings
        mWebSettings?.javaScriptEnabled = true
        //不使用缓存,每次都从网络加载
        mWebSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        //启用WebView内部的存储API
        mWebSettings?.domStorageEnabled = true
        //不保存视图状态
        webview?.isSaveEnabled = false
        webview?.webChromeClient = object : WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Fires for each new page title, so navigating inside the view also updates the
                // header.
                findViewById<TextView>(R.id.title_text).text = title
            }
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webview?.webViewClient = WebViewClient()
        val web_url = intent.getStringExtra("web_url")
        if (!TextUtils.isEmpty(web_url) && null != webview){
            webview?.loadUrl(web_url!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_agreenment_activity)
        initView()
    }

}
