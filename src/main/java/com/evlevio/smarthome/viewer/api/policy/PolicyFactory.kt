/*
 * Builds the bean bodies of two stock policies. The first is a motion alarm fixed to the default
 * motion-alarm policy id and the MOTION IoT type, switched on, and triggered by the one MOTION
 * event. The second is a timed recording whose policy id comes from an ITimeRecordPolicy.Builder
 * and whose single output has the RECORD IoT type. The factory methods only call the constructors.
 */
package com.evlevio.smarthome.viewer.api.policy

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.EventTypeID

/** Builds the default policies a device starts from. */
class PolicyFactory {
    class MotionAlarmPolicy(val deviceId: String?) {
        val alarmPolicyBean = AlarmPolicyBean().also {
            it.policyId = DefaultPolicyIDEnum.MOTION_ALARM.intValue()
            it.ioTType = AIIoTTypeEnum.MOTION.intValue()
            it.isOpenFlag = true
            it.policyEventList.add(PolicyEventBean().also { e -> e.eventId = EventTypeID.MOTION })
        }
    }

    /**
     * deviceId and type are kept as properties, but the bean is filled from the builder alone, so
     * a builder left at its default gives policy id 0.
     */
    class TimeRecordPolicy(val deviceId: String?, val type: RecordTypeTimeEnum?, builder: ITimeRecordPolicy.Builder) {
        val timePolicyBean = TimePolicyBean().also {
            it.policyId = builder.policyId
            it.outputList.add(OutputBean().also { o -> o.ioTType = AIIoTTypeEnum.RECORD.intValue() })
        }
    }

    fun createMotionAlarmPolicy(deviceId: String?) = MotionAlarmPolicy(deviceId)

    fun createTimeRecordPolicy(deviceId: String?, type: RecordTypeTimeEnum?, builder: ITimeRecordPolicy.Builder) =
        TimeRecordPolicy(deviceId, type, builder)
}
