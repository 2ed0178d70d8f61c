/*
 * Result callback for saving alarm settings, which does nothing unless showResult is true. When it
 * acts, it closes the progress dialog and shows a toast. On success it also finishes the activity
 * with result code 1030, passing intent_alarm_statu as true when motion or human detection is open
 * in deviceDetectEntity.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.R

internal class SaveResultCallback(
    private val showResult: Boolean,
    private val activity: CameraAlertSettingActivity
) : IResultCallback {
    override fun onError(errorCode: Int) {
        if (showResult) {
            activity.dismissDialog()
            activity.showFaildToast(R.string.operate_dac_failed_tips)
        }
    }

    override fun onSuccess() {
        if (showResult) {
            activity.dismissDialog()
            activity.showSuccessToast(R.string.warnning_save_successfully)
            val intent = Intent()
            intent.putExtra(
                "intent_alarm_statu",
                activity.deviceDetectEntity?.isMotionOpen == true || activity.deviceDetectEntity?.isHumanOpen == true
            )
            activity.setResult(1030, intent)
            activity.finish()
        }
    }
}
