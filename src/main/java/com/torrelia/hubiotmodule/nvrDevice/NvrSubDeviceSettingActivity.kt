package com.torrelia.hubiotmodule.nvrDevice

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.base.BaseDeviceSettingActivity
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity

/**
 * The settings page of one channel device of an NVR. Opened with the NVR's "deviceId", the
 * channel's "intent_sub_device_channel_id" and its "device_name"; storage and timed recording
 * belong to the NVR and are not shown here, the alarm row opens the channel's alert settings.
 */
class NvrSubDeviceSettingActivity : BaseDeviceSettingActivity() {
    private var channelId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelId = intent.getIntExtra("intent_sub_device_channel_id", 0)
        intent.getStringExtra("device_name")?.let { findViewById<TextView>(R.id.setting_device_name)?.text = it }
        local_storage_layout?.visibility = View.GONE
        setting_timing_recording_layout?.visibility = View.GONE
    }

    override fun startAlarmSetting() {
        val intent = Intent(this, CameraAlertSettingActivity::class.java)
        intent.putExtra("deviceId", "${deviceId_2}_$channelId")
        intent.putExtra("groupId", groupId)
        startActivity(intent)
    }
}
