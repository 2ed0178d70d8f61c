/*
 * Reads and changes a doorbell's settings. All of them are held as one DoorbellParam in the device
 * record's settings under the "doorbell" key. Reads go through NativeDevice and start no request.
 * Each setter starts a BaseTask whose request configures the device's DEVICE item and changes one
 * field of the stored parameters inside it, so the change and its callback belong to the same
 * request. quickReply instead runs a query that stores the reply under "lastReply" and answers
 * with no values.
 */
package com.evlevio.smarthome.viewer.api.doorbell

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.business.impl.DeviceRecord
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum

/** A doorbell's alarm and ring settings, kept as one parameter set per doorbell. */
class DoorbellManager {
    /**
     * These defaults apply when a doorbell has nothing stored yet: sensitivity 80, motion on,
     * volume 50, ring "1", and 0 for the rest.
     */
    class DoorbellParam {
        var activeTime = 0
        var alarmInterval = 0
        var alarmDuration = 0
        var stayOpenFlag = 0
        var forceRemoveOpenFlag = 0
        var sensitive = 80
        var motionFlag = 1
        var humanFlag = 0
        var volume = 50
        var curRingName: String? = "1"
    }

    /**
     * Stores the defaults on first use, so the first setter on a doorbell changes one field of
     * them.
     */
    private fun param(record: DeviceRecord): DoorbellParam =
        record.settings.getOrPut(KEY) { DoorbellParam() } as DoorbellParam

    /**
     * Stores nothing. A known device without stored parameters gets a fresh default object that
     * later setters never touch, and an unknown id gives null.
     */
    fun getDoorbellParam(deviceId: String?): DoorbellParam? =
        NativeDevice.getInstance().getSetting(deviceId, KEY) as DoorbellParam?
            ?: if (NativeDevice.getInstance().isKnown(deviceId)) DoorbellParam() else null

    /**
     * change runs inside configure on the device record, after param has made sure the stored
     * parameters exist.
     */
    private fun set(deviceId: String?, callback: IResultCallback?, change: (DoorbellParam) -> Unit): ITask =
        BaseTask().apply {
            startRequest({ NativeCommand.getInstance().configure(deviceId, DeviceCfgItemEnum.DEVICE) { change(param(it)) } }, callback)
        }

    /**
     * Each setter writes one field as given, with no range check, and leaves the other fields as
     * stored.
     */
    fun setAlarmActiveTime(deviceId: String?, seconds: Int, callback: IResultCallback?) = set(deviceId, callback) { it.activeTime = seconds }
    fun setAlarmInterval(deviceId: String?, seconds: Int, callback: IResultCallback?) = set(deviceId, callback) { it.alarmInterval = seconds }
    fun setAlarmDuration(deviceId: String?, seconds: Int, callback: IResultCallback?) = set(deviceId, callback) { it.alarmDuration = seconds }
    fun setStayOpenFlag(deviceId: String?, flag: Int, callback: IResultCallback?) = set(deviceId, callback) { it.stayOpenFlag = flag }
    fun setForceRemoveOpenFlag(deviceId: String?, flag: Int, callback: IResultCallback?) = set(deviceId, callback) { it.forceRemoveOpenFlag = flag }
    fun setSensitive(deviceId: String?, sensitive: Int, callback: IResultCallback?) = set(deviceId, callback) { it.sensitive = sensitive }
    fun setMotionOpenFlag(deviceId: String?, flag: Int, callback: IResultCallback?) = set(deviceId, callback) { it.motionFlag = flag }
    fun setHumanOpenFlag(deviceId: String?, flag: Int, callback: IResultCallback?) = set(deviceId, callback) { it.humanFlag = flag }
    fun setVolume(deviceId: String?, volume: Int, callback: IResultCallback?) = set(deviceId, callback) { it.volume = volume }
    fun switchDoorbellRing(deviceId: String?, ringName: String?, callback: IResultCallback?) = set(deviceId, callback) { it.curRingName = ringName }

    /** Plays one of the doorbell's prepared replies to the visitor. */
    fun quickReply(deviceId: String?, reply: String?, callback: IResultCallback?): ITask =
        BaseTask().apply { startRequest({ NativeCommand.getInstance().query(deviceId) { r -> r.settings["lastReply"] = reply; emptyArray() } }, callback) }

    companion object {
        private const val KEY = "doorbell"
    }
}
