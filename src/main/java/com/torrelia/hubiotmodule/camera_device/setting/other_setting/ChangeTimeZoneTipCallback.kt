/*
 * Handles the two buttons of the time-zone warning sheet that OtherSettingActivity shows. Both
 * buttons close the sheet. Confirm also opens the time-zone list screen, looked up by class name,
 * and marks new devices with an extra.
 */
package com.torrelia.hubiotmodule.camera_device.setting.other_setting

import android.content.Intent
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.StringUtils
import dialog.DialogCallback
import app.url.IntentKeys

class ChangeTimeZoneTipCallback(private val bottomDialog: BottomDialog2, private val activity:OtherSettingActivity) : DialogCallback {
    override fun onConfirm() {
        bottomDialog.dismiss()
        val intent = Intent()
        val activityName = "com.torrelia.care.viewer.setting.TimeZoneListActivity"
        val activityClass = Class.forName(activityName)
        intent.setClass(activity, activityClass)
        if (StringUtils.isNewDevice(activity.deviceId)) {
            intent.putExtra(IntentKeys.intentIsNewDevice,true)
        }
        // The launcher stays null until registerActivityResult runs in onCreate. Its result is
        // applied by the activity's result handler, which then calls setDeviceTimeZone.
        activity.activityLauncher?.launch(intent)
    }

    override fun onCancel() {
        bottomDialog.dismiss()
    }
}
