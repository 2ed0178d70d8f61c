package com.evlevio.smarthome.viewer.api.policy

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.EventTypeID

/** Builds the default policies a device starts from. */
class PolicyFactory {
    class MotionAlarmPolicy(val deviceId: String?) {
        val alarmPolicyBean = AlarmPolicyBean().also {
            it.policyId = DefaultPolicyIDEnum.MOTION_ALARM.intValue()
            it.ioTType = AIIoTTypeEnum.MOTION
            it.isOpenFlag = true
            it.policyEventList.add(PolicyEventBean().also { e -> e.eventId = EventTypeID.MOTION })
        }
    }

    fun createMotionAlarmPolicy(deviceId: String?) = MotionAlarmPolicy(deviceId)
}
