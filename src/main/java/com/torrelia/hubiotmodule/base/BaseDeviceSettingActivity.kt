/*
 * Builds the page from a shared camera layout in onCreate. It reads the ids, fills in the name, id
 * and kind, wires the rows that apply and hides the camera-only ones. The device and group ids and
 * the optional rows are public fields that subclasses read. Subclasses override setDeviceTypeIcon
 * and startAlarmSetting, which are called or wired only after those views are found. Removal goes
 * through a confirmation dialog, then DeviceManager, and on success returns to the main screen.
 */
package com.torrelia.hubiotmodule.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.share.ShareDeviceMainActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity
import dialog.DialogCallback

/**
 * The settings page of a recorder-type device (NVR, AI box), on the camera's layout: its name (renamed
 * as a camera's), id (copied) and kind, the rows a kind can hide (alarm, local storage, timed
 * recording; the storage row opens the disks), Share and Remove, each as on the camera's page; the
 * camera's other rows stay hidden. Opened with "deviceId" and "groupId".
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
        // Without a groupId extra, the group is looked up from DeviceManager by the device id.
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
        // Runs after the fields above are set, so an override can use setting_camera_type_iv.
        setDeviceTypeIcon()
        // The base startAlarmSetting does nothing, so this row acts only in a subclass that
        // overrides it.
        setting_alarm_setting_layout?.setOnClickListener { startAlarmSetting() }
        local_storage_layout?.setOnClickListener {
            startActivity(Intent(this, NVRLocalStorageActivity::class.java).putExtra("deviceId", deviceId_2).putExtra("groupId", groupId))
        }
        // Hides the camera page rows this kind of device does not show; the ?. call skips any id
        // missing from the layout.
        listOf(R.id.update_device_view, R.id.cloud_view, R.id.intelligent_service_view, R.id.setting_notice_setting_layout,
            R.id.setting_card_video, R.id.face_manage_layout, R.id.call_account_layout, R.id.voice_assistant_layout,
            R.id.setting_battery_manage_layout, R.id.setting_device_setting, R.id.add_hubiot_device_layout, R.id.setting_other_layout)
            .forEach { findViewById<View>(it)?.visibility = View.GONE }
        findViewById<View>(R.id.device_edit_info)?.setOnClickListener {
            // The naming page receives the current name and intent_is_add_device set to false.
            startActivity(Intent(this, DeviceNamingActivity::class.java).putExtra("deviceId", deviceId_2)
                .putExtra("device_name", DeviceManager.getInstance().getDeviceName(deviceId_2)).putExtra("intent_is_add_device", false))
        }
        findViewById<View>(R.id.ic_copy_icon)?.setOnClickListener {
            StringUtils.copyToClipboard(deviceId_2)
            ToastUtils.show(getString(R.string.settings_gateway_copied_successfully))
        }
        findViewById<View>(R.id.setting_device_share_layout)?.setOnClickListener {
            startActivity(Intent(this, ShareDeviceMainActivity::class.java).putExtra("groupId", groupId).putExtra("deviceId", deviceId_2))
        }
        findViewById<View>(R.id.delete_device_btn)?.setOnClickListener { confirmRemove() }
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so a name changed on the naming page shows here.
        findViewById<TextView>(R.id.setting_device_name)?.text = DeviceManager.getInstance().getDeviceName(deviceId_2)
    }

    private fun confirmRemove() {
        // The callbacks dismiss this same dialog object, which is configured and shown below.
        val dialog = DialogHelper.getInstance()
        dialog.showLayoutWithCallback(this, object : DialogCallback {
            override fun onCancel() = dialog.dismiss()

            override fun onConfirm() {
                dialog.dismiss()
                // A progress dialog covers the request, and both outcomes dismiss it before their
                // toast.
                progressDialogs()
                // Uses the group id resolved in onCreate, along with the device id.
                DeviceManager.getInstance().deleteDevice(groupId, deviceId_2, object : IResultCallback {
                    override fun onError(errCode: Int) {
                        dismissDialog()
                        showToast(R.string.warnning_request_failed)
                    }

                    override fun onSuccess() {
                        dismissDialog()
                        showToast(R.string.warnning_delete_success)
                        // Once the device is removed the page has nothing to show, so it goes back
                        // to the main screen and closes itself.
                        backToMainActivity()
                        finish()
                    }
                })
            }
        })
        dialog.setTitleRes(R.string.warnning_be_sure_to_del_device)
        dialog.setContent(getString(R.string.warnning_prompt_delete_server))
        dialog.setRightTextRes(R.string.remove_btn)
        // Shown only after the title, content and button text are set.
        dialog.showHiddenDialogs()
    }

    /** The picture of the device's kind. */
    open fun setDeviceTypeIcon() {
        setting_camera_type_iv?.setImageResource(R.mipmap.setting_camera_type_icon)
    }

    /** The alarm settings of this kind of device. */
    open fun startAlarmSetting() {
    }
}
