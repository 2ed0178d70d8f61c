/*
 * Device settings screen for the AI box type, built on the shared device settings screen. It shows
 * its own type icon and, after the base onCreate, hides the alarm, local storage and timed
 * recording rows plus a divider line.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.os.Bundle
import android.view.View
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.base.BaseDeviceSettingActivity

class AIBoxDeviceSettingActivity : BaseDeviceSettingActivity() {


    /**
     * AiBox不支持移动侦测设置，不支持本地存储，不支持参数配置即不支持定时录像
     */
    private fun setDeviceViewStatus() {
        setting_alarm_setting_layout?.visibility = View.GONE
        local_storage_layout?.visibility = View.GONE
        setting_timing_recording_layout?.visibility = View.GONE
        line3?.visibility = View.GONE
    }

    override fun setDeviceTypeIcon() {
        setting_camera_type_iv?.setImageResource(R.mipmap.ai_box_fun_icon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDeviceViewStatus()
    }
}
