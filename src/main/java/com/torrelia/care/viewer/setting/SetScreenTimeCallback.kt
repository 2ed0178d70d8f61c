/*
 * Handles the device's reply to a screen-time change. On success it toasts, dismisses the loading
 * dialog, returns the chosen seconds under "intent_screen_second" with result code 999, and
 * finishes. On error it only toasts and dismisses, so the list stays open for another try.
 */
package com.torrelia.care.viewer.setting

import android.content.Intent
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.ToastUtils

class SetScreenTimeCallback(private val activity: AutoTurnOffScreenActivity, private val data: AutoScreenData) :
    IResultCallback {
    override fun onSuccess() {
        ToastUtils.showToastMessage(activity.getString(R.string.setting_successfully))
        activity.mLoadingDialog?.dismiss()
        val intent = Intent()
        intent.putExtra("intent_screen_second", data.seconds)
        activity.setResult(999, intent)
        activity.finish()
    }

    override fun onError(errorCode: Int) {
        ToastUtils.showToastMessage(activity.getString(R.string.setting_fail))
        activity.mLoadingDialog?.dismiss()
    }
}
