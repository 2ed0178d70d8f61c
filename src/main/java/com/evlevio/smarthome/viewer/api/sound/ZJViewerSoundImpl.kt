/*
 * Sound management calls for a device, routed to native code. Every method builds a new BaseTask
 * and hands startRequest a lambda that calls the NativeCommand or NativeUser singleton, together
 * with the caller's callback. The method then returns that task as an ITask. Cloud list and
 * text-to-voice requests go through NativeCommand. Upload, rename and delete requests go through
 * NativeUser. The deviceId given to the constructor is read only by getDeviceSoundList.
 */
package com.evlevio.smarthome.viewer.api.sound

import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerSound
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback
import com.evlevio.smarthome.viewer.constant.SoundType

@Keep
internal class ZJViewerSoundImpl(private var deviceId: String) : IZJViewerSound {
    override fun getCloudSoundList(callback: IGetSoundListCallback): ITask {
        // The cloud list request takes no device id, so it is the same for every instance.
        return BaseTask().apply { startRequest({ NativeCommand.getInstance().cloudSoundList }, callback) }
    }

    override fun getDeviceSoundList(callback: IGetSoundListCallback): ITask {
        // Uses the deviceId this instance was built with, so one instance always lists sounds for
        // that one device.
        return BaseTask().apply { startRequest({ NativeCommand.getInstance().deviceSoundList(deviceId) }, callback) }
    }

    override fun noticeDevDownloadSound(
        deviceId: String?,
        fileId: String?,
        callback: IResultCallback?
    ): ITask {
        ZJLog.d("ZJViewerSoundIml", "noticeDevDownloadSound deviceId:$deviceId  fileId:$fileId")
        return BaseTask().apply {
            startRequest({
                // The deviceId parameter shadows the constructor field. The device named by the
                // caller is sent here, not the instance's own device.
                NativeCommand.getInstance().noticeDevDownloadSound(
                    deviceId,
                    fileId
                )
            }, callback)
        }
    }

    /**
     * Text-to-voice uses the sound-list callback type, so its result comes back through
     * IGetSoundListCallback rather than IResultCallback.
     */
    override fun turnTextToVoice(voiceType: String?, voiceText: String?, callback: IGetSoundListCallback?): ITask {
        return BaseTask().apply {
            startRequest({ NativeCommand.getInstance().turnTextToVoice(voiceType, voiceText) }, callback)
        }
    }

    override fun uploadSoundFile(
        soundfileName: String,
        soundType: SoundType,
        callback: IUploadFileCallback
    ): ITask {
        return BaseTask().apply {
            startRequest({
                // The sound type is sent as a small JSON string whose value is quoted text. For
                // example, an intValue of 2 produces {"SoundType":"2"}.
                NativeUser.getInstance()
                    .uploadSoundFile(soundfileName, "{\"SoundType\":\"" + soundType.intValue() + "\"}")
            }, callback)
        }
    }

    override fun modifyCloudSoundInfo(
        fileId: String,
        newName: String,
        callback: IResultCallback
    ): ITask {
        return BaseTask().apply {
            startRequest({
                // Both the file id and the new name are passed straight to native code, with no
                // checks made here.
                NativeUser.getInstance()
                    .modifyCloudSoundInfo(fileId, newName)
            }, callback)
        }
    }

    override fun delCloudSoundFile(
        soundList: List<RingFileBn>,
        callback: IResultCallback
    ): ITask {
        // The whole list is handed over in a single native call rather than one call per file.
        return BaseTask().apply { startRequest({ NativeUser.getInstance().delCloudSoundFile(soundList) }, callback) }
    }

}
