/*
 * Ties one native request or stream to its caller's callback. startRequest stores the callback,
 * runs the request for its task id and registers this task under that id with NativeInternal,
 * which later calls onResult or onStreamState. cancelRequest marks the task canceled and
 * unregisters it, after which both handlers drop anything that still arrives. onResult picks the
 * callback method by the callback's runtime type and fills its arguments by position from the
 * values array.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.*
import com.evlevio.smarthome.viewer.constant.VODTypeEnum

/**
 * One request or stream to the native engine. startRequest runs the native call, which answers
 * with a task id; the engine later reports the outcome for that id through NativeInternal, and
 * onResult hands it to the callback in the form the callback's type expects.
 */
open class BaseTask @JvmOverloads constructor(
    var taskId: Int = 0,
    val taskType: Int = TASK_TYPE_REQUEST,
    private var callback: Any? = null
) : ITask {
    /**
     * Both handlers read this before any callback. It is volatile, so a cancel made on another
     * thread is seen at once. Only cancelRequest sets it, and nothing clears it.
     */
    @Volatile
    var isCanceled = false
        private set

    /**
     * The callback is stored before the request runs. The task is registered only once the request
     * has returned its id, because answers are routed by that id.
     */
    fun startRequest(request: () -> Int, callback: Any?) {
        this.callback = callback
        taskId = request()
        NativeInternal.getInstance().addCallback(taskId, this)
    }

    override fun cancelRequest() {
        isCanceled = true
        // Unregisters under the current taskId. Before startRequest, that is the constructor's id,
        // 0 by default.
        NativeInternal.getInstance().removeCallback(taskId)
    }

    /** A stream's state: its creation, closing or tear-down, with an error code (0 is success). */
    open fun onStreamState(streamId: Int, vodType: VODTypeEnum, code: Int) {
        if (isCanceled) return
        val cb = callback
        // A stream callback hears both success and error, with the stream id and kind. Any other
        // IBaseCallback hears only errors, so code 0 reaches it as nothing.
        if (cb is IMediaStreamStateCallback) {
            if (code == 0) cb.onSuccess(streamId, vodType, code) else cb.onError(streamId, vodType, code)
        } else if (cb is IBaseCallback && code != 0) {
            cb.onError(code)
        }
    }

    /** A request's outcome: code 0 with the values the request yields, or an error code. */
    @Suppress("UNCHECKED_CAST")
    open fun onResult(code: Int, values: Array<out Any?>) {
        if (isCanceled) return
        // Without a callback there is nothing to report. An error goes to onError only for an
        // IBaseCallback.
        val cb = callback ?: return
        if (code != 0) {
            if (cb is IBaseCallback) cb.onError(code)
            return
        }
        // A missing index gives null instead of throwing. Example: IGetTimeZoneCallback reads five
        // values, so an answer with three passes null for the last two.
        fun <T> v(i: Int): T = values.getOrNull(i) as T
        // The first matching type wins, so a callback implementing two of these interfaces gets
        // only the earlier branch. The last branch passes this task's id as the stream id and
        // value 0 as its kind.
        when (cb) {
            is IResultCallback -> cb.onSuccess()
            is IResultValueCallback<*> -> (cb as IResultValueCallback<Any?>).onResult(v(0))
            is INVRSearchSubDevCallback -> cb.onSuccess(v(0))
            is INVRBindSubDevCallback -> cb.onSuccess(v(0))
            is IGetAlbumPicListCallback -> cb.getAlbumPicList(v(0))
            is IGetAlbumVideoListCallback -> cb.getAlbumVideoList(v(0))
            is IRecordCalendarCallback -> cb.onSuccess(v(0))
            is IEventCalendarCallback -> cb.onSuccess(v(0))
            is IGetSoundListCallback -> cb.onGetSoundList(v(0), v(1), v(2))
            is IUploadFileCallback -> cb.onSuccess(v(0))
            is IRefreshVcardCallback -> cb.onGetUserVcardInfo(v(0))
            is ICreateGroupCallback -> cb.onSuccess(v(0), v(1))
            is IImageLocalCallback -> cb.onSuccess(v(0))
            is IPTZStatusCallback -> cb.onSuccess(v(0))
            is ICurNetWorkCallback -> cb.onSuccess(v(0))
            is IEventListCallback -> cb.onSuccess(v(0), v(1))
            is IChargePackageCallback -> cb.onSuccess(v(0), v(1))
            is IFaceLabelCallback -> cb.onSuccess(v(0))
            is IFaceLabelInfoCallback -> cb.onSuccess(v(0))
            is IGetAIGroupListCallback -> cb.onSuccess(v(0))
            is IGetSMSPackageCallback -> cb.onSuccess(v(0), v(1))
            is IGetUserIdCallback -> cb.onSuccess(v(0))
            is IRecordListCallback -> cb.onSuccess(v(0))
            is I4GChargePackageCallback -> cb.onGet4GChargePackage(v(0))
            is IAIIoTStatusCallback -> cb.onGetIoTStatus(v(0))
            is IFaceSampleCallback -> cb.onSuccess(v(0))
            is IDeployFaceSampleCallback -> cb.onSuccess(v(0))
            is IGetTFCardInfoCallback -> cb.onSuccess(v(0), v(1), v(2))
            is IGetWiFiListCallback -> cb.onSuccess(v(0))
            is IWeChatCurStatusCallback -> cb.onSuccess(v(0), v(1), v(2))
            is IWeChatQRCodeCallback -> cb.onSuccess(v(0), v(1), v(2))
            is ICacheSizeCallback -> cb.onGetDiskCacheSize(v(0))
            is IGetHumanCountCallback -> cb.onSuccess(v(0))
            is ILiveImageCallback -> cb.onSuccess(v(0))
            is ILoginCallback -> cb.onSuccess(v(0), v(1), v(2))
            is IModifyfenceResult -> cb.onSuccess(v(0))
            is IVoiceFileCallback -> cb.onSuccess(v(0), v(1))
            is IGetTimeZoneCallback -> cb.onSuccess(v(0), v(1), v(2), v(3), v(4))
            is IGetPaasAccessTokenCallback -> cb.onTokenReturn(v(0), v(1), v(2))
            is IGetResourceCallback -> cb.onSuccess(v(0))
            is IGetAccountTypeListCallback -> cb.getAccountTypeList(v(0), v(1))
            is IBindAccountCallback -> cb.onSuccess(v(0), v(1))
            is ICheckBoolAPnetCallback -> cb.onCheckBoolAPnetResult(v(0), v(1), v(2))
            is IMediaStreamStateCallback -> cb.onSuccess(taskId, v(0), 0)
        }
    }

    companion object {
        const val TASK_TYPE_REQUEST = 0
        const val TASK_TYPE_STREAM = 1
    }
}
