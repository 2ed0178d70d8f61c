/*
 * Holds one timer policy and normalises its actions to cloud snap. builder() fills an empty Action
 * list. getActionList() either adds one cloud-snap entry to an empty Action list or filters Action
 * in place so only cloud-snap entries remain.
 */
package com.hm.bean

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum

/**
 * 定时策略
 */
data class TimerPolicy(
    var PolicyID: String = "101100",
    var OpenFlag: String = "0",
    var Week: String = "127",        //默认全部
    var StartTime: String = "0",
    var EndTime: String = "86399",
    var Action: MutableList<AlbumTimerPolicyActionInfo> = mutableListOf()
) {

    fun builder(): TimerPolicy {
        if (Action.size == 0) {
            getActionList()
        }
        return this
    }

    /**
     * 为空时添加云抓拍动作，否则只保留云抓拍动作
     */
    fun getActionList(): MutableList<AlbumTimerPolicyActionInfo> {
        if (Action.size == 0) {
            Action.add( AlbumTimerPolicyActionInfo(AIIoTTypeEnum.CLOUD_SNAP.intValue().toString()))
        } else {
            // Matches are gathered into a separate list first, because removing from Action inside
            // forEach can throw. Clearing and refilling keeps the same list object.
            val temp: MutableList<AlbumTimerPolicyActionInfo> = mutableListOf()
            Action.forEach {
               if (it.AIIoTType == AIIoTTypeEnum.CLOUD_SNAP.intValue().toString()) {
                    temp.add(it)
                }
            }
            Action.clear()
            Action.addAll(temp)
        }
        return Action
    }
}
