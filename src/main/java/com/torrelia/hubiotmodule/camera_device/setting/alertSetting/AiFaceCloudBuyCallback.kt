/*
 * Handles the buttons of the AI face purchase dialog shown by CameraAlertSettingActivity. Confirm
 * opens a purchase screen, loaded by class name, for the activity's device, with a purchase URL
 * and page markers. Both buttons turn the alarm switch off and dismiss the activity's dialog.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import com.hm.base.BaseApplication
import dialog.DialogCallback
import app.url.WebUrls

/**
 * ai人脸功能购买弹窗回调
 */
class AiFaceCloudBuyCallback internal constructor(private val activity: CameraAlertSettingActivity) :
    DialogCallback {
    override fun onConfirm() {
        val intent = Intent(BaseApplication.getInstance(), Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity"))
        intent.putExtra("deviceId", activity.deviceID)
        intent.putExtra(
            "web_url", WebUrls.buildAiPurchaseUrl(activity.deviceID)
        )
        intent.putExtra("source_page", "报警设置页面ai人脸")
        intent.putExtra("purchase_page_type", "purchase_page_type_ai")
        // The purchase screen's result returns to the activity under request code 8010, while the
        // switch stays off meanwhile.
        activity.startActivityForResult(intent, 8010)
        activity.dataBinding.alarmSwitchLayout.alarmSwitch.isChecked = false
        activity.dialogUtil?.dismiss()
    }


    override fun onCancel() {
        activity.dataBinding.alarmSwitchLayout.alarmSwitch?.isChecked = false
        activity.dialogUtil?.dismiss()
    }
}
