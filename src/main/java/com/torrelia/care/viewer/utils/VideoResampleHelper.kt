/*
 * Decides whether a recorded MP4 file should be resampled to the size set in the device's peer app
 * settings, runs that resample, and finds which stream a local or cloud recording uses.
 * resampleAsync wraps resampleFile in an Observable that does the work on the computation
 * scheduler and delivers the result on the Android main thread. resampleFile and needsResample
 * apply the same rule: the resample flag must be on, and the stream with the given id must have
 * both width and height below the target. getRecordStreamId supplies the streamId that those
 * checks take.
 */
package com.torrelia.care.viewer.utils

import io.reactivex.ObservableEmitter
import io.reactivex.Observable

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.StreamBean
import com.evlevio.smarthome.viewer.bean.prop.RecordProp
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.framwork.network.JsonSerializer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * 视频重采样辅助类
 * 
 * 用于处理视频文件的重采样逻辑，支持：
 * 1. 检测是否需要重采样
 * 2. 执行重采样操作
 * 3. 获取录像流ID
 */
object VideoResampleHelper {

    /**
     * 按需重采样文件，并通过 emitter 发送文件是否存在
     * @param devUid 设备UID
     * @param streamId 流ID
     * @param filePath 文件路径
     * @param emitter 结果发射器
     */
    fun resampleFile(
        devUid: String,
        streamId: Int,
        filePath: String,
        emitter: ObservableEmitter<Boolean>
    ) {
        // Any exception from the SDK lookups or from the resample goes to onError instead of
        // onNext, and the finally block then calls onComplete in both cases.
        try {
            val deviceWrapper = ZJViewerSdk.getInstance().newDeviceInstance(devUid)
            val peerAppSetting = deviceWrapper.peerAppSetting

            // 检查是否需要重采样
            val needResample = if (peerAppSetting.videoReSampleFlag) {
                val camInfo = ZJViewerSdk.getInstance().newDeviceInstance(devUid).camInfo
                if (camInfo.streamerList != null && !camInfo.streamerList.isEmpty()) {
                    // 查找对应流ID的配置
                    var targetBean: StreamBean? = null
                    // The linear search keeps the first stream whose id matches and ignores any
                    // later duplicates.
                    for (streamBean in camInfo.streamerList) {
                        if (streamBean.streamId == streamId) {
                            targetBean = streamBean
                            break
                        }
                    }
                    
                    if (targetBean != null) {
                        val videoParamBean = targetBean.videoParam
                        videoParamBean.videoWidth < peerAppSetting.resamplewidth &&
                        videoParamBean.videoHeight < peerAppSetting.resampleHeight
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }

            if (needResample) {
                // 获取流接口并重采样
                val streamInstance = ZJViewerSdk.getInstance().getStreamInstance()
                // This runs synchronously on the subscribing thread. Its outcome is not inspected
                // here.
                streamInstance.resampleMp4File(
                    filePath,
                    peerAppSetting.resamplewidth,
                    peerAppSetting.resampleHeight
                )
            }

            // 检查文件是否存在
            val exists = File(filePath).exists()
            // The emitted value reflects only whether filePath exists after this step, so a file
            // that was already present yields true even when no resample ran.
            emitter.onNext(exists)
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.onError(e)
        } finally {
            emitter.onComplete()
        }
    }

    /**
     * 重采样文件（异步，返回Observable）
     * 
     * @param devUid 设备UID
     * @param filePath 文件路径
     * @param streamId 流ID
     * @return Observable对象，可通过subscribe添加观察者
     */
    fun resampleAsync(devUid: String, filePath: String, streamId: Int): Observable<Boolean> {
        // Observable.create is cold, so each subscription runs resampleFile again on a computation
        // thread. Results are observed on the main thread, so subscribers can update views
        // directly.
        return Observable.create<Boolean> { emitter ->
            resampleFile(devUid, streamId, filePath, emitter)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取录像流ID
     * 
     * @param devUid 设备UID
     * @param isCloud 是否云录像
     * @return 流ID，-1表示未找到或错误
     */
    fun getRecordStreamId(devUid: String, isCloud: Boolean): Int {
        // Any exception is printed and mapped to -1, including the one thrown when ioTList is null
        // and hits the !! assertion.
        return try {
            val iotList = ZJViewerSdk.getInstance().newIoTInstance(devUid).innerIoTInfo.ioTList
            if (iotList!!.isNotEmpty()) {
                // Returns from the first entry whose type matches the requested kind and whose
                // prop is non-empty. The kind is CLOUD_RECORD when isCloud is true and RECORD
                // otherwise. Matching entries with an empty prop are skipped and the search
                // continues. A null parse result or a null streamID gives -1 instead of
                // continuing.
                for (iotBean in iotList) {
                    if (isCloud && iotBean.ioTType === AIIoTTypeEnum.CLOUD_RECORD) {
                        if (!iotBean.prop.isNullOrEmpty()) {
                            val recordProp = JsonSerializer.deSerialize(
                                iotBean.prop,
                                RecordProp::class.java
                            )
                            return recordProp?.streamID?.toInt() ?: -1
                        }
                    } else if (!isCloud && iotBean.ioTType === AIIoTTypeEnum.RECORD) {
                        if (!iotBean.prop.isNullOrEmpty()) {
                            val recordProp = JsonSerializer.deSerialize(
                                iotBean.prop,
                                RecordProp::class.java
                            )
                            return recordProp?.streamID?.toInt() ?: -1
                        }
                    }
                }
            }
            -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 判断是否需要重采样
     * 
     * @param devUid 设备UID
     * @param streamId 流ID
     * @return 是否需要重采样
     */
    fun needsResample(devUid: String, streamId: Int): Boolean {
        // Applies the same rule as the check inside resampleFile but runs nothing. Nothing here
        // catches exceptions, so any failure in the SDK lookups reaches the caller.
        val deviceWrapper = ZJViewerSdk.getInstance().newDeviceInstance(devUid)
        val peerAppSetting = deviceWrapper.peerAppSetting

        if (!peerAppSetting.videoReSampleFlag) {
            return false
        }

        val camInfo = ZJViewerSdk.getInstance().newDeviceInstance(devUid).camInfo
        if (camInfo.streamerList == null || camInfo.streamerList.isEmpty()) {
            return false
        }

        // 查找对应流ID的配置
        var targetBean: StreamBean? = null
        for (streamBean in camInfo.streamerList) {
            if (streamBean.streamId == streamId) {
                targetBean = streamBean
                break
            }
        }

        return if (targetBean != null) {
            val videoParamBean = targetBean.videoParam
            videoParamBean.videoWidth < peerAppSetting.resamplewidth &&
            videoParamBean.videoHeight < peerAppSetting.resampleHeight
        } else {
            false
        }
    }
}
