/*
 * Bridges a preset-delete result callback into a suspended coroutine. Success decrements the view
 * model's presetCount, removes the current element through the shared iterator and resumes with
 * the new count. An error resumes with an exception whose message is the error code.
 */
package com.torrelia.care.viewer.preset.viewmodle

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import kotlinx.coroutines.CancellableContinuation

class DeletePresetContinuation(private val continuation: CancellableContinuation<Int>, private val viewModel: PresetPositionViewModle, private val iterator: MutableIterator<PresetModel>):
    IResultCallback {
    override fun onSuccess() {
        viewModel.presetCount-=1
        iterator.remove()
        continuation.resumeWith(Result.success(viewModel.presetCount))
    }

    override fun onError(errCode: Int) {
        ZJLog.d("deletePresetAll", "errorCode = $errCode")
        continuation.resumeWith(Result.failure(java.lang.Exception(errCode.toString())))
    }
}
