/*
 * Shows the page named by the "web_url" intent extra in a ProgressWebView, with a back button, a
 * title view and a failure panel. initData reads the URL and device id from the intent, initView
 * binds the views and registers this activity as the JSBridge callback, and loading starts the
 * page only when a URL was read. The error, progress and reload hooks switch visibility between
 * the web view, its progress bar and the failure panel. gotoCloudBuy opens the cloud purchase
 * screen for the same device.
 */
package com.torrelia.face_manage

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.care.viewer.webview.ProgressWebView
import com.torrelia.framwork.activity.BaseWebActivity
import com.torrelia.framwork.jsbridge.JSBridge
import com.torrelia.framwork.jsbridge.callBack.JsBridgeCallback
import com.torrelia.pay.R

class WebViewActivity : BaseWebActivity(), JsBridgeCallback {

    private var back_layout: LinearLayout? = null
    private var loading_faild_layout: LinearLayout? = null
    private var webView: ProgressWebView? = null
    private var refresh_loading: TextView? = null
    private var title_content: TextView? = null
    private var loaderUrl: String? = null
    private var deviceId: String? = null

    override fun getLayoutResId(): Int = R.layout.web_view_activity

    override fun getTitleView(): TextView? = title_content

    override fun initData() {
        if (intent != null) {
            loaderUrl = intent.getStringExtra("web_url")
            deviceId = intent.getStringExtra("deviceId")
        }
    }

    override fun initView() {
        back_layout = findViewById(R.id.back_layout)
        loading_faild_layout = findViewById(R.id.loading_faild_layout)
        webView = findViewById<ProgressWebView>(com.torrelia.care.viewer.R.id.webView)
        refresh_loading = findViewById(R.id.refresh_loading)
        title_content = findViewById(R.id.title_content)
        // The bridge is a singleton holding one callback, so this replaces any earlier holder;
        // onDestroy sets it back to null so it no longer points at this activity.
        JSBridge.Companion.getInstance().setCallback(this)
        back_layout?.setOnClickListener {
            finish()
        }
        webView?.let { webSettings(it) } // 加载webView设置
        refresh_loading?.setOnClickListener {
            // finsh_flag is reset to 0 before the reload starts.
            finsh_flag=0
            webView?.progressbar?.setVisibility(View.VISIBLE)
            webView?.reload()
        }
    }

    override fun loading() {
        webView?.progressbar?.setVisibility(View.VISIBLE)
        // An empty or missing "web_url" leaves the view blank while the progress bar stays
        // visible.
        if (!TextUtils.isEmpty(loaderUrl)) {
            webView?.loadUrl(loaderUrl!!)
        }
    }

    /**
     * The failure panel contains the refresh_loading button, whose click listener makes the
     * progress bar visible again and reloads the page.
     */
    override fun onWebLoadingError() {
        loading_faild_layout?.setVisibility(View.VISIBLE)
        webView?.setVisibility(View.GONE)
        webView?.progressbar?.setVisibility(View.GONE)
    }

    override fun onLoadingProgress(progress: Int) {
        webView?.progressbar?.progress = progress
    }

    /**
     * 刷新加载成功
     */
    override fun onReLoadSuccess() {
        // Undoes the visibility changes made in onWebLoadingError.
        loading_faild_layout?.setVisibility(View.GONE)
        webView?.setVisibility(View.VISIBLE)
        webView?.progressbar?.setVisibility(View.GONE)
    }

    override fun onDestroy() {
        JSBridge.Companion.getInstance().setCallback(null)
        super.onDestroy()
    }

    override fun gotoCloudBuy() {
        val intent = Intent(this, CloudBuyActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("source_page", "设置页面ai人脸")
        // The device id is forwarded so the purchase screen works on the same device;
        // "source_page" carries a fixed label naming where the request came from.
        startActivityForResult(intent, 8010)
    }
}
