/*
 * Serves older devices' scheduled recording and a firmware update flow that works on the
 * platform's stored device record. checkVersion, downVersion and updateVersion each look the
 * device up in NativePlatform and return ERR at once when it is absent; otherwise they return 0
 * and report through NativePlatform.post to each listener added with addUpdateListener. Only
 * updateVersion changes state: it takes the pending firmwareVersion as the device version and
 * clears it, so a later checkVersion reports no update.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum
import com.evlevio.smarthome.viewer.old.IZJViewerOld
import com.evlevio.smarthome.viewer.old.bean.ScheduleInfo
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus
import java.util.concurrent.CopyOnWriteArrayList

/** Old devices are those below the SDK version of the current firmware line. */
class ZJViewerOldImpl : IZJViewerOld {
    /**
     * Copy-on-write, so a posted report can walk the list while a listener is added; addIfAbsent
     * keeps each listener once.
     */
    private val listeners = CopyOnWriteArrayList<IUpdateListener>()

    override fun isOldDevice(deviceId: String?): Boolean {
        val info = NativeDevice.getInstance().getDeviceInfo(deviceId)
        // A device that isKnown rejects is never old, whatever getDeviceInfo returned for it.
        return NativeDevice.getInstance().isKnown(deviceId) && info.sdkVersion < CURRENT_SDK_VERSION
    }

    override fun setTimeRecordInfo(deviceId: String?, schedules: MutableList<ScheduleInfo>?, callback: IResultCallback?): ITask =
        BaseTask().apply {
            startRequest({
                // The list is copied, so later changes to the caller's list don't reach the stored
                // setting; a null list stores an empty one.
                NativeCommand.getInstance().configure(deviceId, DeviceCfgItemEnum.TIME_POLICY) { it.settings["schedules"] = ArrayList(schedules.orEmpty()) }
            }, callback)
        }

    override fun addUpdateListener(listener: IUpdateListener?) {
        if (listener != null) listeners.addIfAbsent(listener)
    }

    override fun checkVersion(deviceId: String?): Int {
        val record = NativePlatform.deviceOrNull(deviceId) ?: return ErrorEnum.ERR.intValue()
        val newer = record.firmwareVersion
        NativePlatform.post {
            // Level 0 means nothing is pending; otherwise firmwareForced picks forced over
            // optional. newer is read before posting, so listeners get the pending version as it
            // was at call time.
            val level = if (newer == null) 0 else if (record.firmwareForced) IUpdateListener.LEVEL_FORCED else IUpdateListener.LEVEL_OPTIONAL
            listeners.forEach { it.onCheckVersion(record.deviceId, if (newer != null) OldUpdateModeEnum.NEED_UPDATE else OldUpdateModeEnum.NO_UPDATE, newer ?: record.info.deviceVersion, level, 0) }
        }
        return 0
    }

    override fun downVersion(deviceId: String?): Int {
        val record = NativePlatform.deviceOrNull(deviceId) ?: return ErrorEnum.ERR.intValue()
        // Reports 100 percent at once, after the lookup succeeded.
        NativePlatform.post { listeners.forEach { it.onDownloadStatus(record.deviceId, 100, 0) } }
        return 0
    }

    override fun cancelDownVersion(deviceId: String?): Int = 0

    override fun updateVersion(deviceId: String?): Int {
        val record = NativePlatform.deviceOrNull(deviceId) ?: return ErrorEnum.ERR.intValue()
        // With no pending firmwareVersion the device version stays as it was, and completion is
        // still reported.
        record.firmwareVersion?.let { record.info.deviceVersion = it }
        record.firmwareVersion = null
        NativePlatform.post { listeners.forEach { it.onUpdateStatus(record.deviceId, UpdateStatus.COMPLETE, 100, 0) } }
        // Config listeners are told that every item of the device may have changed.
        NativeInternal.getInstance().deviceConfigChanged(record.deviceId, DeviceCfgItemEnum.ALL)
        return 0
    }

    companion object {
        const val CURRENT_SDK_VERSION = 50462721
    }
}
