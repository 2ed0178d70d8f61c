/*
 * Help screen for an offline device. onCreate reads the device type and id from the intent and
 * binds two tip views, then initVeiw fills them. 4G devices get two plain string resources, while
 * other types get a tip whose marked segment becomes a themed link without an underline. Tapping
 * that link opens AddSelectDeviceTypeActivity1 with the same type and id and qr_setwifi set to
 * true.
 */
package com.torrelia.care.viewer.deviceList

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.widget.TextView
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1
import com.torrelia.framwork.base.BasicActivity
import androidx.core.content.ContextCompat

/**
 * 设备离线帮助界面
 */
class DeviceOfflineHelp : BasicActivity() {

    /**
     * Read from the intent in onCreate and forwarded unchanged to the link target; null if the
     * extra was absent.
     */
    private var deviceId: String? = null
    private var deviceType: String? = null
    private lateinit var device_offline_tips2: TextView
    private lateinit var device_offline_tips3: TextView

    /**
     * Expects one |1 before one |2 in str; replace removes every marker, and the span bounds are
     * mapped onto the cleaned text.
     */
    private fun addClickablePart(str: String): SpannableStringBuilder {
        val spanableInfo = SpannableStringBuilder()
        val startMark = "|1"
        val endMark = "|2"

        val startIndex = str.indexOf(startMark)
        // Subtracting the start marker's length maps the end onto the cleaned text: in "Tap
        // |1here|2 now" the markers sit at 4 and 10, so the span is 4..8, covering "here".
        val endIndex = str.indexOf(endMark) - startMark.length
        val clickableText = str.replace(startMark, "").replace(endMark, "")
        spanableInfo.append(clickableText)

        spanableInfo.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@DeviceOfflineHelp, AddSelectDeviceTypeActivity1::class.java)
                intent.putExtra("device_type", deviceType)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("qr_setwifi", true)
                startActivity(intent)
            }

            // Keeps the theme-colored link text but drops the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, 0)
        spanableInfo.setSpan(ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.theme_color)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanableInfo
    }

    private fun initVeiw() {
        val is4GDevice = "4g_device" == deviceType
        if (is4GDevice) {
            device_offline_tips2.text = getString(R.string.offline_4g_device_tips2)
            device_offline_tips3.text = getString(R.string.offline_4g_device_tips3)
        } else {
            val isVisualDoorbell = "Visual_doorbell_device" == deviceType
            // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the link
            // would show but do nothing.
            device_offline_tips3.movementMethod = LinkMovementMethod.getInstance()
            val tip3 = resources.getString(R.string.device_offline_tips3)
            val clickableTip = addClickablePart(tip3)
            device_offline_tips3.setText(clickableTip, TextView.BufferType.SPANNABLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, since window features must be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        setContentView(true, R.layout.device_offline_help)
        findViewById<TextView>(R.id.title_content).setText(R.string.root_sidebar_help_btn)
        findViewById<View>(R.id.device_offline_help_title_layout).findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        deviceType = intent.getStringExtra("device_type")
        deviceId = intent.getStringExtra("deviceId")
        device_offline_tips2 = findViewById(R.id.device_offline_tips2)
        device_offline_tips3 = findViewById(R.id.device_offline_tips3)
        // Runs last because it reads deviceType and the two lateinit views assigned above.
        initVeiw()
    }
}
