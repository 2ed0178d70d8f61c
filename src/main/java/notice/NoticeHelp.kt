/*
 * A singleton that reads and writes a device's motion-alarm notification settings and caches them
 * in its public vars: push type, SMS flag, interval in minutes and notice time window. On the read
 * path, refreshNoticeSettings looks for the stored default motion alarm policy and takes its
 * values from that policy's EVENT output. When no such policy exists, or its interval is 0, it
 * falls back to loadInnerIoTSettings, which reads the device's EVENT inner IoT prop. On the write
 * path, updateNoticeSettings resets the policy's output params; when any param was replaced, it
 * saves the policy before writing the IoT prop, and otherwise it writes the prop straight away
 * through ApplyEventIoTSettings. motionAlarmPolicy and defaultPolicyDeviceId are shared by all of
 * these calls, so which device they describe depends on the last load.
 */
package notice

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.prop.EventProp
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.torrelia.framwork.bean.output.EventOutputParam
import com.torrelia.framwork.bean.output.SnapOutputParam
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel

object NoticeHelp {
    /**
     * Policy list from the most recent loadAlarmPolicies; AlarmPolicyCallback appends the saved
     * policy to it.
     */
    private var alarmPolicyList: MutableList<AlarmPolicyBean>? = null
    /**
     * Policy with ioTType MOTION and policyId MOTION_ALARM for the current device, or a factory
     * default made by loadInnerIoTSettings when none is stored.
     */
    private var motionAlarmPolicy: AlarmPolicyBean? = null
    /**
     * Id of the device whose motionAlarmPolicy is a factory default rather than a stored policy;
     * it is null once a stored policy is found.
     */
    private var defaultPolicyDeviceId: String? = null

    /**
     * Set at the end of each refresh or load: true unless pushType equals CLOSE.
     */
    var pushEnabled: Boolean = false

    var smsEnabled: Boolean = false

    var noticeTime: NoticeTimeModel = NoticeTimeModel()

    /**
     * Minutes between notices, never below 1; stored values are seconds, so for example 300
     * becomes 5.
     */
    var interval: Int = 1

    /**
     * Raw push flag taken from the stored params, not a PushTypeEnum.
     */
    var pushType: Int = PushTypeEnum.PUSH_TXT.intValue()


    /**
     * Forwards to the SDK charge instance, and the package info arrives through the callback.
     */
    fun querySmsPackage(callback: IGetSMSPackageCallback) {
        ZJViewerSdk.getInstance().chargeInstance.getSMSPackage(callback)

    }

    // Load alarm policy configuration.
    private fun loadAlarmPolicies(id: String) {
        // Replaces the cached list, then keeps a factory default only when it was made for this
        // same id, so a default for device A survives a reload of A but is dropped when device B
        // is loaded.
        val alarmPolicies = ZJViewerSdk.getInstance().newPolicyInstance(id).alarmPolicyInfo
        alarmPolicyList = alarmPolicies
        if (defaultPolicyDeviceId != id) {
            motionAlarmPolicy = null
        }
        if (alarmPolicies != null && !alarmPolicies.isEmpty()) {
            for (bean in alarmPolicies) {
                // A stored policy always beats a default, so the default's device tag is cleared.
                if (bean.ioTType == AIIoTTypeEnum.MOTION.intValue() && bean.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    motionAlarmPolicy = bean
                    defaultPolicyDeviceId = null
                    break
                }
            }
        }
    }


    // Refresh notification-related settings.
    fun refreshNoticeSettings(id: String?): NoticeHelp {
        // A null or empty id leaves every cached value as it was.
        if (id.isNullOrEmpty()) {
            return this
        }
        // Cleared first so that values from the previous device are never read.
        motionAlarmPolicy = null
        defaultPolicyDeviceId = null
        val alarmPolicies = ZJViewerSdk.getInstance().newPolicyInstance(id).alarmPolicyInfo
        if (alarmPolicies != null && !alarmPolicies.isEmpty()) {
            for (bean in alarmPolicies) {
                if (bean.ioTType == AIIoTTypeEnum.MOTION.intValue() && bean.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    motionAlarmPolicy = bean
                    break
                }
            }
        }
        // With no stored motion policy, the values come from the device's inner IoT prop instead.
        if (motionAlarmPolicy == null) {
            this.loadInnerIoTSettings(id)
        } else if (motionAlarmPolicy?.policyEventList == null || motionAlarmPolicy?.policyEventList!!.isEmpty()) {
        } else {
            // Only the first policy event's outputs are read; if several EVENT outputs exist, the
            // last one parsed sets the values.
            val outputs = motionAlarmPolicy?.policyEventList?.get(0)?.outputList
            if (outputs != null && outputs.size > 0) {
                for (bean in outputs) {
                    if (bean.ioTType == AIIoTTypeEnum.EVENT.intValue() && !TextUtils.isEmpty(bean.param)) {
                        val eventOutputParam = JsonSerializer.deSerialize(bean.param, EventOutputParam::class.java) as EventOutputParam
                        // An interval of 0 in the policy output counts as unset, so the IoT prop
                        // is used instead.
                        if (eventOutputParam.interval == 0) {
                            this.loadInnerIoTSettings(id)
                        } else {
                            pushType = eventOutputParam.pushFlag
                            smsEnabled = eventOutputParam.smsFlag
                            // Seconds to minutes with a floor of 1: 300 gives 5, while 30 gives 0
                            // and is raised to 1.
                            if (eventOutputParam.interval == 0 || eventOutputParam.interval / 60 == 0) {
                                interval = 1
                            } else {
                                interval = eventOutputParam.interval / 60
                            }
                            // Start and end both 0 means no window is stored, so the default
                            // NoticeTimeModel is used.
                            if (eventOutputParam.startTime == 0 && eventOutputParam.endTime == 0) {
                                noticeTime = NoticeTimeModel()
                            } else {
                                noticeTime = NoticeTimeModel(eventOutputParam.startTime, eventOutputParam.endTime, eventOutputParam.week, eventOutputParam.spanFlag)
                            }
                        }
                    }
                }
            }
        }
        pushEnabled = pushType != PushTypeEnum.CLOSE.intValue()
        return this
    }

    /**
     * Rewrites the JSON prop of the device's EVENT inner IoT entry in place and sends it with
     * setInIoTProp. Push is stored as 0 for CLOSE and as 7 for every other type. Interval minutes
     * become seconds, with 1 stored as 0 (5 gives 300, 1 gives 0), the reverse of the read path,
     * where 0 reads back as 1. If no EVENT entry exists, the callback gets error 99999.
     */
    fun ApplyEventIoTSettings(deviceId: String, pushType: PushTypeEnum, pSmsFlag: Boolean, timeModel: NoticeTimeModel, interval: Int, callback: IResultCallback) {
        val deviceInnerIoTBean = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo
        var eventIoT: InnerIoTBean? = null
        for (bean in deviceInnerIoTBean.ioTList) {
            if (bean.ioTType == AIIoTTypeEnum.EVENT) {
                val prop = JsonSerializer.deSerialize(bean.prop, EventProp::class.java)
                // If the prop cannot be deserialized, the entry is still sent with its old prop.
                if (prop != null) {
                    prop.setStartTime(timeModel.startTime)
                    prop.setEndTime(timeModel.endTime)
                    prop.setWeek(timeModel.weekFlag)
                    prop.setSpanFlag(timeModel.spanFlag) // 跨天
                    prop.setSMSFlag(pSmsFlag)
                    prop.setPushFlag(if (pushType.intValue() == PushTypeEnum.CLOSE.intValue()) 0 else 7)
                    prop.setInterval(if (interval == 1) 0 else interval * 60)
                    bean.prop = JsonSerializer.serialize(prop)
                }
                // With several EVENT entries, the last one is the one sent.
                eventIoT = bean
            }
        }
        if (eventIoT != null) {
            ZJLog.d("setInIoTProp", "iotType = " + eventIoT.ioTType + "  ioTId = " + eventIoT.ioTId + "  eventIoT = " + eventIoT)
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).setInIoTProp(eventIoT.ioTType, eventIoT.ioTId, eventIoT.prop, IotPropCallback(callback))
        } else {
            callback.onError(99999)
        }
    }

    // Update notification-related settings.
    fun updateNoticeSettings(deviceID: String, pushType: PushTypeEnum, smsEnabled: Boolean, interval: Int, noticeTimeModel: NoticeTimeModel, callback: IResultCallback) {
        // Reloads policies so that motionAlarmPolicy matches deviceID; it may be a default kept
        // from loadInnerIoTSettings for this id, or null, in which case no params are touched.
        loadAlarmPolicies(deviceID)
        val alarmPolicyBean = motionAlarmPolicy
        val eventList = alarmPolicyBean?.policyEventList
        var isChange = false
        if (eventList != null) {
            for (bean in eventList) {
                for (i in bean.outputList) {
                    if (i.ioTType == AIIoTTypeEnum.EVENT.intValue()) {
                        var eventNewOutput = JsonSerializer.deSerialize(i.param, EventOutputParam::class.java)
                        val preset = EventOutputParam()
                        // A stored param that is missing or differs from a fresh
                        // EventOutputParam() by its equals is replaced with defaults and marks the
                        // policy as changed; only the push and SMS flags are then set, while
                        // interval and time go through the IoT prop.
                        if (eventNewOutput == null || preset != eventNewOutput) {
                            eventNewOutput = preset
                            isChange = true
                        }
                        eventNewOutput.pushFlag = pushType.intValue()
                        eventNewOutput.smsFlag = smsEnabled
                        i.param = JsonSerializer.serialize(eventNewOutput)
                    } else if (i.ioTType == AIIoTTypeEnum.CLOUD_SNAP.intValue()) {
                        var eventNewOutput = JsonSerializer.deSerialize(i.param, SnapOutputParam::class.java)
                        val preset = SnapOutputParam()
                        // The CLOUD_SNAP output is likewise reset to a default SnapOutputParam
                        // when it differs.
                        if (eventNewOutput == null || eventNewOutput != preset) {
                            eventNewOutput = preset
                            isChange = true
                        }
                        i.param = JsonSerializer.serialize(eventNewOutput)
                    }
                }
            }
        }
        // isChange is true only when a param was replaced; then the policy is saved first and
        // AlarmPolicyCallback continues the chain, otherwise only the IoT prop is written.
        if (isChange) {
            ZJViewerSdk.getInstance().newPolicyInstance(deviceID).setAlarmPolicy(motionAlarmPolicy, AlarmPolicyCallback(callback, deviceID, pushType, smsEnabled, noticeTimeModel, interval))
        } else {
            this.ApplyEventIoTSettings(deviceID, pushType, smsEnabled, noticeTimeModel, interval, callback)
        }
    }

    // Internal callback for Alarm Policy configuration.
    private class AlarmPolicyCallback(private val callback: IResultCallback, private val id: String, private val pushEnabled: PushTypeEnum, private val smsEnabled: Boolean, private val noticeTime: NoticeTimeModel, private val interval: Int) : IResultCallback {
        override fun onError(code: Int) {
            ZJLog.d("NoticeHelp", "setAlarmPolicy errorCode = $code")
            callback.onError(code)
        }

        override fun onSuccess() {
            // Appends the saved policy to the cached list.
            val list = alarmPolicyList
            if (list != null) {
                list.add(motionAlarmPolicy!!)
            }
            // When isOldDevice is true the chain ends here with success, so no IoT prop write
            // happens.
            if (!ZJViewerSdk.getInstance().oldInstance.isOldDevice(this.id)) {
                ApplyEventIoTSettings(id, pushEnabled, smsEnabled, noticeTime, interval, callback)
            } else {
                callback.onSuccess()
            }
        }
    }

    /**
     * Passes the setInIoTProp result on to the caller's callback and logs error codes.
     */
    private class IotPropCallback(private val callback: IResultCallback) : IResultCallback {
        override fun onError(errorCode: Int) {
            ZJLog.d("NoticeHelp", " setInIoTProp = $errorCode")
            callback.onError(errorCode)
        }

        override fun onSuccess() {
            callback.onSuccess()
        }
    }

    // Load inner IoT configuration settings.
    fun loadInnerIoTSettings(id: String?): NoticeHelp {
        // A null or empty id returns without changing any state.
        if (id.isNullOrEmpty()) {
            return this
        }
        loadAlarmPolicies(id)
        // With no stored policy, a factory motion policy is made and tagged with this id, so later
        // loadAlarmPolicies calls for the same id keep it and updateNoticeSettings can save it.
        if (motionAlarmPolicy == null) {
            motionAlarmPolicy = ZJViewerSdk.getInstance().policyFactoryInstance.createMotionAlarmPolicy(id).alarmPolicyBean
            defaultPolicyDeviceId = id
        }

        val innerIoTList = ZJViewerSdk.getInstance().newIoTInstance(id).innerIoTInfo.ioTList
        for (innerIoTBean in innerIoTList) {
            var eventProp: EventProp? = null
            // Every EVENT entry with a readable prop overwrites the values, so the last one wins.
            if (innerIoTBean.ioTType == AIIoTTypeEnum.EVENT) {
                eventProp = JsonSerializer.deSerialize(innerIoTBean.prop, EventProp::class.java)
                if (eventProp != null) {
                    ZJLog.d("getInIoTProp", "innerIoTBeanProp = " + innerIoTBean.prop)
                    pushType = eventProp.getSystemPushFlag().toInt()
                    smsEnabled = eventProp.smsFlag
                    // Same seconds-to-minutes rule as the policy path, with 0 or less than 60
                    // seconds read as 1.
                    interval = if (eventProp.interval == 0 || eventProp.interval / 60 == 0) {
                        1
                    } else {
                        eventProp.interval / 60
                    }
                    if (eventProp.startTime == 0 && eventProp.endTime == 0) {
                        noticeTime = NoticeTimeModel()
                    } else {
                        noticeTime = NoticeTimeModel(eventProp.startTime, eventProp.endTime, eventProp.week, eventProp.spanFlag)
                    }
                }
            }
        }
        // Recomputed even when no EVENT prop was read, so it follows whatever pushType already
        // held.
        pushEnabled = pushType != PushTypeEnum.CLOSE.intValue()
        return this
    }


}
