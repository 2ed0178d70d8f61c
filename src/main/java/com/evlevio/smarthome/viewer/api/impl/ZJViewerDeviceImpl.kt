/*
 * Serves one device's settings and commands. Getters read from NativeDevice straight away and
 * return at once. Every setter or action returns a BaseTask that runs a NativeCommand call.
 * configure hands a lambda that changes the DeviceRecord, tagged with the config item it touches.
 * query and cloud lambdas instead read or change the record and return an array of result values.
 * Any failure inside a lambda is signalled by throwing PlatformError with an ErrorEnum code.
 * Camera setters change only the record's first camera.
 */
package com.evlevio.smarthome.viewer.api.impl

import android.content.Context
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.bean.config.*
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.business.impl.PlatformError
import com.evlevio.smarthome.viewer.callback.*
import com.evlevio.smarthome.viewer.constant.*

/**
 * Reads come from the engine's device store at once; each command wraps a NativeCommand call
 * in a BaseTask and reports through the callback.
 */
class ZJViewerDeviceImpl(private val deviceId: String?) : IZJViewerDevice {
    // Custom getters, so each use fetches the singleton again instead of holding a reference.
    private val device get() = NativeDevice.getInstance()
    private val command get() = NativeCommand.getInstance()

    private fun task(callback: Any?, request: () -> Int): ITask = BaseTask().apply { startRequest(request, callback) }

    // Binds this instance's deviceId, so setters only state the item and the change.
    private fun configure(callback: Any?, item: DeviceCfgItemEnum, change: (com.evlevio.smarthome.viewer.business.impl.DeviceRecord) -> Unit): ITask =
        task(callback) { command.configure(deviceId, item, change) }

    private fun camera(record: com.evlevio.smarthome.viewer.business.impl.DeviceRecord): CameraBean =
        record.cameras.firstOrNull() ?: throw PlatformError(ErrorEnum.ERR.intValue())

    override fun getDeviceInfo(): DeviceBean = device.getDeviceInfo(deviceId)
    override fun getCurrDeviceStatus(): DeviceStatusEnum = device.getDeviceStatus(deviceId)
    override fun getCamInfo(): CameraBean = getCamInfo(0)
    override fun getCamInfo(camId: Int): CameraBean =
        device.getCameras(deviceId).let { it.getOrNull(camId) ?: it.firstOrNull() ?: CameraBean() }
    override fun getCamInfos(): ArrayList<CameraBean> = device.getCameras(deviceId)
    override fun getCameraBean(main: Boolean): CameraBean = getCamInfo(getCameraID(main))
    // The secondary id is 1 only when there are at least two cameras; with one camera, main =
    // false still gives 0.
    override fun getCameraID(main: Boolean): Int = if (main || device.getCameras(deviceId).size < 2) 0 else 1
    override fun getDeviceCamCount(): Int = device.getCameras(deviceId).size
    override fun getDeviceWorkType(): Int = device.getEnergyInfo(deviceId).workType
    override fun getPowerLevel(): Int = getDeviceInfo().powerLevel
    override fun getDeviceVolume(): Int = getCamInfo().curVolume
    // Zoom means the first camera allows more than 1x.
    override fun isZoomDevice(): Boolean = getCamInfo().maxZoom > 1
    override fun checkSameLan(): Boolean = device.isKnown(deviceId)
    override fun getDeviceAlarmParam(): DeviceAlarmParam = device.getDeviceAlarmParam(deviceId)
    override fun getDeviceChargeInfo(): DeviceChargeInfoBean = device.getChargeInfo(deviceId)
    override fun getEnergyInfo(): EnergyInfoBean = device.getEnergyInfo(deviceId)
    override fun getAlgorithmEvents(): AlgorithmInfoBean = algorithmEvents(false)
    override fun getAlgorithmEventsEx(): AlgorithmInfoBean = algorithmEvents(true)
    override fun getPeerAppSetting(): AppSettingBean = device.getAppSetting(deviceId)
    /** A copy, as an engine across the network hands out: what the app changes in it stays with the app. */
    override fun getPresetInfo(): PresetBean = com.google.gson.Gson().let { it.fromJson(it.toJson(device.getPresetInfo(deviceId)), PresetBean::class.java) }

    /** The event kinds the device's algorithms report; with ex, those of its AI services too. */
    private fun algorithmEvents(ex: Boolean): AlgorithmInfoBean {
        val events = ArrayList<EventInfBean>()
        // Only the first MOTION item counts, and MOTION and HUMAN_DETECT both take its open flag;
        // without one, no motion events are listed.
        device.getInnerIoTInfo(deviceId).ioTList.firstOrNull { it.ioTType == AIIoTTypeEnum.MOTION }?.let {
            val open = if (it.isOpenFlag) 1 else 0
            events.add(EventInfBean(EventTypeID.MOTION, AIIoTTypeEnum.MOTION.intValue(), open))
            events.add(EventInfBean(EventTypeID.HUMAN_DETECT, AIIoTTypeEnum.MOTION.intValue(), open))
        }
        // FACE is listed as open (1) and tagged with the MOTION type's value, like the two events
        // above.
        if (ex && device.getAIInfo(deviceId).isSupportAIFace) events.add(EventInfBean(EventTypeID.FACE, AIIoTTypeEnum.MOTION.intValue(), 1))
        return AlgorithmInfoBean(events)
    }

    override fun awakeDevice(callback: IResultCallback?): ITask = task(callback) { command.awakeDevice(deviceId) }
    override fun rebootDevice(callback: IResultCallback?): ITask = task(callback) { command.rebootDevice(deviceId) }

    override fun changeWiFi(ssid: String?, password: String?, callback: IResultCallback?): ITask =
        task(callback) { command.changeWiFi(deviceId, ssid, password) }

    override fun setApPassWd(password: String?, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.DEVICE) { it.settings["apPassword"] = password }

    override fun collectLogFile(path: String?, callback: IResultCallback?): ITask = task(callback) {
        command.query(deviceId) { r ->
            val dir = java.io.File(path ?: throw PlatformError(ErrorEnum.CHARACTER.intValue()))
            dir.mkdirs()
            java.io.File(dir, "${r.deviceId}.log").writeText("device ${r.deviceId} ${r.info.deviceVersion} status ${r.status}\n")
            emptyArray()
        }
    }

    override fun ctrlDeviceFunc(ioTType: AIIoTTypeEnum?, param: String?, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.IN_IOT) { it.settings["func${ioTType?.intValue()}"] = param }

    override fun setDeviceName(context: Context?, name: String?, callback: IResultCallback?): ITask =
        task(callback) {
            command.cloud(deviceId) { r ->
                if (name.isNullOrEmpty()) throw PlatformError(ErrorEnum.CHARACTER.intValue())
                r.info.deviceName = name
                com.evlevio.smarthome.viewer.business.impl.NativeInternal.getInstance()
                    .deviceConfigChanged(r.deviceId, DeviceCfgItemEnum.DEVICE)
                emptyArray()
            }
        }

    override fun setZoneAndTime(auto: Boolean, zone: String?, offsetSeconds: Int, dst: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.SYSTEM) {
            // A null zone keeps the current one; dst is stored as its decimal string, which
            // getZoneAndTime reads as on only when it is "1".
            it.timeZone = zone ?: it.timeZone
            it.timeZoneOffset = offsetSeconds
            it.info.dst = dst.toString()
        }

    override fun getZoneAndTime(callback: IGetTimeZoneCallback?): ITask = task(callback) {
        // Result order: dst on, the platform's current time, offset in seconds, then the zone
        // twice.
        command.query(deviceId) { r -> arrayOf(r.info.dst == "1", com.evlevio.smarthome.viewer.business.impl.NativePlatform.now(), r.timeZoneOffset, r.timeZone, r.timeZone) }
    }

    override fun getCurNetworkInfo(callback: ICurNetWorkCallback?): ITask = task(callback) {
        command.query(deviceId) { r ->
            arrayOf(NetworkBean().also {
                // A 4G-capable device reports SIM; every other device reports WIFI.
                it.setNetType(if (r.info.isSupport4G) NetWorkTypeEnum.SIM.intValue() else NetWorkTypeEnum.WIFI.intValue())
                // Address values are fixed here and not read from the record.
                it.ipAddress = "127.0.0.1"
                it.macAddress = "02:00:00:00:00:01"
                // The SSID comes from settings, defaulting to "home", and its signal is looked up
                // by that SSID in NativePlatform.wifi, giving 0 when unknown.
                it.wifiSSID = r.settings["wifiSsid"] as String? ?: "home"
                it.signalStrength = com.evlevio.smarthome.viewer.business.impl.NativePlatform.wifi[it.wifiSSID]?.signal ?: 0
            })
        }
    }

    override fun getWiFiList(callback: IGetWiFiListCallback?): ITask = task(callback) { command.getWiFiList(deviceId) }

    override fun getTFCardInfo(callback: IGetTFCardInfoCallback?): ITask = task(callback) {
        // Total, remaining, then a constant 1.
        command.query(deviceId) { r -> arrayOf(r.tfTotal, r.tfRest, 1) }
    }

    override fun formatTFCard(callback: IResultCallback?): ITask = task(callback) { command.formatTFCard(deviceId) }

    override fun getHumanCount(startTime: String?, endTime: String?, callback: IGetHumanCountCallback?): ITask = task(callback) {
        command.cloud(deviceId) { r ->
            arrayOf(r.events.count {
                // Compares time strings by character, and a missing createTime counts as "": with
                // only endTime set, such an event is counted, but with any non-empty startTime it
                // is not.
                it.ioTType == AIIoTTypeEnum.PIR && (startTime == null || (it.createTime ?: "") >= startTime) && (endTime == null || (it.createTime ?: "") <= endTime)
            })
        }
    }

    override fun downloadAlarmWavByFileId(fileId: String?, callback: IVoiceFileCallback?): ITask = task(callback) {
        command.cloud(deviceId) { r ->
            val file = java.io.File(System.getProperty("java.io.tmpdir"), "${r.deviceId}_$fileId.wav")
            // Writes 44 zero bytes, and the result gives the fileId and the file's absolute path.
            file.writeBytes(ByteArray(44))
            arrayOf(fileId, file.absolutePath)
        }
    }

    override fun playSound(soundName: String?, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.DEVICE) { it.settings["playing"] = soundName }

    override fun setVolume(volume: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { camera(it).curVolume = volume }

    override fun setMicOpenFlag(open: Boolean, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { camera(it).isMicOpenFlag = open }

    override fun setCamIRMode(mode: IRModeEnum?, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { camera(it).setCurIRWorkMode((mode ?: IRModeEnum.AUTO).intValue()) }

    override fun setCamInversion(inversionType: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { camera(it).curInversionType = inversionType }

    override fun setCameraOpenFlag(open: Boolean, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { camera(it).isCameraOpenFlag = open }

    // Runs with no callback, so only the returned task shows the outcome.
    override fun setVideoModel(model: Int): ITask =
        configure(null, DeviceCfgItemEnum.CAMERA) { camera(it).videoModel = model }

    override fun setCameraScanRate(deviceId: String?, rate: Int, callback: IResultCallback?): ITask =
        task(callback) { command.configure(deviceId, DeviceCfgItemEnum.CAMERA) { camera(it).curScanFrequency = rate } }

    override fun setDefaultLensId(lensId: Int, isDefault: Boolean, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { if (isDefault) it.settings["defaultLens"] = lensId }

    override fun switchCamLens(lensId: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { camera(it).curLensId = lensId }

    override fun setDeviceCameraWDR(open: Boolean, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { camera(it).isWdrOpenFlag = open }

    override fun setDeviceAlarmParam(param: DeviceAlarmParam?, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.DEVICE) { it.alarmParam = param ?: throw PlatformError(ErrorEnum.ERR.intValue()) }

    override fun setOneKeyAlarmStatus(start: Boolean, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.DEVICE) { it.settings["oneKeyAlarm"] = start }

    override fun setAcceptDevCallStatus(status: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.DEVICE) { it.settings["acceptCall"] = status }

    override fun setPeerEnergyWorkType(workType: Int, modeId: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.DEVICE) {
            it.energy.workType = workType
            it.energy.curModelId = modeId
        }

    override fun setRecordProp(open: Boolean, loop: Boolean, full: Boolean, streamId: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.IN_IOT) { r ->
            r.innerIoT.ioTList.firstOrNull { it.ioTType == AIIoTTypeEnum.RECORD }?.let {
                it.isOpenFlag = open
                // Stores the three options as a JSON string in the item's prop, for example
                // {"RecordLoop":true,"RecordFull":false,"StreamID":1}.
                it.prop = "{\"RecordLoop\":$loop,\"RecordFull\":$full,\"StreamID\":$streamId}"
            } ?: throw PlatformError(ErrorEnum.ERR.intValue())
        }

    override fun setStayParam(open: Boolean, stayTime: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.AI) { it.aiInfo.stayTime = if (open) stayTime else 0 }

    override fun setTimerBuzzer(open: Boolean, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.AI) { it.aiInfo.isTimerbuzzer = open }

    override fun startCtrlPtz(type: PTZCtrlTypeEnum?, angle: Int, speed: Int, callback: IResultCallback?): ITask =
        task(callback) { command.query(deviceId) { r -> if (!camera(r).isSupportPtz) throw PlatformError(ErrorEnum.ERR.intValue()); r.ptzStatus = 1; emptyArray() } }

    override fun stopCtrlPtz(callback: IResultCallback?): ITask =
        task(callback) { command.query(deviceId) { r -> r.ptzStatus = 0; emptyArray() } }

    override fun getPTZStatus(callback: IPTZStatusCallback?): ITask =
        task(callback) { command.query(deviceId) { r -> arrayOf(r.ptzStatus) } }

    override fun setPTZSelfCheck(callback: IResultCallback?): ITask =
        task(callback) { command.query(deviceId) { r -> r.ptzStatus = 0; emptyArray() } }

    /** Keeps a copy, as an engine across the network does: what the app later changes in its bean stays with the app. */
    override fun addPtzCruise(cruise: CruiseBean?, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { r ->
            cruise ?: throw PlatformError(ErrorEnum.ERR.intValue())
            // Removing by id first makes a second add with the same cruiseId replace the old
            // cruise instead of duplicating it.
            r.presetInfo.cruiseList.removeAll { it.cruiseId == cruise.cruiseId }
            r.presetInfo.cruiseList.add(com.google.gson.Gson().let { it.fromJson(it.toJson(cruise), CruiseBean::class.java) })
        }

    /** Clears the cruise's slot, whether or not a cruise was saved in it (the app deletes its unsaved default cruise too). */
    override fun deletePtzCruise(cruiseId: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { r ->
            r.presetInfo.cruiseList.removeAll { it.cruiseId == cruiseId }
        }

    override fun ctrlPtzToCruise(cruiseId: Int, callback: IResultCallback?): ITask =
        task(callback) {
            command.query(deviceId) { r ->
                if (r.presetInfo.cruiseList.none { it.cruiseId == cruiseId }) throw PlatformError(ErrorEnum.ERR.intValue())
                r.ptzStatus = 1
                emptyArray()
            }
        }

    override fun updataPreset(presetId: Int, name: String?, fileId: String?, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.CAMERA) { r ->
            val preset = r.presets.firstOrNull { it.presetId == presetId } ?: throw PlatformError(ErrorEnum.ERR.intValue())
            preset.name = name
            preset.picId = fileId
        }
}
