package com.torrelia.hubiotmodule.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity

/**
 * The settings page of a recorder-type device (NVR, AI box): its name, id and kind, and the rows
 * a kind can hide (alarm, local storage, timed recording); the storage row opens the disks. Opened with "deviceId" and "groupId".
 */
open class BaseDeviceSettingActivity : BaseActivity() {
    var deviceId_2: String? = null
    var groupId: String? = null
    var setting_alarm_setting_layout: View? = null
    var local_storage_layout: View? = null
    var setting_timing_recording_layout: View? = null
    var line3: View? = null
    var setting_camera_type_iv: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId_2 = intent.getStringExtra("deviceId")
        groupId = intent.getStringExtra("groupId") ?: DeviceManager.getInstance().getGroupId(deviceId_2)
        setContentView(false, R.layout.device_setting_layout_activity)
        setTitleContent(R.string.device_settings)
        setting_alarm_setting_layout = findViewById(R.id.setting_alarm_setting_layout)
        local_storage_layout = findViewById(R.id.local_storage_layout)
        setting_timing_recording_layout = findViewById(R.id.setting_timing_recording_layout)
        line3 = findViewById(R.id.line3)
        setting_camera_type_iv = findViewById(R.id.setting_camera_type_iv)
        findViewById<TextView>(R.id.setting_device_name)?.text = DeviceManager.getInstance().getDeviceName(deviceId_2)
        findViewById<TextView>(R.id.device_id_tv)?.text = deviceId_2
        setDeviceTypeIcon()
        setting_alarm_setting_layout?.setOnClickListener { startAlarmSetting() }
        local_storage_layout?.setOnClickListener {
            startActivity(Intent(this, NVRLocalStorageActivity::class.java).putExtra("deviceId", deviceId_2).putExtra("groupId", groupId))
        }
    }

    /** The picture of the device's kind. */
    open fun setDeviceTypeIcon() {
        setting_camera_type_iv?.setImageResource(R.mipmap.setting_camera_type_icon)
    }

    /** The alarm settings of this kind of device. */
    open fun startAlarmSetting() {
    }
}
