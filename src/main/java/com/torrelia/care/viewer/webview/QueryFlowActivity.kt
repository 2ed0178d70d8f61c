/*
 * Shows a traffic-query page in the base web view screen and manages an optional purchase-history
 * entry that opens the charge history in QueryTrafficActivity. initView finds and wires that entry
 * only for one specific card number. Afterwards, loadWebview and the page callback toFlowDetails
 * toggle its visibility, and both do nothing while it is null. Full-screen notification alerts are
 * off from onCreate until onDestroy.
 */
package com.torrelia.care.viewer.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView

import app.url.WebUrls
import com.hm.HmSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.framwork.activity.BasicWebViewActivity
import com.torrelia.framwork.push.BasicNotificationManager

import org.json.JSONObject

class QueryFlowActivity : BasicWebViewActivity() {

    /**
     * Stays null unless initView matched the card number, which turns every later visibility
     * change into a no-op.
     */
    private var purchaseHistory: View? = null

    @SuppressLint("WrongViewCast")
    override fun getTitleView(): TextView? {
        return findViewById(R.id.title_content)
    }

    override val layoutResId: Int get() {
        return R.layout.base_web_view_activity;
    }

    override fun loadWebview() {
        super.loadWebview()
        if (isSupport4g) {
            purchaseHistory?.visibility = View.VISIBLE
        } else {
            purchaseHistory?.visibility = View.GONE
        }
    }

    override fun initView() {
        super.initView()
        if (deviceCardNumber == "1364165454654449885") {
            purchaseHistory = findViewById(R.id.purchase_history)
            // The click builds the charge-history URL from the current user id and passes it as
            // the web_url extra that QueryTrafficActivity reads.
            purchaseHistory?.setOnClickListener {
                Intent(this, QueryTrafficActivity::class.java).apply {
                    putExtra("web_url", WebUrls.buildChargeHistory4GUrl(HmSdk.getInstance().userInstance.userId))
                }.run { startActivity(this) }
            }
        }

        // 点击占位区域关闭页面
        findViewById<View>(R.id.zanwei).setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content view is set, so this call comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        BasicNotificationManager.fullScreenAlert = false
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        BasicNotificationManager.fullScreenAlert = true
        super.onDestroy()
    }

    /**
     * Clears the whole task and starts the login screen as its new root, so Back cannot return
     * here.
     */
    override fun reLoginToActivity() {
        Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            setClass(this@QueryFlowActivity, MainLoginActivity::class.java)
        }.run { startActivity(this) }
    }

    override fun toFlowDetails(functionId: String, jsonInfo: String) {
        // getString throws if jsonInfo is not valid JSON or lacks an icon key. An icon of "1"
        // shows the entry, any other non-empty value hides it, and an empty value leaves it
        // unchanged.
        val icon = JSONObject(jsonInfo).getString("icon")
        if (!TextUtils.isEmpty(icon) && purchaseHistory != null) {
            if (icon == "1") {
                purchaseHistory?.visibility = View.VISIBLE
            } else {
                purchaseHistory?.visibility = View.GONE
            }
        }
    }


}
