/*
 * Handles the result of a disk-format request for StorageInfoActivity, dismissing that activity's
 * loading dialog either way and showing a failure toast first on error.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.hubiotmodule.R

class FormatCallback(val activity: StorageInfoActivity) : IResultCallback {
    /**
     * 成功
     */
    override fun onSuccess() {
        activity.loadingDialog?.dismiss()
    }

    /**
     * 失败
     *
     * @param errcode 错误码
     */
    override fun onError(errcode: Int) {
        ToastUtils.showToast(activity.getString(R.string.warnning_request_failed))
        activity.loadingDialog?.dismiss()
    }
}
