/*
 * Keeps an in-memory list of the accessories bound to each gateway and keeps their statuses
 * current. loadIoTList rebuilds one gateway's list from the SDK hub info. It reuses beans from the
 * previous list so their statuses carry over, then starts a single background poll through
 * getAllDACStatus. The poll calls queryIoTStatus for every gateway every three seconds; each call
 * merges the reported statuses into the same shared map and tells the registered pages to refresh
 * when something changed. Alarm flags are kept in the "GatewayIotStatus" preferences, so a reload
 * can show an alarm before the next poll arrives.
 */
package com.torrelia.framwork.manager

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.IoTStatusType
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.hm.base.BaseApplication
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.utiles.SharedPrefsHelper
import dialog.PageCallback
import event.EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

//配件列表管理
class GatewayIotManager private constructor() {

    private var pendingCallback: PageCallback? = null
    /**
     * Scope of the polling loop; getAllDACStatus creates it, and loadIoTList cancels it and sets
     * it to null when the map of accessories is empty.
     */
    private var scope: CoroutineScope? = null
    /**
     * True when no polling loop is running; getAllDACStatus sets it to false before starting one,
     * and the loop exits on its next pass once it is true again.
     */
    private var idle: Boolean = true
    /**
     * Maps a page name to its refresh listener; registering again under the same name replaces the
     * earlier listener.
     */
    private var pageCallbacks = HashMap<String, PageCallback>()
    /**
     * Maps a gateway device ID to its accessory beans in join-time order; this is the live state
     * that the poll updates and that getDeviceIotBeans hands out.
     */
    private val deviceIotBeans = LinkedHashMap<String, ArrayList<GatewayDeviceBean>>()
    /**
     * Scratch map, used only inside loadIoTList, that holds a gateway's previous beans while its
     * list is rebuilt.
     */
    private val deviceBeanCache  = LinkedHashMap<String, ArrayList<GatewayDeviceBean>>()

    fun getGatewayDeviceList(): List<Device> {
        return DeviceManager.getInstance().gatewayDeviceList
    }

    //获取绑定的配件
    fun loadIoTList(deviceId: String): List<GatewayDeviceBean> {
        // Moves the gateway's current beans into the cache and empties its live list, so that
        // accessories still reported by the hub are reused with their last deviceStatus and
        // runningStatus instead of starting fresh.
        if (deviceBeanCache[deviceId] == null) {
            deviceBeanCache[deviceId] = ArrayList()
        }
        val tempList = deviceBeanCache[deviceId]
        tempList?.clear()
        if (deviceIotBeans[deviceId] != null) { //之前存储过数据
            deviceBeanCache[deviceId]?.addAll(deviceIotBeans[deviceId]!!)
        }
        deviceIotBeans[deviceId]?.clear()
        // Read synchronously from the SDK's hub info; a null or empty result leaves this gateway's
        // live list empty.
        val ioTList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo().getIoTList()
        ZJLog.d("GatewayIotManager11", "get iot List ioTList:${ioTList?.size}")
        if (ioTList.isNullOrEmpty()) {
        } else {
            // The comparator swaps o1 and o2, so this sorts newest joinTime first, and the reverse
            // below gives oldest first; joinTimes 5, 9, 7 sort to 9, 7, 5 and reverse to 5, 7, 9.
            if (ioTList.size > 1) { //时间顺序进行排列
                ioTList.sortWith { o1: HubIoTBean, o2: HubIoTBean ->
                    compareValues(
                        o2.joinTime,
                        o1.joinTime
                    )
                }
            }
            if (!ioTList.isNullOrEmpty()) {
                ioTList.reverse()
                for (hubIoTBean in ioTList) {
                    // Entries with ioTId 0 are skipped and never reach the live list.
                    if (hubIoTBean.ioTId != 0L) {
                        val deviceBean = GatewayDeviceBean()
                        deviceBean.hubIotType = hubIoTBean.ioTType.intValue()
                        deviceBean.hubIotId = hubIoTBean.ioTId
                        deviceBean.deviceId = deviceId
                        val deviceBeanList = if (deviceBeanCache[deviceId] != null) deviceBeanCache[deviceId] else {
                            deviceBeanCache[deviceId] = arrayListOf()
                            deviceBeanCache[deviceId]
                        }
                        var targetBean = deviceBean
                        // The lookup uses GatewayDeviceBean equality against the fresh probe bean;
                        // on a match, the cached object itself is updated and re-added in place of
                        // the probe.
                        if (deviceBeanList!!.contains(deviceBean)) {
                            targetBean = deviceBeanList[deviceBeanList.indexOf(deviceBean)]
                        }
                        // An accessory without a name is shown by its numeric ID, so ID 12 becomes
                        // "12".
                        if (TextUtils.isEmpty(hubIoTBean.ioTName)) {
                            targetBean.deviceName = hubIoTBean.ioTId.toString()
                        } else {
                            targetBean.deviceName = hubIoTBean.ioTName
                        }
                        targetBean.powerLevel = hubIoTBean.powerLevel
                        targetBean.deviceId = deviceId
                        var isGatewayOnline = true
                        val cId = deviceId
                        val deviceState = DeviceManager.getInstance().deviceIsOnline(cId)
                        if (deviceState == DeviceStatusEnum.OFFLINE.intValue()) { //网关离线
                            isGatewayOnline = false
                        }
                        // Only an offline gateway forces deviceStatus to false; when the gateway
                        // is online, the reused or new bean keeps whatever deviceStatus it already
                        // had.
                        if (!isGatewayOnline) {
                            targetBean.deviceStatus = isGatewayOnline
                        }
                        val pre = SharedPrefsHelper.getInstance(BaseApplication.getInstance(), "GatewayIotStatus")
                        // The key is the type and the ID joined as text, so type 3 and ID 12 give
                        // "312"; queryIoTStatus writes the same key for door switches.
                        val isAlarm = pre.getBooleanOrDefault("" + hubIoTBean.ioTType.intValue() + hubIoTBean.ioTId, false)
                        // Temperature-humidity accessories get no runningStatus here, so they keep
                        // the cached value or the bean's default.
                        if (targetBean.hubIotType == AIIoTTypeEnum.TEMP_HUMI.intValue()) {
                        } else if (targetBean.hubIotType == AIIoTTypeEnum.DOOR_SWITCH.intValue()) { //门磁
                            // With no stored alarm, a door switch shows OFF while deviceStatus is
                            // true and UNAVAILABLE otherwise; the sensor types below use 0 in
                            // place of OFF.
                            if (isAlarm) {
                                targetBean.runningStatus = IoTStatusType.DOOR_SWITCH_STATUS.ALARM.intValue() //报警
                            } else targetBean.runningStatus = if (targetBean.deviceStatus) IoTStatusType.DOOR_SWITCH_STATUS.OFF.intValue() else IoTStatusType.DOOR_SWITCH_STATUS.UNAVAILABLE.intValue()
                        } else if (targetBean.hubIotType == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) { //烟雾传感器
                            if (isAlarm) {
                                targetBean.runningStatus = IoTStatusType.SMOKE_TRANSDUCER_STATUS.ALARM.intValue() //报警
                            } else targetBean.runningStatus = if (targetBean.deviceStatus) 0 else IoTStatusType.UNAVAILABLE.intValue()
                        } else if (targetBean.hubIotType == AIIoTTypeEnum.WATER.intValue()) { //水浸传感器
                            if (isAlarm) {
                                targetBean.runningStatus = IoTStatusType.WATER_STATUS.ALARM.intValue() //报警
                            } else targetBean.runningStatus = if (targetBean.deviceStatus) 0 else IoTStatusType.UNAVAILABLE.intValue()
                        } else if (targetBean.hubIotType == AIIoTTypeEnum.ERG.intValue()) { //可燃气探测器
                            if (isAlarm) {
                                targetBean.runningStatus = IoTStatusType.ERG_STATUS.ALARM.intValue() //报警
                            } else targetBean.runningStatus = if (targetBean.deviceStatus) 0 else IoTStatusType.UNAVAILABLE.intValue()
                        } else if (targetBean.hubIotType == AIIoTTypeEnum.PIR.intValue()) { //红外传感器
                            if (isAlarm) {
                                targetBean.runningStatus = IoTStatusType.PIR_STATUS.ALARM.intValue() //报警
                            } else targetBean.runningStatus = if (targetBean.deviceStatus) 0 else IoTStatusType.UNAVAILABLE.intValue()
                        } else if (targetBean.hubIotType == AIIoTTypeEnum.GAS_SENSOR.intValue()) { //可燃气探测器
                            if (isAlarm) {
                                targetBean.runningStatus = IoTStatusType.GAS_SENSOR_STATUS.ALARM.intValue() //报警
                            } else targetBean.runningStatus = if (targetBean.deviceStatus) 0 else IoTStatusType.UNAVAILABLE.intValue()
                        }
                        // Beans are appended in loop order, which keeps the live list oldest
                        // first.
                        if (deviceIotBeans[deviceId] == null) {
                            deviceIotBeans[deviceId] = ArrayList()
                        }
                        deviceIotBeans[deviceId]?.add(targetBean)
                    }
                }
            }
        }
        // Clears the cache for every gateway, not only this one.
        deviceBeanCache.clear()
        // This tests the whole map, and a gateway whose list was emptied keeps its key, so an
        // empty list for one gateway does not by itself stop the poll.
        if (deviceIotBeans.isEmpty()) {
            scope?.cancel()
            scope = null
            idle = true
        }else {
            // Starts the poll only if none is running; see the idle check in getAllDACStatus.
            getAllDACStatus() //获取配件状态
        }

        // Returns the live list object, not a copy, so the caller sees later poll updates; an
        // empty deviceId or a missing or empty list yields a new empty list.
        return if (TextUtils.isEmpty(deviceId) || deviceIotBeans[deviceId] == null || deviceIotBeans[deviceId]?.isEmpty()!!) arrayListOf() else  deviceIotBeans[deviceId]!!
    }

    //获取iot的状态
    suspend fun queryIoTStatus(deviceId: String): List<IoTStatusBean>? = suspendCancellableCoroutine { continuation ->
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).getAIIoTStatus(
            object : IAIIoTStatusCallback {
                // Runs when the SDK delivers statuses; it merges each one into the live list and
                // then resumes the suspended caller with the raw list, which may be null.
                override fun onGetIoTStatus(list: List<IoTStatusBean>?) {
                    var needNotify = false
                    if (!list.isNullOrEmpty()) {
                        for (statusBean in list) {
                            if (statusBean.ioTId == 0L) {
                                continue
                            }
                            // Probe bean, used for the equality lookup against the live list and
                            // added as a new entry when nothing matches.
                            val deviceBean = GatewayDeviceBean()
                            deviceBean.hubIotId = statusBean.ioTId
                            deviceBean.hubIotType = statusBean.ioTType
                            deviceBean.deviceId = deviceId
                            ZJLog.d("onGetIoTStatus", "deviceId = ${deviceId}    ioTId = ${statusBean.ioTId}  ioTType = ${statusBean.ioTType}   status = ${statusBean.status}")
                            if (getDeviceIotBeans()[deviceId] == null) {
                                getDeviceIotBeans()[deviceId] = arrayListOf()
                            }
                            val deviceList = getDeviceIotBeans()[deviceId]
                            val index = deviceList?.indexOf(deviceBean)
                            var isSame = false
                            // index is not null here, because the list was created just above if
                            // it was missing.
                            if (index != -1) {
                                val dBean = deviceList?.get(index!!)
                                // An UNAVAILABLE status marks the accessory as unreachable; any
                                // other status marks it as reachable.
                                isSame = statusBean.status != IoTStatusType.UNAVAILABLE.intValue()
                                dBean?.deviceStatus = isSame
                                if (AIIoTTypeEnum.DOOR_SWITCH.intValue() == statusBean.ioTType) { //门磁
                                    // A door-switch alarm that differs from the stored
                                    // runningStatus is saved and forces a refresh; an OFF status
                                    // clears the saved flag, and other statuses leave it
                                    // unchanged.
                                    if (statusBean.status == IoTStatusType.DOOR_SWITCH_STATUS.ALARM.intValue() && statusBean.status != dBean?.runningStatus) { //报警状态
                                        needNotify = true
                                        val pre = SharedPrefsHelper.getInstance(BaseApplication.getInstance(), "GatewayIotStatus")
                                        pre.putBoolean("" + statusBean.ioTType + statusBean.ioTId, true)
                                    } else if (statusBean.status == IoTStatusType.DOOR_SWITCH_STATUS.OFF.intValue()) { //非报警
                                        val pre = SharedPrefsHelper.getInstance(BaseApplication.getInstance(), "GatewayIotStatus")
                                        pre.putBoolean("" + statusBean.ioTType + statusBean.ioTId, false)
                                    }
                                }
                                if (!needNotify) { //状态有变化
                                    // deviceStatus was just set to isSame, so in effect only a
                                    // change in runningStatus sets needNotify here.
                                    needNotify = if (isSame == dBean?.deviceStatus && dBean.runningStatus == statusBean.status) {
                                        false
                                    } else {
                                        true
                                    }
                                }
                                // Stored after the comparisons above, because they read the
                                // previous value.
                                dBean?.runningStatus = statusBean.status
                            }
                            val contains: Boolean = deviceList?.contains(deviceBean)!!
                            // Accessories that the hub reports but loadIoTList did not list are
                            // added with their status derived the same way, and pages are
                            // refreshed once for each such addition.
                            if (!contains) {
                                deviceBean.deviceId = deviceId
                                deviceBean.runningStatus = statusBean.status
                                deviceBean.deviceStatus = statusBean.status != IoTStatusType.UNAVAILABLE.intValue()
                                if (getDeviceIotBeans()[deviceId] == null) {
                                    getDeviceIotBeans()[deviceId] = arrayListOf()
                                }
                                getDeviceIotBeans()[deviceId]?.add(deviceBean)
                                notifyCallbacks() //有新bean 刷新ui
                            }
                        }
                    }
                    if (needNotify) notifyCallbacks()
                    // Resuming after notifyCallbacks means the refresh listeners run before the
                    // caller continues.
                    continuation.resume(list)
                }

                override fun onError(errorCode: Int) {
                    // The error code is dropped; getAllDACStatus catches this exception, logs it
                    // and moves on to the next gateway.
                    continuation.resumeWithException(Exception())
                }
            }
        )
    }

    //获取所有配件状态
    fun getAllDACStatus() {
        // runBlocking wraps only the flag check and the launch; the loop runs in its own IO scope,
        // so this call returns without waiting for the loop.
        runBlocking {
            // Guards against a second loop, so later calls do nothing while one is running.
            if (!idle) {
                return@runBlocking
            }
            idle = false
            // The gateway list is read once here, so a gateway added later is polled only after
            // the loop stops and is started again.
            val deviceList = DeviceManager.getInstance().gatewayDeviceList
            // idle is reset to true if this returns early.
            if (deviceList.isNullOrEmpty() || getDeviceIotBeans().isEmpty()) {
                idle = true
                return@runBlocking
            }
            // A new scope replaces the field; the loop ends when loadIoTList cancels this scope or
            // sets idle to true.
            scope = CoroutineScope(Dispatchers.IO)
            scope?.launch {
                do {
                    if (idle) {
                        break
                    }
                    // Each query suspends until its callback fires, so gateways are polled one
                    // after another, and one full pass plus three seconds sets the loop's period.
                    for (deviceBean in deviceList) {
                        try {
                            val deviceId = deviceBean.deviceId
                            queryIoTStatus(deviceId)
                        } catch (e: Exception) {
                            ZJLog.d("getAIIoTStatus", "error ${e.message}")
                        }
                    }
                    delay(1000 * 3L)
                } while (true)

            }
        }
    }

    /**
     * Hands out the live map itself rather than a copy; queryIoTStatus reads and writes through
     * this accessor.
     */
    fun getDeviceIotBeans(): LinkedHashMap<String, ArrayList<GatewayDeviceBean>> {
        return deviceIotBeans
    }

    fun registerPageCallback(pageName: String, pageCallback: PageCallback) {
        this.pageCallbacks[pageName] = pageCallback
    }

    /**
     * Called from the status callback and from the bus subscriber, so refresh runs on whichever
     * thread those calls arrive on.
     */
    fun notifyCallbacks() {
        for ((_, pc) in pageCallbacks) {
            pc.refresh()
        }
    }

    fun removePageCallback(pageName: String) {
        pageCallbacks.remove(pageName)
    }

    /**
     * loadIoTList clears this map before it returns, so it holds entries only while that call is
     * running.
     */
    fun getDeviceBeanCache(): LinkedHashMap<String, ArrayList<GatewayDeviceBean>> {
        return deviceBeanCache
    }

    fun findGatewayDevice(cidGroupId: String?): GatewayDeviceBean? {
        // Builds a new bean for the gateway whose ID matches; returns null when none matches.
        for (device in DeviceManager.getInstance().gatewayDeviceList!!) {
            if (device.deviceId == cidGroupId) {
                val gatewayDeviceBean = GatewayDeviceBean()
                gatewayDeviceBean.deviceName = device.deviceName
                gatewayDeviceBean.groupID = device.groupId
                // deviceStatus is true unless the gateway reports OFFLINE, and runningStatus
                // follows it as 1 when online and 0 when offline.
                gatewayDeviceBean.deviceStatus = (DeviceManager.getInstance().deviceIsOnline(device.deviceId) != DeviceStatusEnum.OFFLINE.intValue())
                gatewayDeviceBean.deviceType = DeviceTypeEnum.GATEWAY.intValue()
                gatewayDeviceBean.runningStatus = if (DeviceManager.getInstance().deviceIsOnline(device.deviceId) == DeviceStatusEnum.OFFLINE.intValue()) 0 else 1
                gatewayDeviceBean.deviceId = device.deviceId
                return gatewayDeviceBean
            }
        }
        return null
    }

    /**
     * The lazy instance is synchronized, so the first caller on any thread creates the one
     * instance along with its bus subscription below.
     */
    companion object {
        @JvmStatic
        val instance: GatewayIotManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GatewayIotManager()
        }
    }

    init {
        // Bus events with code 1034 only trigger a page refresh; all other codes are ignored.
        val rxBusSubscription = Bus.observe<EventMessage<*>>().subscribe {
            when (it.code) {
                1034 -> {
                    notifyCallbacks()
                }
            }
        }
        // Ties the subscription's lifetime to this singleton.
        rxBusSubscription.registerInBus(this)
    }
}
