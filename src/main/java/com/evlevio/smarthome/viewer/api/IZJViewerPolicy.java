/*
 * Reads and changes the rules a device follows: alarm policies, timer policies, the record timer
 * policies chosen by RecordTypeTimeEnum, and detection fences. The four getters return data
 * already held and start no request. Every other method returns an ITask and answers through its
 * callback.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.FenceDetectAbilityEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

import java.util.List;

/** A device's alarm policies (what an event triggers), timed policies and detection fences. */
public interface IZJViewerPolicy {
    List<AlarmPolicyBean> getAlarmPolicyInfo();
    List<TimePolicyBean> getTimePolicyInfo();
    List<TimePolicyBean> getRecordTimePolicy(RecordTypeTimeEnum type);
    /**
     * Unlike the policy methods, the fence methods name their device by id.
     */
    FenceInfoBean getFenceInfo(String deviceId);
    ITask setAlarmPolicy(AlarmPolicyBean policy, IResultCallback callback);
    /**
     * An alarm policy is found by the item it belongs to (type and id) plus its own policy id,
     * while a timer policy needs only its policy id.
     */
    ITask deleteAlarmPolicy(AIIoTTypeEnum ioTType, long ioTId, int policyId, IResultCallback callback);
    ITask setTimerPolicy(TimePolicyBean policy, IResultCallback callback);
    ITask setRecordTimerPolicy(TimePolicyBean policy, IResultCallback callback);
    ITask deleteTimerPolicy(int policyId, IResultCallback callback);
    /**
     * Only adding a fence answers through IModifyfenceResult, whose success carries one value.
     * Changing a fence targets an existing region by regionId and, like deleting, just succeeds or
     * fails.
     */
    ITask addFenceCoordinate(String deviceId, List<FencePointBean> points, FenceDetectAbilityEnum ability, IModifyfenceResult callback);
    ITask changeFenceCoordinate(String deviceId, int regionId, FenceDetectAbilityEnum ability, List<FencePointBean> points, IResultCallback callback);
    ITask delFenceCoordinate(String deviceId, List<FenceInfoBean> fences, IResultCallback callback);
}
