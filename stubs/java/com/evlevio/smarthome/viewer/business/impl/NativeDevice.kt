// Stand-in: the native engine's device store: what the platform holds for each device, read at once.
package com.evlevio.smarthome.viewer.business.impl

import com.evlevio.smarthome.viewer.bean.config.*
import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum

class NativeDevice private constructor() {
    private fun record(deviceId: String?): DeviceRecord? {
        NativePlatform.ensureLoaded()
        return NativePlatform.deviceOrNull(deviceId)
    }

    /** Unknown devices read as an empty device, as the engine's cache would give. */
    private fun rec(deviceId: String?): DeviceRecord =
        record(deviceId) ?: DeviceRecord(deviceId ?: "", com.evlevio.smarthome.viewer.constant.DeviceTypeEnum.UNKNOWN).also {
            it.status = DeviceStatusEnum.OFFLINE
        }

    fun isKnown(deviceId: String?): Boolean = record(deviceId) != null

    fun getDeviceInfo(deviceId: String?): DeviceBean = rec(deviceId).info

    fun getDeviceStatus(deviceId: String?): DeviceStatusEnum = rec(deviceId).status

    /** Each camera reports whether the device has a card in. */
    fun getCameras(deviceId: String?): ArrayList<CameraBean> = rec(deviceId).let { r -> r.cameras.onEach { it.isHasTFCard = r.tfTotal > 0 } }

    fun getInnerIoTInfo(deviceId: String?): InnerIoTInfo = rec(deviceId).innerIoT

    fun getIoTHubInfo(deviceId: String?): IoTHubBean = rec(deviceId).hub

    fun getAlarmPolicies(deviceId: String?): ArrayList<AlarmPolicyBean> = rec(deviceId).alarmPolicies

    fun getTimePolicies(deviceId: String?): ArrayList<TimePolicyBean> = rec(deviceId).timePolicies

    fun getFenceInfo(deviceId: String?): FenceInfoBean = rec(deviceId).fence

    fun getDeviceAlarmParam(deviceId: String?): DeviceAlarmParam = rec(deviceId).alarmParam

    fun getEnergyInfo(deviceId: String?): EnergyInfoBean = rec(deviceId).energy

    fun getAppSetting(deviceId: String?): AppSettingBean = rec(deviceId).appSetting

    fun getPresetInfo(deviceId: String?): PresetBean = rec(deviceId).presetInfo

    fun getPresets(deviceId: String?): ArrayList<PresetBean> = rec(deviceId).presets

    fun getAIInfo(deviceId: String?): AIInfoBean = rec(deviceId).aiInfo

    fun getSetting(deviceId: String?, key: String): Any? = rec(deviceId).settings[key]

    fun getChargeInfo(deviceId: String?): DeviceChargeInfoBean = DeviceChargeInfoBean().also {
        val packages = rec(deviceId).chargePackages
        // 2: a plan of the kind is in effect; 0: none was opened.
        it.dayExpireFlag = if (packages.any { p -> p.packageType == ChargePackageTypeEnum.DAY_CLOUD && p.status == ChargeStatusEnum.IN_EFFECT }) 2 else 0
        it.eventExpireFlag = if (packages.any { p -> p.packageType == ChargePackageTypeEnum.EVENT_CLOUD && p.status == ChargeStatusEnum.IN_EFFECT }) 2 else 0
        it.chargePackageList = ArrayList(packages)
    }

    fun getNvrChannelConfig(deviceId: String?): NvrChannelConfigBean {
        val channels = rec(deviceId).nvrChannels
        return NvrChannelConfigBean(channels.size, channels.mapTo(ArrayList()) {
            NvrChannelInfoBean().also { info -> info.channelID = it.channelID; info.subDevID = it.subDevID; info.isBind = if (it.isBind) 1 else 0 }
        })
    }

    fun getNvrStorage(deviceId: String?): NvrStorageBean? = record(deviceId)?.nvrStorage

    /** The cameras bound to the NVR's channels (free channels are in getNvrChannelConfig). */
    fun getSubDeviceInfos(deviceId: String?): MutableList<NvrSubDevInfoBean> = rec(deviceId).nvrChannels.filterTo(ArrayList()) { it.isBind }

    companion object {
        private val shared by lazy { NativeDevice() }

        @JvmStatic
        fun getInstance(): NativeDevice = shared
    }
}
