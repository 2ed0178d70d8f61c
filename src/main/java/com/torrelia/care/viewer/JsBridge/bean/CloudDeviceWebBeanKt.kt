/*
 * Builds the JSON list of cloud-capable devices that is handed to the web page.
 * getCLoudDevicesJson filters the devices held in MainViewModel and calls getCloudDevice for each
 * one. That function reads device, AI, status and package data from the SDK and the managers. It
 * calls getWebPackageInfo twice, once for all-day packages and once for event packages, and each
 * call turns SDK package records into web entries plus one summary flag. Nothing is cached, so
 * every call re-reads the SDK and the managers.
 */
@file:JvmName("CloudDeviceWebBeanKt")

package com.torrelia.care.viewer.JsBridge.bean

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.google.gson.Gson
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getCLoudDevicesJson(): String {
    val result = mutableListOf<CloudDeviceWebBean>()

    // AI boxes, NVRs and gateways are skipped, and so is any device without cloud support; the
    // rest keep the order of MainViewModel.devices.
    for (device in MainViewModel.devices) {
        if (!(device.deviceType == DeviceTypeEnum.AI_BOX || device.deviceType == DeviceTypeEnum.NVR || device.deviceType == DeviceTypeEnum.GATEWAY)) {
            val deviceId = device.deviceId
            if (DeviceAbilityTools.isSupportCloud(deviceId)) {
                result.add(deviceId.getCloudDevice())
            }
        }
    }
    // Gson uses the bean's property names as JSON keys, so renaming a property changes what the
    // page receives.
    return Gson().toJson(result)
}

fun String.getCloudDevice(): CloudDeviceWebBean {
    // An empty id, or a device with no info, yields an all-default bean with an empty DID instead
    // of failing.
    if (this.isEmpty()) return CloudDeviceWebBean()
    val ZJDeviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(this)
    val deviceBean = ZJDeviceInstance.getDeviceInfo() ?: return CloudDeviceWebBean()
    val isBattery = deviceBean.isSupport4G
    val deviceType = deviceBean.deviceType
    val ZJAIInstance = ZJViewerSdk.getInstance().newAIInstance(this)
    val aiBean = ZJAIInstance.getAIInfo()
    val isSupportFace = aiBean.isSupportAIFace
    val isSupportCloud = DeviceAbilityTools.isSupportCloud(this)
    var charge = 0
    // ChargeType is a bit set: 4 for face support, 2 for cloud on a device without 4G, and 1 only
    // when neither applies; for example, face plus cloud without 4G gives 6.
    if (isSupportFace) charge = charge or 4
    if (!isBattery && isSupportCloud) charge = charge or 2
    if (charge == 0) charge = 1

    var deviceName: String? = deviceBean.deviceName
    if (deviceName == null) {
        val context = BaseApplication.getInstance()
        deviceName = context.getString(R.string.default_new_device_name)
    }

    // Any doorbell type gives 3, which wins over face support (4); otherwise 4G devices get 2 and
    // the rest get 1.
    var deviceTypeRes: Int = if (isBattery) 2 else 1
    if (deviceType.intValue() == DeviceTypeEnum.DOORBELL_SPLIT.intValue() || deviceType.intValue() == DeviceTypeEnum.DOORBELL_SINGLE.intValue() || deviceType.intValue() == DeviceTypeEnum.PICTURE_DOORBELL.intValue()) {
        deviceTypeRes = 3
    } else if (isSupportFace) {
        deviceTypeRes = 4
    }

    // Only the OFFLINE status maps to 0; any other status value counts as online.
    var onlie: Int =
        if (DeviceManager.getInstance().getDeviceStatus(this) == DeviceStatusEnum.OFFLINE.intValue()) {
            0
        } else {
            1
        }
    val SdkVersion = deviceBean.sdkVersion.toString()

    var DayExpireFlag = 0
    var DayPkg: MutableList<WebPackageBean> = mutableListOf()
    // The all-day package is read only when it isn't disabled for this device and the SDK version
    // reaches this threshold; otherwise the flag stays 0 and the list stays empty.
    if (!DeviceManager.getInstance().isAllDayPackageDisabled(this) && deviceBean.sdkVersion >= 16843015) {
        val (flag, pkg) = CloudChargePackageManager.getInstance().getCurrentAllDayPackage(this).getWebPackageInfo()
        DayExpireFlag = flag
        DayPkg = pkg
    }

    // Event packages are queried for every device, with no such gate.
    val (EventExpireFlag, EventPkg) = CloudChargePackageManager.getInstance().getCurrentEventPackage(this).getWebPackageInfo()

    return CloudDeviceWebBean(
        ChargeType = charge,
        DID = this,
        DeviceName = deviceName,
        DeviceType = deviceTypeRes,
        Online = onlie,
        SdkVersion = SdkVersion,
        DayExpireFlag = DayExpireFlag,
        DayPkg = DayPkg,
        EventExpireFlag = EventExpireFlag,
        EventPkg = EventPkg
    )
}

fun List<ChargePackageBean>.getWebPackageInfo(): Pair<Int, MutableList<WebPackageBean>> {
    try {
        // Dates are parsed and written back with the same pattern, so Overtime keeps only the day
        // part of expireTime.
        val mLogFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return if (this.isEmpty()) {
            Pair(0, mutableListOf<WebPackageBean>())
        } else {
            val mutableListOf = mutableListOf<WebPackageBean>()
            var ingNum = 0 //使用中的套餐
            var unuseNum = 0 //未使用的套餐
            var remainDayNum = 0
            var expirateDayNum = 0
            for (pkgBean in this) {
                val output = pkgBean.expireTime
                // If parsing fails, the exception goes to the catch below, and the whole set is
                // returned as (0, empty list), not just this package.
                val sdf = mLogFormat.parse(output)
                val remianTimeDate: String = if (sdf == null) {
                    ""
                } else {
                    mLogFormat.format(sdf)
                }

                // Unused packages add their full duration to the remaining days, and in-effect
                // ones add the days from now until expiry; expired ones count only toward the
                // all-expired check.
                if (pkgBean.status == ChargeStatusEnum.UNUSED) {
                    remainDayNum += pkgBean.duration
                    unuseNum++
                } else if (pkgBean.status == ChargeStatusEnum.IN_EFFECT) {
                    remainDayNum += TimeUtils.getDaysBetween(Date(), sdf)
                    ingNum++
                } else if (pkgBean.status == ChargeStatusEnum.EXPIRED) {
                    expirateDayNum++
                }

                // PAUSE is reported as 4 and EXPIRED as 3; every other status passes through as
                // its SDK int value.
                val status: Int = if (pkgBean.status == ChargeStatusEnum.PAUSE) {
                    4
                } else if (pkgBean.status == ChargeStatusEnum.EXPIRED) {
                    3
                } else {
                    pkgBean.status.intValue()
                }

                val webPagage = WebPackageBean(
                    Status = status,
                    Id = pkgBean.poId.toString(),
                    Overtime = remianTimeDate,
                    PackageID = pkgBean.packageId.toString()
                )
                mutableListOf.add(webPagage)
            }

            // -1: all packages expired, 3: only unused packages, 0: no days left, 2: more than 7 days left, 1: otherwise
            val DayExpireFlag: Int = when {
                (expirateDayNum == this.size) -> -1
                else -> {
                    // One unused package plus one expired package gives 3. One in-effect package
                    // with 5 days left plus an unused 30-day package gives 35 days, so the flag is
                    // 2. Three expired packages give -1.
                    val isWaitUse = ingNum == 0 && unuseNum > 0
                    when {
                        isWaitUse -> 3
                        else ->
                            when {
                                (remainDayNum == 0) -> 0
                                (remainDayNum > 7) -> 2
                                else -> 1
                            }
                    }
                }
            }
            Pair(DayExpireFlag, mutableListOf)
        }
    } catch (e: Exception) {
        return Pair(0, mutableListOf<WebPackageBean>())
    }
}
