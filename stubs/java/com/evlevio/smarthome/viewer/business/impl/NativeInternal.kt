// Stand-in: the native engine's callback side: it reports each request's outcome to the task waiting on its id and tells registered listeners of changes.
package com.evlevio.smarthome.viewer.business.impl

import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.callback.*
import com.evlevio.smarthome.viewer.constant.*
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class NativeInternal private constructor() {
    private val callbacks = ConcurrentHashMap<Int, BaseTask>()
    private val listeners = CopyOnWriteArrayList<Any>()
    private val recordMP4Listeners = CopyOnWriteArrayList<IRecordMP4Listener>()

    /** Each device's last known status (its int value), by device id. */
    val deviceStatusMap: MutableMap<String, Int>
        get() = NativePlatform.devices.mapValuesTo(HashMap()) { it.value.status.intValue() }

    fun init() {
        NativePlatform.ensureLoaded()
    }

    fun addCallback(id: Int, task: BaseTask?) {
        if (task != null) callbacks[id] = task
    }

    fun removeCallback(id: Int) {
        callbacks.remove(id)
    }

    fun deliver(id: Int, code: Int, values: Array<out Any?>) {
        callbacks.remove(id)?.onResult(code, values)
    }

    fun streamState(streamId: Int, vodType: VODTypeEnum, code: Int) {
        callbacks[streamId]?.onStreamState(streamId, vodType, code)
    }

    fun addListener(listener: Any?) {
        if (listener != null && listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: Any?) {
        listeners.remove(listener)
    }

    fun addDeviceStatusListener(listener: IDeviceStatusListener?) = addListener(listener)

    fun removeDeviceStatusListener(listener: IDeviceStatusListener?) = removeListener(listener)

    fun addBindDeviceListener(listener: IBindDeviceListener?) = addListener(listener)

    fun removeBindDeviceListener(listener: IBindDeviceListener?) = removeListener(listener)

    /** A device was bound into a group of the signed-in user. */
    fun deviceBound(deviceId: String, ownerId: String?) {
        each<IBindDeviceListener> { it.onBindDeviceResult(ownerId, null, deviceId, ErrorEnum.SUCCESS.intValue()) }
    }

    fun addRecordMP4Listener(listener: IRecordMP4Listener) {
        recordMP4Listeners.addIfAbsent(listener)
    }

    fun removeRecordMP4Listener(listener: IRecordMP4Listener) {
        recordMP4Listeners.remove(listener)
    }

    fun recordMP4Done(streamId: Int, path: String) {
        NativePlatform.post { recordMP4Listeners.forEach { it.onRecordResult(streamId, path) } }
    }

    private inline fun <reified T> each(crossinline action: (T) -> Unit) {
        NativePlatform.post { listeners.filterIsInstance<T>().forEach { action(it) } }
    }

    fun deviceStatusChanged(record: DeviceRecord) {
        val status = record.status
        each<IDeviceStatusListener> { it.onDeviceStatusChange(record.groupId, record.deviceId, status) }
    }

    fun deviceConfigChanged(deviceId: String, item: DeviceCfgItemEnum) {
        each<IDeviceCfgUpdateListener> { it.onDeviceConfigUpdate(deviceId, item) }
    }

    fun serverStatusChanged(status: ServerStatusEnum, errCode: Int) {
        each<IServerStatusListener> { it.onServerStatusChange(status, errCode) }
    }

    fun userConfigChanged(userId: String, item: UserCfgItemEnum) {
        each<IUserCfgUpdateListener> { it.onUserCfgUpdate(userId, item) }
        each<IOwnerCfgUpdateListener> { it.onOwnerCfgUpdate(item) }
    }

    fun groupsChanged() {
        each<IGroupStatusListener> { it.onGroupStatusChange() }
    }

    fun newEvent(deviceId: String, eventId: String) {
        each<IEventNoticeListener> { it.onNewEventNotify(deviceId, 0, eventId) }
    }

    /** The app version last announced, and the one the user asked not to hear of again. */
    private var announcedVersion: String? = null
    private var ignoredVersion: String? = null

    /** The server announces a system notice (an app update among them) to the app; an optional update the user ignores is not sent. */
    fun systemNotice(notice: com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean) {
        if (notice.noticeType == NoticeTypeEnum.APP_UPDATE) {
            if (notice.flag != 2 && notice.version == ignoredVersion) return
            announcedVersion = notice.version
        }
        each<ISystemNoticeListener> { it.onSystemNotice(notice) }
    }

    fun ignoreAppVersion(ignore: Int) {
        ignoredVersion = if (ignore == 1) announcedVersion else null
    }

    fun albumChanged(deviceId: String) {
        each<IDeviceAlbumChangeListener> { it.update(deviceId) }
    }

    fun nvrChannelChanged(deviceId: String, channelId: Int, status: SubDeviceStatusEnum) {
        each<INVRSubDevStatusChangedListener> { it.onNVRSubDevStatusChanged(deviceId, channelId, status) }
    }

    fun upgradeProgress(deviceId: String, status: UpdateStatusEnum?, schedule: Int) {
        each<IUpgradeProgressListener> { it.onUpgrateProgress(deviceId, status, schedule) }
    }

    fun lanDeviceFound(record: DeviceRecord) {
        each<ILanSearchListener> {
            it.onLanSearchResult(record.deviceId, record.deviceId, "127.0.0.1", OSTypeEnum.LINUX, record.info.deviceType)
        }
    }

    companion object {
        private val shared by lazy { NativeInternal() }

        @JvmStatic
        fun getInstance(): NativeInternal = shared
    }
}
