/*
 * Exposes one NVR device, identified by the id given at construction, through the NVR interface.
 * The three properties read from NativeDevice on every access, so each read reflects the native
 * side at that moment rather than a cached copy. Commands that answer later wrap a NativeCommand
 * call in a new BaseTask with the caller's callback and return that task. setNVRIngnorePrompt is
 * the exception: it calls the native side directly and returns its integer. All calls use the
 * stored id except exchangeChannel, which takes its own.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice
import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback

class ZJViewerNVRDeviceImpl(private var deviceId: String?) : IZJViewerNVRDevice {
    override val nvrChannelConfig: NvrChannelConfigBean
        get() = NativeDevice.getInstance().getNvrChannelConfig(deviceId)

    override val nvrStorage: NvrStorageBean?
        get() = NativeDevice.getInstance().getNvrStorage(deviceId)

    override val subDeviceInfos: MutableList<NvrSubDevInfoBean>
        get() = NativeDevice.getInstance().getSubDeviceInfos(deviceId)

    override fun searchNVRSubDevice(durationSec: Int, callback: INVRSearchSubDevCallback?): ITask? {
        val task = BaseTask();
        task.startRequest({
            NativeCommand.getInstance().searchNVRSubDevice(deviceId, durationSec);
        }, callback);
        return task;
    }

    override fun bindNVRChannels(
        channelList: List<NvrChannelPairBean>?,
        callback: INVRBindSubDevCallback?
    ): ITask? {
        val task = BaseTask();
        task.startRequest({
            NativeCommand.getInstance().bindNVRChannels(deviceId, channelList);
        }, callback);
        return task;
    }

    override fun unbindNVRChannels(channelId: Int, callback: IResultCallback?): ITask {
        val task = BaseTask();
        task.startRequest({
            // Builds the channel's peer id from the device id and the channel number: device
            // "nvr01" with channel 3 gives "nvr01_3". Because it is inside the lambda, the string
            // is built when the request body runs, not when this method is called.
            val peerId = "${deviceId}_${channelId}";
            NativeCommand.getInstance().unbindNVRChannels(peerId);
        }, callback);
        return task;
    }

    override fun setPeerStorage(storage: NvrStorageBean?, callback: IResultCallback?): ITask? {
        val task = BaseTask();
        task.startRequest({
            NativeCommand.getInstance().setPeerStorage(deviceId, storage);
        }, callback);
        return task;
    }

    /**
     * Synchronous: there is no task or callback, and the native return code goes straight back to
     * the caller.
     */
    override fun setNVRIngnorePrompt(enType: Int): Int {
        return NativeCommand.getInstance().setNVRIngnorePrompt(deviceId, enType);
    }


    override fun formatDisk(diskName: String, callback: IResultCallback?): ITask {
        var task = BaseTask()
        task.startRequest({
            NativeCommand.getInstance().formatDisk(deviceId, diskName)
        }, callback)
        return task
    }

    /**
     * The deviceId parameter shadows the constructor's id, so this call acts on whichever device
     * the caller names.
     */
    override fun exchangeChannel(
        deviceId: String?,
        channelA: Int,
        channelB: Int,
        callback: IResultCallback?
    ): ITask? {
        // A null or empty id returns null without creating a task, so the callback is never handed
        // to startRequest.
        if (deviceId.isNullOrEmpty()) {
            return null;
        }
        var task = BaseTask()
        // After the check above, deviceId is smart-cast to a non-null String inside this lambda.
        task.startRequest({ NativeCommand.getInstance().exchangeChannel(deviceId, channelA, channelB) },
            callback)
        return task
    }
}
