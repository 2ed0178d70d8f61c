/*
 * Tracks the paid cloud and service packages of each camera device and answers status questions
 * about them. getCloudChargePackage fetches a device's packages through the SDK charge instance.
 * It marks overdue in-effect or unused ones as expired, groups them by type, and stores the
 * combined list in deviceChargePackageMap and in the "package_info" EasySP store. It also appends
 * their poIds to the shared buffer. The query methods read the device's current list from
 * ZJViewerSdk's device instance through getChargePackageBeans and filter it by status and type.
 * requestAllDeviceChargeName fills the packageName map that getChargeName reads.
 * deleteDeviceCharge leaves a device ID that the next getCloudChargePackage call clears from
 * storage.
 */
package com.evlevio.smarthome.viewer.function.queryCloudPackage

import android.text.TextUtils

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.api.purchase.impl.RetrofitManager
import com.torrelia.framwork.network.model.GetGoodsNameResp
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.bean.config.ChargePackageInfo
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.DateUtil
import com.evlevio.smarthome.viewer.util.DateUtils
import com.evlevio.smarthome.viewer.util.EasySP
import com.evlevio.smarthome.viewer.util.ZJUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.AppLogger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Process-wide singleton reached through getInstance. Per-device results live in
 * deviceChargePackageMap, while the request counter, poId buffer and name cache sit in the
 * companion and are shared by all callers.
 */
@Keep
class CloudChargePackageManager {

    /**
     * Combined package list per device ID. Only getCloudChargePackage writes it, and only when the
     * combined list is non-empty. An empty response or deleteDeviceCharge removes the entry.
     */
    internal val deviceChargePackageMap: MutableMap<String, List<ChargePackageBean>> = HashMap()

    /**
     * Private so that the only instance comes from getInstance.
     */
    private constructor() {
    }

    /**
     * Holds just the most recently deleted device ID. The next getCloudChargePackage call removes
     * that device's EasySP entry and resets this to null. If two devices are deleted before a
     * fetch, only the second is cleared.
     */
    private var removeDeviceID: String? = null

    private val TAG = "CloudChargePackage"

    /**
     * Null or empty IDs give a new empty list without touching the SDK. Callers that remove items,
     * such as getChargePackages, work on their own copy.
     */
    private fun getChargePackageBeans(deviceID: String?): MutableList<ChargePackageBean> {
        if (deviceID == null || deviceID.isEmpty()) {
            return ArrayList()
        }

        return ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceID)
            .deviceChargeInfo
            .chargePackageList
    }

    /**
     * 云套餐合并处理
     * params: list 需要合并的集合
     * return: 合并完成后的集合
     */
    private fun mergeChargePackage(list: List<ChargePackageBean>?): MutableList<ChargePackageBean> {
        // Copies the input into a fresh list in the same order, so the caller can append other
        // groups to the result without changing the source list. Null or empty input gives an
        // empty mutable list.
        val cloudPackage: MutableList<ChargePackageBean> = ArrayList()
        if (null == list || list.isEmpty()) {
            return cloudPackage
        }
        for (bean in list) {
            cloudPackage.add(bean)
        }

        return cloudPackage
    }

    /**
     * 判断选择事件查询的日期是否在可查询天数内
     */
    fun canQueryEvent(deviceID: String?, selectDay: String?, delayDays: Int = 0): Boolean {
        try {
            if (selectDay == null || selectDay.isEmpty()) {
                return false
            }
            // A selectDay that does not parse with this pattern throws ParseException, which the
            // catch below turns into false.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val selectDate = sdf.parse(selectDay)
            var sdays = delayDays

            // A positive delayDays is reduced by one, so the allowed distances start at 0. For
            // example, delayDays 7 gives sdays 6 and accepts distances 0 to 6, which is seven
            // values. delayDays 0 accepts only distance 0, and a negative delayDays gives an empty
            // range, so the result is false.
            if (delayDays > 0) {
                sdays = delayDays - 1
            }

            // The distance is taken from the selected date to now, and only results within
            // 0..sdays pass.
            val distanceDays = DateUtil.getTimeDistance(selectDate, Date())
            return distanceDays in 0..sdays
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断选择的日期是否在日历信息列表中
     */
    fun canQueryEvent(deviceID: String?, selectDay: String?, calendarInfos: List<String>?): Boolean {
        // Exact string match of selectDay against the list. A null list gives false, and a null
        // selectDay matches only a null entry.
        var canQuery = false
        if (calendarInfos != null) {
            try {
                canQuery = calendarInfos.contains(selectDay)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return canQuery
    }

    /**
     * 当删除设备时，维护本地的设备套餐Map列表，避免出现问题
     * param: deviceID 删除的设备的deviceID
     */
    fun deleteDeviceCharge(deviceID: String?) {
        // Null or empty IDs are ignored, so removeDeviceID keeps any earlier value.
        if (TextUtils.isEmpty(deviceID)) {
            return
        }

        deviceChargePackageMap.remove(deviceID)

        // The EasySP entry is not removed here. getCloudChargePackage removes it when it next
        // runs, for whichever device it is called with.
        removeDeviceID = deviceID //保存离线删除的设备ID,再次获取数据清除离线已删除的套餐数据
    }

    /**
     * Reports the device's album-type packages through callback.onSuccess, always with 0 as the
     * size argument. A null ID returns without calling the callback at all. An empty ID or an
     * empty package list reports an empty list. No status filtering is applied, so expired album
     * packages are included.
     */
    fun getAlbumCharges(deviceId: String?, callback: IChargePackageCallback) {
        val chargePackageBeans: MutableList<ChargePackageBean> = ArrayList()
        ZJLog.i(TAG, "isFaceCharge deviceId:$deviceId")
        if (deviceId == null) {
            return
        }
        val chargePackages = getChargePackageBeans(deviceId)
        if (chargePackages.isEmpty()) {
            callback.onSuccess(ArrayList(), 0)
        } else {
            for (chargePackage in chargePackages) {
                if (isAlbumPackageType(chargePackage.packageType)) {
                    chargePackageBeans.add(chargePackage)
                }
            }
            callback.onSuccess(chargePackageBeans, 0)
        }
    }

    /**
     * Returns the album package with the largest expireTimeStamp. The comparison is strict, so on
     * a tie the earlier package wins. For stamps 100, 300, 300 the first 300 is returned. Packages
     * whose stamp is 0 or less are never chosen, and null is returned if no album package
     * qualifies.
     */
    fun getAlbumLastCharges(deviceID: String?): ChargePackageBean? {
        ZJLog.i(TAG, "isFaceCharge deviceId:$deviceID")
        if (TextUtils.isEmpty(deviceID)) {
            return null
        }
        var chargePackageBean: ChargePackageBean? = null
        var expireTimeStamp: Long = 0L
        val time = System.currentTimeMillis()
        AppLogger.log(TAG,"curTime:" +time)
        val chargePackages = getChargePackages(deviceID, false)
        for ( chargePackage in chargePackages) {
            if (isAlbumPackageType(chargePackage.packageType)) {
                if (chargePackage.expireTimeStamp > expireTimeStamp) {
                    expireTimeStamp = chargePackage.expireTimeStamp
                    chargePackageBean = chargePackage
                }
            }
        }
        return chargePackageBean
    }

    /**
     * 获取已开通的自动续费服务
     */
    fun getAutomaticRenewalPackages(deviceId:String?):ArrayList<ChargePackageBean>{

        val resultList = ArrayList<ChargePackageBean>()
        val list = ArrayList<ChargePackageBean> ()
        val packageBeanList = getChargePackages(deviceId, false)
        list.addAll(packageBeanList)

        // No packages gives a new empty list. This is a different object from resultList.
        if (packageBeanList.isEmpty()) {
            return ArrayList()
        }

        for (chargePackage in list) {
            //状态异常的套餐过滤掉
            if (chargePackage.status == ChargeStatusEnum.IN_EFFECT ||
                chargePackage.status == ChargeStatusEnum.UNUSED) {
                if(chargePackage.isAutoPayFlag){
                    resultList.add(chargePackage)
                }
            }
        }

        return resultList
    }

    /**
     * param isFilterExpiredPackage 是否过滤已经过有效期的套餐
     * return 返回指定设备的所有套餐列表
     */
    fun getChargePackages(deviceId:String?, isFilterExpiredPackage:Boolean):List<ChargePackageBean> {
        val chargePackage = getChargePackageBeans(deviceId)
        val list = ArrayList(chargePackage)
        val iterator = list.iterator()
        if (isFilterExpiredPackage) {
            //过滤套餐，过期的套餐不参与计算
            while (iterator.hasNext()) {
                val deviceChargePackage = iterator.next()
                if (deviceChargePackage.status.intValue() == ChargeStatusEnum.EXPIRED.intValue()) {
                    iterator.remove()
                }
            }
        }
        return list
    }

    fun getCloudChargePackage(deviceId: String, callback: IResultCallback?) {
        // This cleanup runs before the ID check and whatever device is requested, so a pending
        // deleted ID is cleared even by a call that then fails with 404.
        if (!TextUtils.isEmpty(removeDeviceID)) {
            val static = EasySP.init(ApplicationProxy.getApplication(), "package_info")
            static.remove(removeDeviceID)
            removeDeviceID = null
        }

        "deviceId = $deviceId"
        // An empty ID reports error 404 and starts no request.
        if (TextUtils.isEmpty(deviceId)) {
            if (callback != null) {
                callback.onError(404)
            }
            return
        }
        AppLogger.log("AllChargePackage","getCloudChargePackage start")

        // The package list arrives asynchronously. Every branch below reports to the callback
        // once, unless the callback is null.
        ZJViewerSdk.getInstance().chargeInstance.getDeviceChargePackage(deviceId, object : IChargePackageCallback {
            override fun onSuccess(chargePackageBeanList: MutableList<ChargePackageBean>?, size: Int) {
                AppLogger.log("AllChargePackage","getCloudChargePackage success size:"+chargePackageBeanList?.size)
                try {
                    // The counter is shared by every device and call, and it only appears in the
                    // log lines.
                    requestCount += 1
                    val saveFreeList: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()

                    //重新获取数据后，清除已保存离线删除的套餐数据
                    val static = EasySP.init(ApplicationProxy.getApplication(), "package_info")
                    // Writes saveFreeList while it is still empty. Later steps overwrite this
                    // entry with null for an empty response or with the combined list, and the
                    // catch path leaves whatever was last written.
                    static.putListData(deviceId, saveFreeList)
                    AppLogger.logEvent("queryDeviceChargePackages","deviceID = $deviceId poids = $buffer  requestCount = $requestCount")
                    // A null or empty response clears the stored list and the map entry and still
                    // reports success. The poId buffer is left unchanged.
                    if (null == chargePackageBeanList || chargePackageBeanList.isEmpty()) { //数据异常处理
                        val static = EasySP.init(ApplicationProxy.getApplication(), "package_info")
                        static.putListData(deviceId, null)

                        if (deviceChargePackageMap.containsKey(deviceId)) {
                            deviceChargePackageMap.remove(deviceId)
                        }
                        if (callback != null) {
                            callback.onSuccess()
                        }
                        return
                    }
                    AppLogger.log("AllChargePackage","getCloudChargePackage success size:111111")
                    //过滤已经过期的套餐
                    val expiredList: MutableList<ChargePackageBean> = ArrayList()

                    val aiList: MutableList<ChargePackageBean> = ArrayList()
                    val birdList: MutableList<ChargePackageBean> = ArrayList()
                    val intelligenceList: MutableList<ChargePackageBean> = ArrayList()
                    val newService: MutableList<ChargePackageBean> = ArrayList()
                    val iterator = chargePackageBeanList.iterator()
                    // Each package is first re-checked for expiry. It is then put into exactly one
                    // group, and the first matching branch wins.
                    while (iterator.hasNext()) {
                        val deviceChargePackage = iterator.next()
                        val expireTime = deviceChargePackage.expireTime

                        //先将UTC时间转换为本地日期时间
                        val convertDate = DateUtils.convertUtcToLocalDate(expireTime)
                        // Only in-effect or unused packages whose UTC expire time converts to a
                        // local date can flip to EXPIRED, once that instant is before now. This
                        // changes the package object in the response list itself.
                        if (convertDate != null &&
                            (deviceChargePackage.status == ChargeStatusEnum.IN_EFFECT || deviceChargePackage.status == ChargeStatusEnum.UNUSED)) {
                            val currentTime = Date().time
                            if (convertDate.time < currentTime) { //到期
                                deviceChargePackage.setStatus(ChargeStatusEnum.EXPIRED.intValue())
                            }
                        }

                        // Expired packages are also removed from the response list, so the poId
                        // loop below skips them. Because of the branch order, FACE_RECOGNITION
                        // lands in aiList and BIRD_RECOGNITION in birdList even though other
                        // checks would also accept them. A package whose type value equals UNKNOWN
                        // goes into no group and is left out of the stored list, but its poId is
                        // still recorded.
                        if (deviceChargePackage.status == ChargeStatusEnum.EXPIRED) {
                            expiredList.add(deviceChargePackage)
                            iterator.remove()
                        }else if (isAIPackageType(deviceChargePackage.packageType)) {
                            aiList.add(deviceChargePackage)
                        }else if (isCloudStorePackageType(deviceChargePackage.packageType)) {
                            saveFreeList.add(deviceChargePackage)
                        }else if (isBirdPackageType(deviceChargePackage.packageType)) {
                            birdList.add(deviceChargePackage)
                        }else if (isIntelligentService(deviceChargePackage.packageType)) {
                            intelligenceList.add(deviceChargePackage)
                        }else if (isService(deviceChargePackage.packageType)) {
                            newService.add(deviceChargePackage)
                        }
                    }
                    AppLogger.log("AllChargePackage","getCloudChargePackage success size:22222")
                    val data1 = mergeChargePackage(saveFreeList)
                    val faceList = mergeChargePackage(aiList)
                    val mBirdList = mergeChargePackage(birdList)
                    val mIntelligenceList = mergeChargePackage(intelligenceList)
                    val mNewService = mergeChargePackage(newService)
                    // The stored order is cloud storage, bird, face recognition, intelligent
                    // services, other services, and expired packages last.
                    data1.addAll(mBirdList)
                    data1.addAll(faceList)
                    data1.addAll(mIntelligenceList)
                    data1.addAll(mNewService)
                    data1.addAll(expiredList)
                    AppLogger.log("AllChargePackage","getCloudChargePackage success mergeList size:"+ data1.size+"}")
                    // If every package was UNKNOWN, the combined list is empty and the map keeps
                    // its previous entry, while EasySP below receives the empty list.
                    if (!data1.isEmpty()) {
                        deviceChargePackageMap[deviceId] = data1
                    }
                    AppLogger.log("AllChargePackage","getCloudChargePackage success size:333333==map:"+ deviceChargePackageMap.size)
                    EasySP.init(ApplicationProxy.getApplication(), "package_info").putListData(deviceId, data1)
                    AppLogger.log("AllChargePackage","getCloudChargePackage success size:444444}")

                    // buffer lives in the companion, so poIds from every device and every
                    // successful fetch build up in it.
                    if (!chargePackageBeanList.isEmpty()){
                        for (chargePackage in chargePackageBeanList){
                            // The first poId is appended without a comma. Later ones get a leading
                            // comma, and only when they are not already one of the entries in
                            // the buffer. Example: poIds 5, 7, 5 give "5,7".
                            if (TextUtils.isEmpty(buffer)){
                                buffer.append(chargePackage.poId)
                            }else{
                                if (!buffer.toString().split(",").contains(chargePackage.poId.toString())){
                                    buffer.append(","+chargePackage.poId)
                                }
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess()
                    }
                }catch (e: Exception){

                    if (callback != null) {
                        callback.onError(ErrorEnum.ERR.intValue())
                    }
                }
            }

            // The SDK error code is passed through unchanged. The map and the stored list keep
            // their previous values.
            override fun onError(errorCode: Int) {
                if (callback != null) {
                    callback.onError(errorCode)
                }
                ZJLog.i("queryDeviceChargePackages","deviceID = $deviceId poids = $buffer  requestCount = $requestCount  errorCode = $errorCode")
            }
        })
    }

    /**
     * 获取套餐状态
     */
    fun getCloudPackageStatus(deviceID: String?): Int {
        // Derives one status code from the two expiry flags, checked in the order below. Day -1
        // with event 0 gives EXPIRED_STATUS. Day 3 with event 0 gives WAIT_EFFECT_STATUS. Day 1
        // with event 3 fails the wait-effect test, because the other flag must be -1, 0 or 3 and
        // this is 3 with 1, then matches the test for 1 and gives ABOUT_TO_EXPIRE_STATUS. Day 3
        // with event 2 gives HAVE_OPENED_STATUS. Any pair not covered falls to
        // HAVE_NOT_OPENED_STATUS.
        var state = HAVE_NOT_OPENED_STATUS //默认是没开通状态
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceID)
        val deviceChargeInfo = device.deviceChargeInfo
        val dayExpireFlag=deviceChargeInfo.dayExpireFlag
        val  eventExpireFlag = deviceChargeInfo.eventExpireFlag
        if (dayExpireFlag == -1 && eventExpireFlag == -1 || dayExpireFlag == -1 && eventExpireFlag == 0 || eventExpireFlag == -1 && dayExpireFlag == 0) {
            state = EXPIRED_STATUS
        } else if (dayExpireFlag == 0 && eventExpireFlag == 0) {
            state = HAVE_NOT_OPENED_STATUS
        } else  if (dayExpireFlag == 3 && eventExpireFlag == -1||dayExpireFlag == 3 && eventExpireFlag == 0||eventExpireFlag == 3 && dayExpireFlag == -1||eventExpireFlag == 3 && dayExpireFlag == 0
                ||dayExpireFlag == 3 && eventExpireFlag == 3) {
            state = WAIT_EFFECT_STATUS
        } else if (dayExpireFlag == 1 || eventExpireFlag == 1 ) {
            state = ABOUT_TO_EXPIRE_STATUS
        } else if (dayExpireFlag == 2 || eventExpireFlag == 2 ) {
            state = HAVE_OPENED_STATUS
        } else {
            state = HAVE_NOT_OPENED_STATUS
        }

        return state
    }

    /**
     * Returns the single about-to-expire package, meaning chargeStatus 2 from getCloudPackageInfo.
     * If there are several, the first day-cloud package wins, otherwise the first in list order.
     * If none qualifies, the result is null.
     */
    fun getCloudPackageAboutToExpired(deviceID: String?): ChargePackageInfo? {
        val cloudPackageInfo = getCloudPackageInfo(deviceID)
        if(cloudPackageInfo.isEmpty()){
            return null
        }

        //过滤非即将到期套餐
        val iterator = cloudPackageInfo.iterator()
        while (iterator.hasNext()){
            val next = iterator.next()
            if (next.chargeStatus != 2){
                iterator.remove()
            }
        }

        if (cloudPackageInfo.isEmpty()){
            return null
        }
        if (cloudPackageInfo.size == 1){
            return cloudPackageInfo[0]
        }else{
            //存在多个即将到期套餐，优先获取一天周期的套餐
            for (info in cloudPackageInfo){
                if(isDayCloudType(info.chargePackage.packageType)){
                    return info
                }
            }
            return cloudPackageInfo[0]
        }

    }

    /**
     * Builds one ChargePackageInfo per cloud storage package from getCurrentCloudPackage. Each
     * holds the package, a status code and the remaining days.
     */
    fun getCloudPackageInfo(deviceID: String?): MutableList<ChargePackageInfo> {
        //获取设备的云存套餐状态信息，包括定时云存和事件云存
        val chargePackageList = getChargePackageBeans(deviceID)
        val cloudPackageList: MutableList<ChargePackageInfo> =
            java.util.ArrayList<ChargePackageInfo>()

        val packages = getCurrentCloudPackage(deviceID)
        if (!packages.isNullOrEmpty()) {
            for (bean in packages) {
                var status = 0
                //未生效套餐处理比较简单
                var remainingDays = 0
                var expired = false
                // An unused package counts its whole duration as remaining days. The status 0 set
                // here is replaced below whenever the duration is not 0.
                if (bean.status == ChargeStatusEnum.UNUSED) {
                    remainingDays = remainingDays + bean.duration
                    status = 0
                } else if (bean.status == ChargeStatusEnum.IN_EFFECT) {
                    // An in-effect package counts days from now to its local expire date. This can
                    // be negative if the date has already passed.
                    val utcDate = bean.expireTime

                    //先将UTC时间转换为本地日期时间
                    val expireDate = DateUtils.convertUtcToLocalDate(utcDate)
                    val date = Date()
                    remainingDays = remainingDays + DateUtil.getTimeDistance(date, expireDate)
                } else if (bean.status == ChargeStatusEnum.EXPIRED) {
                    expired = true
                }
                // Expired gives 3 with 0 days. Otherwise any non-zero day count of 7 or less gives
                // 2, negative counts included, and larger counts give 1. For example, an in-effect
                // package 5 days from expiry gets 2, and an unused one with duration 30 gets 1.
                // Zero days gives 0.
                if (expired) {
                    status = 3
                } else if (remainingDays != 0) {
                    if (remainingDays <= 7) {
                        status = 2
                    } else {
                        status = 1
                    }
                }
                cloudPackageList.add(ChargePackageInfo(bean, status, remainingDays))
            }

            return cloudPackageList
        } else { //当前没有套餐
            return java.util.ArrayList<ChargePackageInfo>()
        }
    }

    /**
     * 获取设备的定时云套餐列表，返回一个List
     */
    fun getCurrentAllDayPackage(deviceId: String?):ArrayList<ChargePackageBean>{

        val list = java.util.ArrayList<ChargePackageBean>()
        val packageBeanList = getChargePackages(deviceId, false)
        list.addAll(packageBeanList)

        if (packageBeanList.isEmpty()) {
            return ArrayList()
        }

        val resultList = ArrayList<ChargePackageBean>()

        for (chargePackage in list) {
            //状态异常的套餐过滤掉
            if (chargePackage.status == ChargeStatusEnum.IN_EFFECT ||
                chargePackage.status == ChargeStatusEnum.UNUSED ||
                chargePackage.status == ChargeStatusEnum.EXPIRED) {//已过期
                if(isDayCloudType(chargePackage.packageType)){
                    resultList.add(chargePackage)
                }
            }
        }

        return resultList

    }

    /**
     * 获取设备的云存套餐列表（包括定时云存和事件云存），返回一个List
     */
    fun getCurrentCloudPackage(deviceId: String?):ArrayList<ChargePackageBean>{

        val list = java.util.ArrayList<ChargePackageBean>()
        val packageBeanList = getChargePackages(deviceId, false)
        list.addAll(packageBeanList)

        if (packageBeanList.isEmpty()) {
            return ArrayList()
        }

        val resultList = ArrayList<ChargePackageBean>()

        //获取设备的云存套餐状态信息，包括定时云存和事件云存
        for (chargePackage in list) {
            //状态异常的套餐过滤掉
            if (chargePackage.status == ChargeStatusEnum.IN_EFFECT ||
                chargePackage.status == ChargeStatusEnum.UNUSED ||
                chargePackage.status == ChargeStatusEnum.EXPIRED) {//已过期
                if(isCloudStorePackageType(chargePackage.packageType)){
                    resultList.add(chargePackage)
                }
            }
        }

        return resultList
    }

    /**
     * 获取设备的事件云套餐列表，返回一个List
     */
    fun getCurrentEventPackage(deviceId: String?):ArrayList<ChargePackageBean>{

        val list = java.util.ArrayList<ChargePackageBean>()
        val packageBeanList = getChargePackages(deviceId, false)
        list.addAll(packageBeanList)

        if (packageBeanList.isEmpty()) {
            return ArrayList()
        }

        val resultList = ArrayList<ChargePackageBean>()

        for (chargePackage in list) {
            //状态异常的套餐过滤掉
            if (chargePackage.status == ChargeStatusEnum.IN_EFFECT ||
                chargePackage.status == ChargeStatusEnum.UNUSED ||
                chargePackage.status == ChargeStatusEnum.EXPIRED) {//已过期
                if(isEventCloudType(chargePackage.packageType)){
                    resultList.add(chargePackage)
                }
            }
        }

        return resultList
    }


    /**
     * Only FACE_RECOGNITION counts as an AI package here. getCloudChargePackage uses this to fill
     * aiList.
     */
    fun isAIPackageType(chargePackageType: ChargePackageTypeEnum): Boolean {
        return chargePackageType== ChargePackageTypeEnum.FACE_RECOGNITION

    }

    /**
     * True for the four album variants.
     */
    fun isAlbumPackageType(chargePackageType: ChargePackageTypeEnum): Boolean {
        return chargePackageType == ChargePackageTypeEnum.ALBUM_NORMAL ||
            chargePackageType == ChargePackageTypeEnum.ALBUM_OLD_MAN ||
            chargePackageType == ChargePackageTypeEnum.ALBUM_KIDS ||
            chargePackageType == ChargePackageTypeEnum.ALBUM_PETS
    }

    fun isBirdPackageType(chargePackageType: ChargePackageTypeEnum):Boolean{
        return chargePackageType == ChargePackageTypeEnum.BIRD_RECOGNITION
    }

    /**
     * 是否已开通鸟类识别服务包
     */
    fun isBirdIdentificationService(deviceId: String?):Boolean{
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }

        //开通的套餐
        val packages = getChargePackages(deviceId, true)
        if(packages.isEmpty()){
            return false
        }
        for (bean in packages) {
            if (isBirdPackageType(bean.packageType) && bean.status.intValue() > 0 && bean.status.intValue() < 4) {
                return true
            }
        }
        return false
    }

    /**
     * Event-cloud and day-cloud both count as cloud storage. getCloudChargePackage and
     * getCurrentCloudPackage group with this check.
     */
    fun isCloudStorePackageType(chargePackageType: ChargePackageTypeEnum): Boolean {
        return chargePackageType == ChargePackageTypeEnum.EVENT_CLOUD || chargePackageType == ChargePackageTypeEnum.DAY_CLOUD
    }

    fun isDayCloudType(chargePackageType: ChargePackageTypeEnum):Boolean{
        return chargePackageType == ChargePackageTypeEnum.DAY_CLOUD
    }

    fun isEventCloudType(chargePackageType: ChargePackageTypeEnum):Boolean{
        return chargePackageType == ChargePackageTypeEnum.EVENT_CLOUD
    }

    /**
     * A wider set than isIntelligentService. It adds both cloud storage types and FACE_RECOGNITION
     * but leaves out FLOW_STATISTICS and REGULAR_REMINDER. isPaidEventService uses this set.
     */
    fun isEventService(chargePackageType: ChargePackageTypeEnum):Boolean{

        return chargePackageType == ChargePackageTypeEnum.EVENT_CLOUD ||
            chargePackageType == ChargePackageTypeEnum.DAY_CLOUD ||
            chargePackageType == ChargePackageTypeEnum.BIRD_RECOGNITION ||
            chargePackageType == ChargePackageTypeEnum.SQUIRREL_RECOGNITION ||
            chargePackageType == ChargePackageTypeEnum.ZONE_ENTER ||
            chargePackageType == ChargePackageTypeEnum.ZONE_LEAVE ||
            chargePackageType == ChargePackageTypeEnum.STAY_REMINDER ||
            chargePackageType == ChargePackageTypeEnum.FACE_DETECTION ||
            chargePackageType == ChargePackageTypeEnum.FACE_RECOGNITION ||
            chargePackageType == ChargePackageTypeEnum.GESTURE_CALL


    }

    /**
     * Stricter than the other paid checks: a face-recognition package must be exactly IN_EFFECT,
     * so status ints 2 and 3 do not count here.
     */
    fun isFaceCharge(deviceId: String?):Boolean{
        ZJLog.i(TAG,"isFaceCharge deviceId:$deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        //开通的套餐
        val packages = getChargePackages(deviceId, true)
        for (bean in packages) {
            if (bean.status == ChargeStatusEnum.IN_EFFECT) {
                if (isAIPackageType(bean.packageType)){
                    return true
                }
            }
        }
        return false
    }

    /**
     * FACE_RECOGNITION is not in this set. It includes BIRD_RECOGNITION, which never reaches this
     * check in getCloudChargePackage because the bird branch comes first.
     */
    fun isIntelligentService(chargePackageType: ChargePackageTypeEnum):Boolean{

        return chargePackageType == ChargePackageTypeEnum.BIRD_RECOGNITION ||
            chargePackageType == ChargePackageTypeEnum.SQUIRREL_RECOGNITION ||
            chargePackageType == ChargePackageTypeEnum.ZONE_ENTER ||
            chargePackageType == ChargePackageTypeEnum.ZONE_LEAVE ||
            chargePackageType == ChargePackageTypeEnum.STAY_REMINDER ||
            chargePackageType == ChargePackageTypeEnum.FLOW_STATISTICS ||
            chargePackageType == ChargePackageTypeEnum.FACE_DETECTION ||
            chargePackageType == ChargePackageTypeEnum.GESTURE_CALL ||
            chargePackageType == ChargePackageTypeEnum.REGULAR_REMINDER


    }

    /**
     * 判断算法服务300009是否已开启
     */
    fun isOpenAIAlarm(deviceId: String):Boolean{
        // The first service entry with this ID decides the result. If no entry matches, the result
        // is false.
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)

        val algorithmEvents = device.algorithmEvents

        //算法服务列表
        val algorithmServiceBeanList = algorithmEvents.serviceList
        for (bean in algorithmServiceBeanList) {
            if (bean.serviceId == 300009) {

                return bean.openFlag ==1
            }
        }
        return false
    }

    /**
     * Only opened and about-to-expire count. A package waiting to take effect makes this false.
     */
    fun isOpenCloud(deviceID: String?):Boolean{

        val cloudPackageStatus = getInstance().getCloudPackageStatus(deviceID)
        return cloudPackageStatus == HAVE_OPENED_STATUS || cloudPackageStatus == ABOUT_TO_EXPIRE_STATUS
    }

    /**
     * 是否已开通云存
     */
    fun isPaidCloudService(deviceId: String?):Boolean{

        if (TextUtils.isEmpty(deviceId)) {
            return false
        }

        //开通的套餐
        val packages = getChargePackages(deviceId, true)
        if(packages.isEmpty()){
            return false
        }
        for (bean in packages) {
            if (isCloudStorePackageType(bean.packageType) && bean.status.intValue() > 0 && bean.status.intValue() < 4) {
                return true
            }
        }
        return false
    }

    /**
     * 是否已开通事件云功能
     */
    fun isPaidEventService(deviceId: String?):Boolean{
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }

        //开通的套餐
        val packages = getChargePackages(deviceId, true)
        if(packages.isEmpty()){
            return false
        }
        for (bean in packages) {
            if (isEventService(bean.packageType) && bean.status.intValue() > 0 && bean.status.intValue() < 4) {
                return true
            }
        }
        return false
    }

    /**
     * Compares the type's value rather than the enum itself, so any type whose value equals
     * UNKNOWN's value also counts as not a service.
     */
    fun isService(chargePackageType: ChargePackageTypeEnum):Boolean{

        return chargePackageType.value != ChargePackageTypeEnum.UNKNOWN.value
    }

    /**
     * Same rule as isBirdIdentificationService, applied to squirrel packages.
     */
    fun isSquirrelIdentificationService(deviceId: String?):Boolean{
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }

        //开通的套餐
        val packages = getChargePackages(deviceId, true)
        if(packages.isEmpty()){
            return false
        }
        for (bean in packages) {
            if (isSquirrelPackageType(bean.packageType) && bean.status.intValue() > 0 && bean.status.intValue() < 4) {
                return true
            }

        }
        return false
    }

    fun isSquirrelPackageType(chargePackageType: ChargePackageTypeEnum):Boolean{
        return chargePackageType == ChargePackageTypeEnum.SQUIRREL_RECOGNITION
    }

    /**
     * Asks the goods-name HTTP service for display names of the given poids string in the current
     * language, and caches them in packageName keyed by poId.
     */
    fun requestAllDeviceChargeName(poids: String, callback: IResultCallback?) {

        val params: MutableMap<String, String> = HashMap()
        params["poids"] = poids
        params["lang"] = ZJUtil.getCurLanguage().toString()

        val getGoodsNameRespCall = RetrofitManager.getInstance().httpService.getGoodsName(params)

        // Retrofit runs the call asynchronously and reports back through onResponse or onFailure.
        getGoodsNameRespCall.enqueue(object : Callback<GetGoodsNameResp?> {
            override fun onResponse(call: Call<GetGoodsNameResp?>,response: Response<GetGoodsNameResp?>) {
                "    getGoodsNameResp = $response"
                // The response is parsed on the IO dispatcher, and the callback is then invoked on
                // the Main dispatcher. Retrofit returns a null body for non-success HTTP codes, so
                // those also report ErrorEnum.ERR.
                CoroutineScope(Dispatchers.IO).launch {

                    val resp = response.body()
                    if (resp == null) {
                        withContext(Dispatchers.Main) {
                            if (callback != null) {
                                callback.onError(ErrorEnum.ERR.intValue())
                            }
                        }
                        return@launch
                    }

                    // Takes the third and fourth components of each entry as the name and the
                    // poId. A repeated poId overwrites the earlier name.
                    for (data in resp.data) {

                        val cloudServiceName = data.component3()
                        val poId = data.component4()
                        val cloudServiceNameBean = CloudServiceNameBean()
                        cloudServiceNameBean.cloudServiceName = cloudServiceName
                        cloudServiceNameBean.poid = poId
                        packageName[poId] = cloudServiceNameBean
                    }

                    withContext(Dispatchers.Main) {
                        if (callback != null) {
                            callback.onSuccess()
                        }
                    }
                }

            }

            // Network or conversion failures report ErrorEnum.ERR. The cache keeps its existing
            // names.
            override fun onFailure(call: Call<GetGoodsNameResp?>, t: Throwable) {
                if (callback != null) {
                    callback.onError(ErrorEnum.ERR.intValue())
                }
            }
        })

    }

    companion object {

        /**
         * Codes 0 to 4 are the values getCloudPackageStatus returns. NO_SUPPORT_STATUS is never
         * returned by the code here.
         */
        const val WAIT_EFFECT_STATUS = 4 //等待生效
        const val EXPIRED_STATUS = 3 //已逾期
        const val ABOUT_TO_EXPIRE_STATUS = 2 //即将到期
        const val HAVE_OPENED_STATUS = 1 //已开通
        const val HAVE_NOT_OPENED_STATUS = 0 //未开通
        const val NO_SUPPORT_STATUS = -1 //该设备不支持云套餐服务

        internal var requestCount = 0
        /**
         * StringBuffer's methods are synchronized, which matters because appends happen in SDK
         * callbacks.
         */
        internal val buffer = StringBuffer()
        /**
         * Wrapped in a synchronized map because requestAllDeviceChargeName writes it from an IO
         * coroutine while getChargeName may read it from other threads.
         */
        internal val packageName: MutableMap<String, CloudServiceNameBean> =
            Collections.synchronizedMap(HashMap<String, CloudServiceNameBean>())

        private var instance: CloudChargePackageManager? = null

        /**
         * Returns the cached display name for a poId. An unknown poId, a null name or any
         * exception gives an empty string.
         */
        fun getChargeName(poid: String): String {
            var chargeName = ""
            try {
                val bean: CloudServiceNameBean? = packageName[poid]
                if (bean != null) {
                    val cloudServiceName = bean.cloudServiceName
                    if (cloudServiceName != null) {
                        chargeName = cloudServiceName
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
            return chargeName
        }

        /**
         * Checks once without the lock and again inside it, so concurrent first calls create only
         * one instance.
         */
        @JvmStatic
        fun getInstance(): CloudChargePackageManager {
            if (instance == null) {
                synchronized(CloudChargePackageManager::class.java) {
                    if (instance == null) {
                        instance = CloudChargePackageManager()
                    }
                }
            }
            return instance!!
        }
    }
}
