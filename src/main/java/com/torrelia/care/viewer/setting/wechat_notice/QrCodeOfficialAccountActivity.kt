/*
 * Shows a WeChat official-account QR code fetched through HmSdk, lets the user save it as an
 * image, and offers tap-to-retry when fetching fails. initView wires the views and the save
 * button, shows a progress dialog, then calls refreshQrCode. The asynchronous callback either
 * loads the returned URL into the image with Glide and hides the failure views, or shows those
 * views and makes the image itself a retry button that calls refreshQrCode again. Both callbacks
 * dismiss the dialog, and going back finishes the screen with result code 1031.
 */
package com.torrelia.care.viewer.setting.wechat_notice

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback
import com.hm.HmSdk
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.PropertiesManager
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.StringUtils

class QrCodeOfficialAccountActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.qr_code_official_account_activity)
        setTitleContent(R.string.bind_wechat_official_account)
        initView()
    }

    /**
     * Sets result 1031 before finishing, so the caller's onActivityResult sees 1031 instead of the
     * default canceled result.
     */
    override fun goBack() {
        setResult(1031)
        finish()
    }
    private fun initView() {
        val qrCodeFailedTv = findViewById<TextView>(R.id.qr_code_failed_tv)
        val refreshIv = findViewById<ImageView>(R.id.refresh_iv)
        val qrCodeImg = findViewById<ImageView>(R.id.qr_code_img)
        val savaBtn = findViewById<Button>(R.id.save_btn)
        savaBtn.setOnClickListener {
            // Saving needs a drawable, so a tap before a code has loaded, or after a failure, does
            // nothing.
            if (qrCodeImg.drawable != null) {
                val bitmapDrawable = qrCodeImg.drawable as BitmapDrawable
                val bitmap = bitmapDrawable.bitmap
                StringUtils.saveBitmap(this, bitmap, "weChatQRCode")
            }
        }
        // This dialog is closed by dismissDialog in both the success and the error callback.
        progressDialogs()
        refreshQrCode(qrCodeImg, qrCodeFailedTv, refreshIv)

    }

    private fun refreshQrCode(qrCodeImg: ImageView, qrCodeFailedTv: TextView, refreshIv: ImageView) {
        // The test-environment flag picks which app id is sent, and the same choice is made again
        // on every retry.
        var wxAppId = if (PropertiesManager.getInstance(this).isTestEnvironment()){
            "WECHAT_APP_ID_PLACEHOLDER_A"
        }else{
            "WECHAT_APP_ID_PLACEHOLDER_B"
        }
        HmSdk.getInstance().getUserInstance().getWeChatQRCode(wxAppId, object : IWeChatQRCodeCallback {
            override fun onSuccess(
                qrCodeUrl: String?,
                ticket: String?,
                expireSeconds: Int
            ) {
                // A reply that arrives after the activity is destroyed is dropped, so no views are
                // updated and no Glide load starts for a dead activity.
                if (isDestroyed) return
                ZJLog.d(
                    "QrCodeOfficialAccountActivity",
                    "getWeChatQRCode success qrCodeUrl = $qrCodeUrl  ticket = $ticket  expireSeconds = $expireSeconds "
                )
                // A null or empty URL counts as a failure even in onSuccess, so it takes the same
                // retry branch as onError.
                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    // Removes any retry listener left by an earlier failure, so tapping a loaded
                    // code does not fetch it again.
                    qrCodeImg.setOnClickListener(null)
                    qrCodeFailedTv.visibility = View.GONE
                    refreshIv.visibility = View.GONE
                    Glide.with(this@QrCodeOfficialAccountActivity).load(qrCodeUrl)
                        .into(qrCodeImg)

                } else {
                    // The retry listener reuses the same three views and stays in place until a
                    // later successful fetch clears it.
                    qrCodeImg.setOnClickListener {
                        refreshQrCode(
                            qrCodeImg,
                            qrCodeFailedTv,
                            refreshIv
                        )
                    }
                    qrCodeFailedTv.visibility = View.VISIBLE
                    refreshIv.visibility = View.VISIBLE
                }
                dismissDialog()
            }

            // Shows the same failure views and retry listener as the empty-URL case, plus a
            // failure toast.
            override fun onError(errorCode: Int) {
                ZJLog.d("QrCodeOfficialAccountActivity", "getWeChatQRCode onError p0 = $errorCode")
                qrCodeImg.setOnClickListener {
                    refreshQrCode(
                        qrCodeImg,
                        qrCodeFailedTv,
                        refreshIv
                    )
                }
                qrCodeFailedTv.visibility = View.VISIBLE
                refreshIv.visibility = View.VISIBLE
                KdToast.showFaildToast(R.string.refresh_footer_failed_label)
                dismissDialog()
            }
        })
    }

}
