/*
 * Shows the store page in a NewWebView driven by CloudBase, with a title bar, a retry layout and a
 * loading dialog. onCreateView builds the store URL from the SDK user's id and token and the
 * domestic flag, binds the views and creates CloudBase. The web view itself is wired up only by
 * startStoreLoad, at most once. Page events then arrive through MessageHandler into handleMsg,
 * which toggles the title bar and failure layout and dismisses the dialog.
 */
package com.torrelia.care.viewer.main

import config.AppIdProvider
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.url.WebUrls
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.HmSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.CloudBase
import com.torrelia.framwork.base.MessageHandler
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.view.NewWebView

class IntelligentServiceFragment : Fragment(), MessageHandler.MessageListener,
    View.OnClickListener {
    private var webView: NewWebView? = null
    private var storeUrl: String? = null
    private var backImg: View? = null
    private var titleLayout: View? = null
    private var loadFailLayout: LinearLayout? = null
    private var resetLoading: View? = null
    private var storeLauncher: DialogHelper? = null
    private var titleContent: TextView? = null
    private var cloudBase: CloudBase? = null
    /**
     * Set by a -1 message and cleared only by loadStoreUrl; while it is set, code 11 messages are
     * ignored, so the failure layout stays visible.
     */
    private var hasLoadError = false
    private var isStoreLoaded = false
    private var callbackRegistry: MessageHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        storeUrl = WebUrls.getAppHomeUrl(
            HmSdk.getViewerSdk().getUserInstance().getUserId(),
            HmSdk.getViewerSdk().getUserInstance().getUserToken(),
            AppIdProvider.isDomestic()
        )
        val currentView = layoutInflater.inflate(
            R.layout.fragment_intelligent_service_layout, null,
            false
        )
        initViews(currentView)
        setupListeners()
        return currentView
    }

    private fun initViews(view: View) {
        loadFailLayout = view.findViewById(R.id.load_fail_layout)
        resetLoading = view.findViewById(R.id.reset_loading)
        titleLayout = view.findViewById(R.id.title_layout)
        // Top padding equal to the status bar height keeps the title content below the status bar.
        titleLayout?.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
        backImg = titleLayout?.findViewById(R.id.back_img)
        titleContent = titleLayout?.findViewById(R.id.title_content)
        webView = view.findViewById(R.id.service_cloud_buy_webview)
    }

    private fun setupListeners() {
        backImg?.setOnClickListener(this)
        resetLoading?.setOnClickListener(this)
        webView?.setOnScrollChangeListener(ScrollListener())
        cloudBase = CloudBase()
        // Created here during onCreateView, so setupWebView can only configure it once the view
        // exists.
        cloudBase!!.initLauncher(requireActivity())
    }

    private fun setupWebView() {
        // Handed to CloudBase with this fragment as its listener, which is how handleMsg receives
        // page events.
        callbackRegistry = MessageHandler()
        callbackRegistry?.setMessageListener(this)
        webView?.setHorizontalScrollBarEnabled(false)
        webView?.setVerticalScrollBarEnabled(false)
        cloudBase?.setCloudBase(
            requireActivity(),
            "",
            callbackRegistry,
            storeUrl,
            1000,
            webView,
            ProgressListener()
        )
        cloudBase?.initWebView(titleContent)
    }

    override fun handleMsg(msg: Message) {
        if (msg.what == -1) {
            hasLoadError = true
            loadFailLayout?.setVisibility(View.VISIBLE)
            storeLauncher?.dismissLoading()
            return
        }

        if (msg.obj == null) return
        // Any non-null obj that is not a String makes this cast throw.
        val msgInfo = msg.obj as String
        when (msg.what) {
            // This is a substring test, so any payload containing the digit 1, such as "10", shows
            // the title bar and hides the back view.
            14 -> if (msgInfo.contains("1")) {
                titleLayout?.setVisibility(View.VISIBLE)
                backImg?.setVisibility(View.GONE)
            } else {
                titleLayout?.setVisibility(View.GONE)
                backImg?.setVisibility(View.VISIBLE)
            }

            11 -> {
                if (hasLoadError) return
                // A payload containing "/careProcloud/#/store?" hides the title bar, and any other
                // payload shows it.
                if (!msgInfo.contains("/careProcloud/#/store?")) {
                    titleLayout?.setVisibility(View.VISIBLE)
                } else {
                    titleLayout?.setVisibility(View.GONE)
                }
                loadFailLayout?.setVisibility(View.GONE)
                storeLauncher?.dismissLoading()
            }
            else -> {}
        }
        StringBuilder().append("what : ").append(msg.what).append("  obj:").append(msg.obj)

    }


    override fun onClick(view: View?) {
        if (view == null) return
        val id = view.id
        if (id == R.id.back_img) {
            if (!goBackIfPossible()) {
                titleLayout?.setVisibility(View.GONE)
            }
        } else if (id == R.id.reset_loading) {
            loadStoreUrl()
        }
    }

    private fun loadStoreUrl() {
        // Clears the error flag before loading, so the next code 11 message can hide the failure
        // layout and dismiss the dialog.
        val url = storeUrl ?: return
        hasLoadError = false
        storeLauncher = DialogHelper.getInstance()
        storeLauncher?.showLoading(requireActivity())
        webView?.loadUrl(url)
    }


    fun startStoreLoad() {
        if (isStoreLoaded)
            return
        // If there is no URL yet because onCreateView has not run, this returns before
        // isStoreLoaded is set, so a later call can still start the load.
        if (storeUrl == null) return
        isStoreLoaded = true
        ZJLog.i("IntelligentServiceFragment", "store load started")
        storeLauncher = DialogHelper.getInstance()
        storeLauncher?.showLoading(requireActivity())
        setupWebView()
    }

    fun goBackIfPossible(): Boolean {
        val webView = this.webView ?: return false
        // Back navigation stops at the store home: when the current URL equals storeUrl, this is
        // false even if web history remains.
        val canGoBack = !TextUtils.equals(storeUrl, webView.url)
        // Hides the title bar for any URL containing "/wap/careProcloud", whether or not a back
        // navigation follows.
        if (!TextUtils.isEmpty(webView.url) && webView.url != null && webView.url!!.contains(
                "/wap/careProcloud"
            )
        ) {
            titleLayout?.setVisibility(View.GONE)
        }
        if (canGoBack && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }


    private class ScrollListener : NewWebView.ScrollListener {
        override fun onScrollChanged(l: Int, t: Int, old_l: Int, old_t: Int) {
            StringBuilder().append("滚动  l:").append(l).append("   t:").append(t).append("   old:")
                .append(l).append("   oldt:").append(old_t)
        }

        override fun onScrollTop(x: Int, y: Int, oldx: Int, oldy: Int) {
        }

        override fun onScrollBottom(x: Int, y: Int, oldx: Int, oldy: Int) {
        }
    }

    /**
     * Passed to CloudBase in setupWebView; both callbacks do nothing, so this fragment opens and
     * closes its loading dialog through storeLauncher.
     */
    class ProgressListener : CloudBase.ProgressDialogCallback {
        override fun onShowProgressDialog() {
        }

        override fun onDismissProgressDialog() {
        }
    }
}
