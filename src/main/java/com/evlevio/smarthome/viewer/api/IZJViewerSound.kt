package com.evlevio.smarthome.viewer.api

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback
import com.evlevio.smarthome.viewer.constant.SoundType

/**
 * 声音相关接口
 */
@Keep
interface IZJViewerSound {
    /**
     * 获取用户上传的语音列表
     * @param callback 查询结果回调@IGetSoundListCallback
     * @return 异步任务对象
     */
    fun getCloudSoundList(callback: IGetSoundListCallback): ITask

    /** The sounds the device holds, with the room it has left for sounds in bytes. */
    fun getDeviceSoundList(callback: IGetSoundListCallback): ITask

    /**
     * 删除用户上传的语音
     * @param soundList 需要删除的文件列表
     * @param callback 为回调
     * @return 异步任务对象
     */
    fun delCloudSoundFile(soundList: List<RingFileBn>, callback: IResultCallback): ITask

    /**
     * 修改云语音信息
     * @param fileId 文件ID
     * @param newName 新名称
     * @param callback 回调
     * @return 异步任务对象
     */
    fun modifyCloudSoundInfo(
        fileId: String,
        newName: String,
        callback: IResultCallback
    ): ITask

    /**
     * 上传语音文件
     * @param soundfilePath 文件路径.。
     * @param soundType 声音文件的文类型。WAV
     * @param callback 为错误回调 大于0时为文件ID
     * @return 异步任务对象
     */
    fun uploadSoundFile(
        soundfilePath: String,
        soundType: SoundType, callback: IUploadFileCallback
    ): ITask


    /**
     * 云端文字合成语音
     * @param voiceType 声音类型
     * @param voiceText 文字内容
     * @param callback 回调
     * @return 异步任务对象
     */
    fun turnTextToVoice(voiceType: String?, voiceText: String?, callback: IGetSoundListCallback?): ITask

    /**
     * 通知设备更新铃声文件
     * @param deviceId 设备ID
     * @param fileId 文件ID
     * @param callback 回调
     * @return 异步任务对象
     */
    fun noticeDevDownloadSound(deviceId:String?, fileId:String?, callback: IResultCallback?): ITask


}
