/*
 * Settings screen for an NVR device: it hides the timed recording row on creation and opens
 * NVRAlarmSettingActivity, passing deviceId_2 and groupId, when alarm settings are requested.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torrelia.hubiotmodule.base.BaseDeviceSettingActivity
import com.torrelia.hubiotmodule.nvrDevice.setting.NVRAlarmSettingActivity

class NvrDeviceSettingActivity : BaseDeviceSettingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDeviceViewStatus()
    }

    override fun startAlarmSetting() {
        val intent = Intent(this, NVRAlarmSettingActivity::class.java)
        intent.putExtra("deviceId", deviceId_2)
        intent.putExtra("groupId", groupId)
        startActivity(intent)
    }

    private fun setDeviceViewStatus() {
        val setting_timing_recording_layout = this.setting_timing_recording_layout
        // Safe call leaves the screen unchanged if the base activity has no such row.
        setting_timing_recording_layout?.visibility = View.GONE
    }
}
