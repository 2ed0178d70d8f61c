/*
 * Builds and edits a device's timed broadcast tasks from its time policies. loadPolicies reads the
 * device's time policies and keeps them in timePolicies. It turns each policy in the broadcast id
 * range into a BroadcastTaskModel in taskList, taking the interval and sound from the buzzer
 * output's JSON param. buildTimePolicy goes the other way and turns a task back into a
 * TimePolicyBean: it reuses a cached bean when one matches and gives new tasks a free id from
 * findAvailablePolicyId. hasConflict checks a task against the enabled tasks in taskList, so
 * loadPolicies has to run before the build and conflict methods.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

import android.text.TextUtils

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.framwork.bean.output.TimedBroadcastOutputParam
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.BroadcastTaskModel

class BroadcastTaskViewModel : ViewModel() {
    /**
     * Bound to the UI. loadPolicies only appends to it, so calling loadPolicies again without
     * clearing the list adds the same tasks a second time.
     */
    var taskList = ObservableArrayList<BroadcastTaskModel>()
    /**
     * Snapshot from the last loadPolicies call. buildTimePolicy edits these beans in place when
     * the list holds a bean equal to one that carries the task's policyId.
     */
    private var timePolicies: List<TimePolicyBean>? = null

    /**
     * Does nothing for a null or empty deviceId, so taskList and timePolicies keep their earlier
     * values.
     */
    fun loadPolicies(deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)) return
        val list = mutableListOf<BroadcastTaskModel>()
        timePolicies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo.forEach {
            // Broadcast tasks use the policy ids starting at TIME_BROADCAST_PERIOD
            if (it.policyId >= DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD.intValue() && it.policyId <= DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD.intValue() + 10) {
                // The id range is inclusive, so eleven ids, from the base through base + 10,
                // become tasks. Interval and sound are filled in below only when a buzzer output
                // with a param is present.
                val task = BroadcastTaskModel(it.startTime, it.endTime, it.weekFlag, openFlag = it.isOpenFlag, policyId = it.policyId)
                it.outputList.forEach { output ->
                    if (output.ioTType == AIIoTTypeEnum.BUZZER.intValue() && !TextUtils.isEmpty(output.param)) {
                        val param = JsonSerializer.fromJson(output.param, TimedBroadcastOutputParam::class.java)
                        // An empty delayTime gives an interval of 3.
                        task.interval = if (!TextUtils.isEmpty(param.delayTime)) param.delayTime.toInt() else 3
                        // An empty soundName marks the task as using the default sound; in both
                        // branches the stored name is copied as is.
                        if (TextUtils.isEmpty(param.soundName)) {
                            task.isDefault = true
                            task.soundName = param.soundName
                        } else {
                            task.isDefault = false
                            task.soundName = param.soundName
                        }
                    }
                }
                list += task
            }
        }
        taskList.addAll(list)
    }

    /**
     * Goes through the edit path (null action), then overrides the open flag that buildTimePolicy
     * copied from the task, so a toggle can be saved without changing task.openFlag.
     */
    fun buildTimePolicyWithFlag(openFlag: Boolean, task: BroadcastTaskModel): TimePolicyBean {
        val policyBean = buildTimePolicy(null, task)
        policyBean.isOpenFlag = openFlag
        return policyBean
    }

    /**
     * Tries the six ids from base through base + 5 in order and returns the first one for which no
     * task in taskList equals a model carrying only that id. For example, with tasks on base and
     * base + 1 it returns base + 2. If all six are taken, it returns the base id itself.
     */
    fun findAvailablePolicyId(): Int {
        val possibleIds = (0..5).map { DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD.intValue() + it }
        possibleIds.forEach { id ->
            val candidate = BroadcastTaskModel(policyId = id)
            if (!taskList.contains(candidate)) {
                return id
            }
        }
        return DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD.intValue()
    }

    /**
     * Any action other than "add", including null, keeps the policy id and only rewrites the
     * outputs, time range, week flag and open flag.
     */
    fun buildTimePolicy(action: String?, deviceBroadcastPeriod: BroadcastTaskModel): TimePolicyBean {
        val bean = TimePolicyBean()
        bean.policyId = deviceBroadcastPeriod.policyId
        // When the cache has no matching bean, a fresh bean carrying the task's id is used. When
        // it has one, that cached bean is fetched and mutated in place. With no cache at all, a
        // blank TimePolicyBean is taken.
        val existing = if (timePolicies != null && !timePolicies!!.contains(bean)) {
            bean
        } else {
            timePolicies?.get(timePolicies!!.indexOf(bean)) ?: TimePolicyBean()
        }

        if (action == "add") {
            // New tasks get a free id, which replaces the id copied from the task.
            existing.policyId = findAvailablePolicyId()
            existing.outputList = buildOutputList(deviceBroadcastPeriod)
        } else {
            existing.outputList = buildOutputList(deviceBroadcastPeriod)
        }

        existing.startTime = deviceBroadcastPeriod.startTime
        existing.endTime = deviceBroadcastPeriod.endTime
        existing.weekFlag = deviceBroadcastPeriod.weekFlag
        existing.isOpenFlag = deviceBroadcastPeriod.openFlag

        return existing
    }

    // Another enabled task conflicts when its time range overlaps and it shares at least one weekday
    fun hasConflict(compare: BroadcastTaskModel): Boolean {
        taskList.forEach { exist ->
            if (exist.openFlag && exist != compare) {
                // Both ends of each range are inclusive, so ranges that only touch still count:
                // compare 100–200 and exist 200–300 overlap because 200 lies in both. The third
                // test also catches compare lying wholly inside exist.
                val overlap = (compare.startTime <= exist.startTime && exist.startTime <= compare.endTime) ||
                        (compare.startTime <= exist.endTime && exist.endTime <= compare.endTime) ||
                        (exist.startTime <= compare.startTime && compare.startTime <= exist.endTime) ||
                        (exist.startTime <= compare.endTime && compare.endTime <= exist.endTime)

                // weekFlag is a bit mask. For example, 0b0011 and 0b0110 give 0b0010, which is
                // above zero, so the two tasks share one weekday.
                val weekConflict = (exist.weekFlag and compare.weekFlag) > 0

                if (overlap && weekConflict) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns a single output whose JSON param holds the task's interval as a string and its
     * soundName, alongside fixed "1" values.
     */
    fun buildOutputList(task: BroadcastTaskModel): List<OutputBean> {
        val outputList = mutableListOf<OutputBean>()
        val output = OutputBean().apply {
            ioTType = 1009
            ioTId = 0L
            param = JsonSerializer.toJson(TimedBroadcastOutputParam("1", task.interval.toString(), "1", task.soundName))
        }
        outputList.add(output)
        return outputList
    }
}
