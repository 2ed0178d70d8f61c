/*
 * Turns the image download callback into a coroutine result: success resumes the waiting call with
 * the path, which may be null, and an error logs its code and resumes with an exception.
 */
package com.torrelia.care.viewer.preset.adapter

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

//设置下载文件后的回调类
class PresetImageCallback(private val cont: CancellableContinuation<String?>) :
    IImageLocalCallback {
    override fun onSuccess(path: String?) {
        cont.resume(path)
    }

    override fun onError(errorCode: Int) {
        ZJLog.d("downloadImageByFileId", "ErrorCode = $errorCode")
        cont.resumeWithException(Exception("load image failed"))
    }
}
