package com.torrelia.hubiotmodule.camera_device.setting.messageRemind.activity

import android.content.Intent
import android.os.Bundle
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel
import com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity

/**
 * When alarms are pushed: all day, or a custom window chosen on SettingTimeSelectActivity. The
 * choice goes back under result code 300 with "is_push_time_custom" and, for a custom window,
 * "push_time_param".
 */
class PushMessageSettingActivity : BasicActivity() {
    private var pushTime: NoticeTimeModel? = null
    private lateinit var allDayView: CheckedTextView
    private lateinit var customView: CheckedTextView
    private lateinit var selectTime: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pushTime = intent.getParcelableExtra("push_time_param")
        val custom = pushTime != null && !(pushTime!!.startTime == 0 && pushTime!!.endTime == 86400)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        allDayView = row(getString(R.string.all_day), !custom)
        customView = row(getString(R.string.schedule_customize), custom)
        root.addView(allDayView)
        root.addView(customView)
        setContentView(false, root)
        setTitleContent(R.string.client_alarm_setting_time_label)
        selectTime = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == SettingTimeSelectActivity.getSelectTimeResult() && it.data != null) {
                val chosen: NoticeTimeModel? = it.data?.getParcelableExtra("push_time_param")
                if (chosen != null) {
                    pushTime = chosen
                    finishWith(true)
                }
            }
        }
        allDayView.setOnClickListener { finishWith(false) }
        customView.setOnClickListener {
            val intent = Intent(this, SettingTimeSelectActivity::class.java)
            intent.putExtra("push_time_param", if (custom) pushTime else NoticeTimeModel())
            selectTime.launch(intent)
        }
    }

    private fun row(text: String, checked: Boolean): CheckedTextView = CheckedTextView(this).apply {
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setCheckMarkDrawable(android.R.drawable.btn_radio)
        this.text = text
        isChecked = checked
    }

    private fun finishWith(custom: Boolean) {
        val data = Intent()
        data.putExtra("is_push_time_custom", custom)
        if (custom) {
            data.putExtra("push_time_param", pushTime)
        }
        setResult(300, data)
        finish()
    }
}
