/*
 * Answers the delete-watch confirm dialog. Cancel only closes it. Confirm closes it, shows a
 * loading dialog and asks the device to delete the watch point for presetIndex, leaving
 * WatchDeleteCallback to close the loading dialog.
 */
package com.torrelia.care.viewer.preset.viewmodle

import android.app.Activity
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.utiles.DialogHelper
import dialog.DialogCallback

class WatchDeleteListener(private val dialog: DialogHelper, private val activity: Activity, private val deviceId: String, private val presetIndex: Int, private val callback: () -> Unit, private val modle: PresetPositionViewModle):
    DialogCallback {
    override fun onConfirm() {
        dialog.dismiss()
        val progressDialog = DialogHelper.create().showLoading(activity)
        val presetManager = ZJViewerSdk.getInstance().getPresetInstance(activity)
        presetManager.deleteWatchedPtz(activity, deviceId, presetIndex,WatchDeleteCallback(progressDialog, callback, modle, presetIndex) )
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
