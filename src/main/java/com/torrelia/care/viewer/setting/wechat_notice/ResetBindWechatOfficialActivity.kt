/*
 * Reads a WeChatInfoBean from the launching intent and shows the bind screen. The save button
 * opens the QR code screen with request code 206 and then finishes this activity.
 */
package com.torrelia.care.viewer.setting.wechat_notice

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.camera_device.model.WeChatInfoBean
import com.makeramen.roundedimageview.RoundedImageView
import org.json.JSONObject

class ResetBindWechatOfficialActivity : BasicActivity() {
    /**
     * Stays null when the intent has no "dataBundle" extra or that bundle has no "weChatInfoBean"
     * entry.
     */
    private var weChatInfoBean: WeChatInfoBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.reset_bind_wechat_layout)
        setTitleContent(R.string.bind_wechat_official_account)
        val dataBundle = intent.getBundleExtra("dataBundle")
        weChatInfoBean = dataBundle?.getParcelable("weChatInfoBean")
        initView()
    }

    private fun initView() {
        val userPhoto = findViewById<RoundedImageView>(R.id.user_photo)
        val weChatUserName = findViewById<TextView>(R.id.wechat_user_name)
        val weChatContent = weChatInfoBean?.content
        // The content is parsed only when it is non-null and non-empty, and the JSONObject
        // constructor throws JSONException on malformed text.
        if (!TextUtils.isEmpty(weChatContent)) {
            val userObj = JSONObject(weChatContent)
            userObj.has("nickname")
            userObj.has("headimgurl")
        }
        val saveBtn = findViewById<TextView>(R.id.save_btn)
        // Replaces this screen with the QR code screen by starting it with request code 206 and
        // then finishing.
        saveBtn.setOnClickListener {
            startActivityForResult(
                Intent(
                    this@ResetBindWechatOfficialActivity,
                    QrCodeOfficialAccountActivity::class.java
                ), 206
            )
            finish()
        }

    }

}
