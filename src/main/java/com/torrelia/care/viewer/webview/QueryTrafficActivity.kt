/*
 * Hosts a standalone web page whose URL arrives in the web_url extra, which QueryFlowActivity's
 * history entry supplies, for example. onCreate sets the layout and then calls initView, which
 * binds the views and hands the WebView to a WebViewManager with this activity as callback. The
 * LoadingCallback methods below switch between the page, the progress bar and the failure panel.
 * Full-screen alerts are off for the activity's lifetime.
 */
package com.torrelia.care.viewer.webview

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.jsbridge.JsBridge
import com.torrelia.framwork.manager.WebViewManager
import com.torrelia.framwork.push.BasicNotificationManager

import dialog.LoadingCallback

class QueryTrafficActivity : BasicActivity(), LoadingCallback, JsBridge.JsBridgeCallback {

    /**
     * All of these are assigned in initView, and touching any of them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zanwei: ImageView
    private lateinit var webview: WebView
    private lateinit var refresh_loading: TextView
    private lateinit var title_content: TextView
    private lateinit var back_layout: LinearLayout
    private lateinit var right_layout: LinearLayout
    private lateinit var loading_faild_layout: LinearLayout
    private lateinit var webview_pb: ProgressBar

    fun initView() {
        zanwei = findViewById(R.id.zanwei)
        webview = findViewById(R.id.webview)
        refresh_loading = findViewById(R.id.refresh_loading)
        title_content = findViewById(R.id.title_content)
        back_layout = findViewById(R.id.back_layout)
        right_layout = findViewById(R.id.right_layout)
        loading_faild_layout = findViewById(R.id.loading_faild_layout)
        webview_pb = findViewById(R.id.webview_pb)
        // Tapping the placeholder sets result code 6301 with finish=true before closing, while
        // right_layout closes without setting a result.
        zanwei.setOnClickListener {
            Intent().apply {
                putExtra("finish", true)
            }.run { setResult(6301, this) }
            finish()
        }
        var webViewManger = WebViewManager(this, webview)
        webViewManger.let {
            it.setUp(this, this)
            it.bindTitle(title_content)
            // A missing or empty web_url loads nothing and leaves the refresh button inert. The !!
            // assertions are reached only after the emptiness check.
            val webUrl = intent.getStringExtra("web_url");
            if (!TextUtils.isEmpty(webUrl)) {
                it.loadUrl(webUrl!!)
            }
            refresh_loading.setOnClickListener {
                if (!TextUtils.isEmpty(webUrl)) {
                    webViewManger.reload(webUrl!!)
                }
            }
            webview.visibility = View.VISIBLE;
            // Back is delegated to the manager's goBack instead of finishing the activity
            // directly.
            back_layout.setOnClickListener { webViewManger.goBack(this) }
        }

        right_layout.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        BasicNotificationManager.fullScreenAlert = false
        super.onCreate(savedInstanceState)
        // initView must run after the layout is set, otherwise its findViewById calls find nothing
        // and the lateinit assignments fail.
        setContentView(true, R.layout.query_traffic_activity)
        initView()
    }


    override fun reLoginToActivity() {
        Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            setClass(this@QueryTrafficActivity, MainLoginActivity::class.java)
        }.run { startActivity(this) }
    }

    override fun onDestroy() {
        BasicNotificationManager.fullScreenAlert = true
        super.onDestroy()
    }

    override fun onLoadingFailed() {
        refresh_loading.visibility = View.VISIBLE
        loading_faild_layout.visibility = View.VISIBLE
        // INVISIBLE keeps the WebView's space in the layout while the failure panel and refresh
        // button are shown.
        webview.visibility = View.INVISIBLE
    }

    override fun onLoadingProgress(newProgress: Int) {
        webview_pb.setProgress(newProgress)
        // A progress of 100 or more hides the bar, and any lower value, including a fresh 0, shows
        // it again.
        if (newProgress >= 100) {
            webview_pb.visibility = View.GONE
        } else {
            webview_pb.visibility = View.VISIBLE
        }
    }

    override fun onLoadingSuccess() {
        // Success does not hide refresh_loading, because only onLoadingFailed changes it.
        webview.visibility = View.VISIBLE;
        loading_faild_layout.visibility = View.GONE;
    }

    override fun onStartLoading() {
        loading_faild_layout.visibility = View.GONE;
    }
}
