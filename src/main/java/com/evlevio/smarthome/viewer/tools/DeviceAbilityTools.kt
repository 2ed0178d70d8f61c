/*
 * Answers capability questions about a device by reading the SDK's per-device objects: the inner
 * IoT list, the device and camera info, the hub IoT list, the fence policy and the charge
 * packages. This object keeps no state, and each call fetches its instances through ZJViewerSdk
 * anew. Most checks test whether a given IoT type is in the inner list or whether the camera list
 * is non-empty, and several checks reuse another check.
 */
package com.evlevio.smarthome.viewer.tools

import android.content.Context
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum

/** What a device can do, read from the configuration it reports (its cameras and built-in IoT items). */
object DeviceAbilityTools {
    private fun device(deviceId: String?) = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)

    /**
     * True when any inner IoT item has one of the given types; an empty IoT list, or no types
     * given, gives false.
     */
    private fun hasInnerIoT(deviceId: String?, vararg types: AIIoTTypeEnum): Boolean =
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList.any { it.ioTType in types }

    private fun type(deviceId: String?): DeviceTypeEnum? = device(deviceId).deviceInfo.deviceType

    fun isSupportCloud(deviceId: String?): Boolean = hasInnerIoT(deviceId, AIIoTTypeEnum.CLOUD_RECORD)
    fun isSupportTFCard(deviceId: String?): Boolean = hasInnerIoT(deviceId, AIIoTTypeEnum.RECORD)
    /**
     * A null id, or an id without an underscore, gives false before the TF-card check runs.
     */
    fun isNVRSubSupportCard(deviceId: String?): Boolean = deviceId?.contains('_') == true && isSupportTFCard(deviceId)
    /**
     * Cloud recording also counts as album support, so a device whose only matching item is
     * CLOUD_RECORD gives true.
     */
    fun isSupportAlbum(deviceId: String?): Boolean = hasInnerIoT(deviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM) || isSupportCloud(deviceId)
    fun hasMultipleCamera(deviceId: String?): Boolean = device(deviceId).deviceCamCount > 1
    fun isSupportDoubleScreen(deviceId: String?): Boolean = hasMultipleCamera(deviceId)
    /**
     * A gateway gives true even when its hub IoT list is empty; any other type needs at least one
     * hub item.
     */
    fun isSupportHubIot(deviceId: String?): Boolean =
        type(deviceId) == DeviceTypeEnum.GATEWAY || ZJViewerSdk.getInstance().newIoTInstance(deviceId).ioTHubInfo.ioTList.isNotEmpty()
    fun isSupportPreset(context: Context?, deviceId: String?): Boolean = device(deviceId).camInfo.isSupportPtz
    fun isSupportWhiteLamp(deviceId: String?): Boolean = hasInnerIoT(deviceId, AIIoTTypeEnum.INNER_LAMP)
    fun isSupportStatusLamp(deviceId: String?): Boolean = hasInnerIoT(deviceId, AIIoTTypeEnum.INNER_STATE_LAMP)
    fun isSupportIRLed(deviceId: String?): Boolean = device(deviceId).camInfos.isNotEmpty() && type(deviceId) != DeviceTypeEnum.NVR
    fun isSupportWDR(deviceId: String?): Boolean = device(deviceId).camInfos.isNotEmpty()
    fun isSupportOneKeyAlarm(deviceId: String?): Boolean = hasInnerIoT(deviceId, AIIoTTypeEnum.BUZZER, AIIoTTypeEnum.ALARM_LAMP)
    fun isSupportOneKeyAlarmSetting(deviceId: String?): Boolean = isSupportOneKeyAlarm(deviceId)
    fun isSupportDefences(deviceId: String?): Boolean = hasInnerIoT(deviceId, AIIoTTypeEnum.MOTION, AIIoTTypeEnum.PIR)
    fun isSupportFence(deviceId: String?): Boolean = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getFenceInfo(deviceId).isFenceAbility
    fun isRingToneSetAbility(deviceId: String?): Boolean = hasInnerIoT(deviceId, AIIoTTypeEnum.DOORBELL, AIIoTTypeEnum.INNER_DOORBELL)
    fun isSupportPromptToneToCloud(deviceId: String?): Boolean = isSupportCloud(deviceId)
    fun isSupportDeviceLogSend(deviceId: String?): Boolean = device(deviceId).deviceInfo.isSupportLogCollect
    fun isSupportVolumeSetting(deviceId: String?): Boolean = device(deviceId).camInfos.isNotEmpty()
    fun isSupportRSVVideo(deviceId: String?): Boolean = hasInnerIoT(deviceId, AIIoTTypeEnum.AIIOT_TYPE_RVSVIDEO)
    fun isSupportWebrtc(deviceId: String?): Boolean = false
    fun isXmlBirdDevice(deviceId: String?): Boolean = false
    fun isDuplex(deviceId: String?): Boolean = device(deviceId).camInfo.voicePlayAbility == VoicePlayAbilityEnum.DUPLEX
    /**
     * More than two streams gives true, so a camera reporting 3 streams gives true and one
     * reporting 2 gives false.
     */
    fun isStream16_18(deviceId: String?): Boolean = device(deviceId).camInfo.streamCount > 2

    /** Days left of the device's longest-running cloud package; 0 without one. */
    fun getDeviceChargeDay(deviceId: String?): Int =
        device(deviceId).deviceChargeInfo.chargePackageList.maxOfOrNull { it.leftDay } ?: 0
}
