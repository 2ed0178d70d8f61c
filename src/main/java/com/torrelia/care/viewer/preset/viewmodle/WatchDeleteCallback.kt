/*
 * Receives the result of deleting a watch point. Both outcomes dismiss the loading dialog and run
 * callback. Success also clears the watched flag of presetIndex in the shared list, and failure
 * shows a toast.
 */
package com.torrelia.care.viewer.preset.viewmodle

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ToastUtils

class WatchDeleteCallback(private val dialog: DialogHelper, private val callback: () -> Unit, private val modle: PresetPositionViewModle, private val presetIndex: Int):
    IResultCallback {
    override fun onSuccess() {
        dialog.dismiss()
        modle.updateWatchedFlag(presetIndex, false)
        callback()
    }

    override fun onError(errCode: Int) {
        dialog.dismiss()
        ToastUtils.show("删除看守位失败!")
        callback()
    }
}
