/*
 * Builds JSON describing cloud-capable cameras, either a list of all of them or one device's
 * details. Both JSON methods walk a device list, skip devices without cloud ability, and pass each
 * remaining one to fillDeviceInfo. That method reads the viewer SDK, device status, the live image
 * cache and the charge package manager, then appends a CloudServiceDeviceBean to a list the caller
 * owns. Gson serializes that list, or only its first element when a device id was given. Owners of
 * shared devices are named through getShareUserName, and the single instance is created lazily on
 * first access.
 */
package com.torrelia.framwork.manager

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.google.gson.Gson
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.CloudServiceDeviceBean
import com.torrelia.framwork.utiles.BitmapUtils
import com.torrelia.framwork.utiles.TimeUtils

/**
 * 云服务管理类
 *
 * 单例模式，提供获取单例实例的方法。
 */
class CloudServiceManager {
    // 默认标志位
    var flagDefault = 1
    // 支持云存储标志位
    var flagCloudSupport = 2
    // 支持人脸识别标志位
    var flagAiFace = 4

    /**
     * Holds the single instance: the synchronized lazy block runs once, on first access, so every
     * caller shares the same flag fields.
     */
    companion object {
        /**
         * Lets Java callers reach the instance through a static getInstance() getter.
         */
        @JvmStatic
        val instance: CloudServiceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CloudServiceManager()
        }
    }

    /**
     * Collects one device's name, snapshot, owner, online state, model type, ability flags and
     * charge packages into a bean and appends it to the caller's list, which is its only output.
     * The JSON methods check cloud ability first, but this method reads that ability again for the
     * flag.
     */
    fun fillDeviceInfo(device: Device, cloudServiceDeviceBeanList: ArrayList<CloudServiceDeviceBean>) {
        val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId)
        val deviceInfo = deviceInstance.deviceInfo
        val deviceType = deviceInfo.deviceType
        val aiFlag = ZJViewerSdk.getInstance().newAIInstance(device.deviceId).aiInfo.isSupportAIFace
        val deviceStatus = DeviceManager.getInstance().getDeviceStatus(device.deviceId)
        val is4GDevice = deviceInfo.isSupport4G
        val isSupportCloud = DeviceAbilityTools.isSupportCloud(device.deviceId)
        //设备类型 , 1 基础款摄像头,2:4G  3: 门铃  4:人脸
        var deviceModelType = if (is4GDevice) "2" else "1"
        // Doorbell types take precedence, then AI face, then the 4G/basic split: a 4G doorbell
        // gives "3", a non-doorbell AI camera gives "4", and a plain 4G camera gives "2".
        if (deviceType.intValue() == DeviceTypeEnum.DOORBELL_SPLIT.intValue() || deviceType.intValue() == DeviceTypeEnum.DOORBELL_SINGLE.intValue() || deviceType.intValue() == DeviceTypeEnum.PICTURE_DOORBELL.intValue()) {
            deviceModelType = "3"
        } else if (aiFlag) {
            deviceModelType = "4"
        }

        ZJLog.d("getCurrentDevice", "deviceid = ${device.deviceId} " + "  devocetype = $deviceModelType")

        var name = deviceInfo.deviceName
        // An empty or null SDK name falls back to the localized default device name.
        if (TextUtils.isEmpty(name)) {
            name = BaseApplication.getInstance().getString(R.string.default_new_device_name)
        }

        // If encoding the cached live image yields null, the image field becomes an empty string.
        val imageBase = BitmapUtils.instance.encodeBitmap(
            LiveImageManager.getInstance().decodeBitmap(device.deviceId)
        ) ?: ""

        val list = arrayListOf<CloudServiceDeviceBean.Info>()
        list.clear()
        // Only shared devices get an owner name, looked up by ownerId; devices the user owns get
        // an empty owner.
        val owner = if (DeviceManager.getInstance().isShareDevice(device.deviceId)) {
            getShareUserName(device.ownerId)
        } else ""

        /**在线状态 1在线  0 离线**/
        val online = if (deviceStatus == DeviceStatusEnum.OFFLINE.intValue()) "0" else "1"
        // Flags are OR-ed bits. An AI-face camera that is not 4G and supports cloud gives 4 or 2 =
        // 6. A 4G camera without AI gives 0, which is replaced by flagDefault 1. A 4G device never
        // gets the cloud bit here.
        var flag = 0
        if (aiFlag) flag = flag or flagAiFace
        if (!is4GDevice && isSupportCloud) flag = flag or flagCloudSupport
        if (flag == 0) flag = flagDefault
        val cloudServiceDeviceBean = CloudServiceDeviceBean(
            device.deviceId,
            name,
            imageBase,
            owner,
            online,
            deviceModelType,
            flag,
            deviceType.intValue().toString(),
            deviceInfo.sdkVersion.toString(),
            list
        )

        // getChargePackages is called with false as its second argument, and each returned package
        // becomes an Info entry in list after the bean has already been built.
        CloudChargePackageManager.getInstance()
            .getChargePackages(device.deviceId, false).let { vas ->
                vas.forEach {
                    // Both times are passed with the full timestamp pattern followed by the
                    // date-only pattern.
                    val overTime = TimeUtils.formatTime(it.expireTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                    val activeTime = TimeUtils.formatTime(it.activeTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                    val packageId = it.poId.toString()
                    /**套餐状态 1 启用  0禁用**/
                    val status = if (it.status.intValue() == 2) "1" else "0"

                    // The third constructor argument is the poId string, while packageID is set
                    // separately from packageId. A package status of 2 maps to "1" and any other
                    // value maps to "0".
                    val info = CloudServiceDeviceBean.Info("", "", packageId, status, activeTime)
                    info.packageID = it.packageId.toString()
                    info.overtime = overTime
                    info.effectiveTime = activeTime
                    list.add(info)
                }
            }
        // The bean is added only after the package loop, so an exception from the SDK or time
        // calls leaves the caller's list unchanged.
        cloudServiceDeviceBeanList.add(cloudServiceDeviceBean)
    }

    /**
     * 获取设备列表
     *
     * @param deviceId 设备ID，如果有该参数，则返回对应id的设备详情，否则返回所有设备列表的信息
     * @return 设备列表的json
     */
    fun getCloudServiceJson(deviceId: String?): String {
        val cloudServiceDeviceBeanList = arrayListOf<CloudServiceDeviceBean>()
        //获取摄像头设备
        val deviceListEntity = ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity
        // Only camera devices from the group manager's list are considered here, while
        // getDevicesCloudJson takes any list and filters device types itself.
        val vDeviceList = deviceListEntity.getCameraDeviceList(BaseApplication.getInstance())
        for (device in vDeviceList) {
            //设备能力sdk 过滤
            if (!DeviceAbilityTools.isSupportCloud(device.deviceId)) continue
            if (TextUtils.isEmpty(deviceId)) {
                fillDeviceInfo(device, cloudServiceDeviceBeanList)
            } else {
                // With a device id, the loop stops at the first match, so the list holds at most
                // one bean.
                if (device.deviceId == deviceId) {
                    fillDeviceInfo(device, cloudServiceDeviceBeanList)
                    break
                }
            }

        }
        val json = Gson()
        // An empty or null id returns a JSON array, which may be "[]". A given id returns a single
        // JSON object, or an empty string when no cloud-capable device matched.
        return if (TextUtils.isEmpty(deviceId)) {
            json.toJson(cloudServiceDeviceBeanList)
        } else {
            if (cloudServiceDeviceBeanList.isNotEmpty()) {
                json.toJson(cloudServiceDeviceBeanList[0])
            } else {
                ""
            }
        }
    }

    /**
     * 获取设备列表
     *
     * @param deviceId   设备ID，如果有该参数，则返回对应id的设备详情，否则返回所有设备列表的信息
     * @param deviceList 设备列表
     * @return 设备列表的json
     */
    fun getDevicesCloudJson(deviceId: String?, deviceList: List<Device>): String {
        val cloudServiceDeviceBeanList = arrayListOf<CloudServiceDeviceBean>()
        for (device in deviceList) {
            // AI boxes, NVRs and gateways are dropped before the cloud-ability check, so they
            // never reach fillDeviceInfo even if the SDK reports cloud support.
            if (device.deviceType == DeviceTypeEnum.AI_BOX || device.deviceType == DeviceTypeEnum.NVR || device.deviceType == DeviceTypeEnum.GATEWAY)
                continue
            //设备能力sdk 过滤
            if (!DeviceAbilityTools.isSupportCloud(device.deviceId)) continue
            if (TextUtils.isEmpty(deviceId)) {
                fillDeviceInfo(device, cloudServiceDeviceBeanList)
            } else {
                if (device.deviceId == deviceId) {
                    fillDeviceInfo(device, cloudServiceDeviceBeanList)
                    break
                }
            }
        }
        val json = Gson()
        return if (TextUtils.isEmpty(deviceId)) {
            json.toJson(cloudServiceDeviceBeanList)
        } else {
            if (cloudServiceDeviceBeanList.isNotEmpty()) {
                json.toJson(cloudServiceDeviceBeanList[0])
            } else {
                ""
            }
        }
    }

    /**
     * 获取分享者的昵称
     *
     * @param userId 所有者id
     * @return 分享者的昵称，依次取昵称、手机号、邮箱，都为空时返回默认名称
     */
    fun getShareUserName(userId: String): String {
        val baseUser = HmSdk.getInstance().userInstance.getShareUserVCardInfo(userId)
        var name = baseUser.nickName
        if (TextUtils.isEmpty(name)) {
            name = baseUser.mobile
        }
        if (TextUtils.isEmpty(name)) {
            name = baseUser.email
        } else {
            // Stripping runs only when the nickname or mobile is non-empty, and replace removes
            // every "86-" occurrence, so "86-123" becomes "123". An email is returned as is.
            if (name.contains("86-")) {
                name = name.replace("86-", "")
            }
        }

        if (TextUtils.isEmpty(name)) {
            name = BaseApplication.getInstance().getString(R.string.share_default_people_label)
        }
        return name
    }
}
