/*
 * Reads and edits one device's alarm policies, timed policies and fences. Reads go straight to
 * NativeDevice; each change runs in a BaseTask through NativeCommand.configure under TIME_POLICY,
 * or query when adding a fence, with a block that edits the DeviceRecord in place and throws
 * PlatformError with ERR to end the request. Set methods replace by policyId: any policy with that
 * id is removed before the new one is added, so after a set each id appears at most once. Fence
 * methods take their own deviceId and fall back to the one given at construction when it is null.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy
import com.evlevio.smarthome.viewer.bean.config.*
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.business.impl.PlatformError
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.*

class ZJViewerPolicyImpl(private val deviceId: String?) : IZJViewerPolicy {
    private val command get() = NativeCommand.getInstance()

    // Binds this instance's deviceId and the given item, so each set or delete only supplies its
    // edit of the record.
    private fun configure(callback: Any?, item: DeviceCfgItemEnum, change: (com.evlevio.smarthome.viewer.business.impl.DeviceRecord) -> Any?): ITask =
        BaseTask().apply { startRequest({ command.configure(deviceId, item) { change(it) } }, callback) }

    override fun getAlarmPolicyInfo(): MutableList<AlarmPolicyBean> = NativeDevice.getInstance().getAlarmPolicies(deviceId)
    override fun getTimePolicyInfo(): MutableList<TimePolicyBean> = NativeDevice.getInstance().getTimePolicies(deviceId)

    /** Record policies are the timed policies whose ids fall in the record range. */
    override fun getRecordTimePolicy(type: RecordTypeTimeEnum?): MutableList<TimePolicyBean> =
        getTimePolicyInfo().filterTo(ArrayList()) {
            // Lower bound inclusive, upper exclusive: ids from TIME_RECORD_1 up to, but not
            // including, TIME_DNSET_1.
            it.policyId >= DefaultPolicyIDEnum.TIME_RECORD_1.intValue() && it.policyId < DefaultPolicyIDEnum.TIME_DNSET_1.intValue()
        }

    // A null deviceId reads the fence of this instance's device.
    override fun getFenceInfo(deviceId: String?): FenceInfoBean = NativeDevice.getInstance().getFenceInfo(deviceId ?: this.deviceId)

    override fun setAlarmPolicy(policy: AlarmPolicyBean?, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.TIME_POLICY) { r ->
            policy ?: throw PlatformError(ErrorEnum.ERR.intValue())
            // Removing first keeps policyId unique; the new policy is appended, so list order
            // follows the order of last setting.
            r.alarmPolicies.removeAll { it.policyId == policy.policyId }
            r.alarmPolicies.add(policy)
        }

    // Matching is by policyId alone; deleting an id that is not present ends with ERR.
    override fun deleteAlarmPolicy(ioTType: AIIoTTypeEnum?, ioTId: Long, policyId: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.TIME_POLICY) { r ->
            if (!r.alarmPolicies.removeAll { it.policyId == policyId }) throw PlatformError(ErrorEnum.ERR.intValue())
        }

    override fun setTimerPolicy(policy: TimePolicyBean?, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.TIME_POLICY) { r ->
            policy ?: throw PlatformError(ErrorEnum.ERR.intValue())
            r.timePolicies.removeAll { it.policyId == policy.policyId }
            r.timePolicies.add(policy)
        }

    // Shares setTimerPolicy, so record schedules live in the same timed policy list and are told
    // apart only by the id range used in getRecordTimePolicy.
    override fun setRecordTimerPolicy(policy: TimePolicyBean?, callback: IResultCallback?): ITask = setTimerPolicy(policy, callback)

    override fun deleteTimerPolicy(policyId: Int, callback: IResultCallback?): ITask =
        configure(callback, DeviceCfgItemEnum.TIME_POLICY) { r ->
            if (!r.timePolicies.removeAll { it.policyId == policyId }) throw PlatformError(ErrorEnum.ERR.intValue())
        }

    override fun addFenceCoordinate(deviceId: String?, points: MutableList<FencePointBean>?, ability: FenceDetectAbilityEnum?, callback: IModifyfenceResult?): ITask =
        BaseTask().apply {
            startRequest({
                // The new regionId is one above the highest present, or 1 for an empty list: ids 2
                // and 5 give 6, and gaps left by deletes are not reused. The block also makes the
                // new region the current one, marks the fence as able and returns the new id as
                // the request's value.
                command.query(deviceId ?: this@ZJViewerPolicyImpl.deviceId) { r ->
                    val regionId = (r.fence.fenceList.maxOfOrNull { it.regionId } ?: 0) + 1
                    r.fence.fenceList.add(FenceBean().also { it.regionId = regionId; it.pointList = ArrayList(points.orEmpty()) })
                    r.fence.regionId = regionId
                    r.fence.isFenceAbility = true
                    arrayOf(regionId)
                }
            }, callback)
        }

    override fun changeFenceCoordinate(deviceId: String?, regionId: Int, ability: FenceDetectAbilityEnum?, points: MutableList<FencePointBean>?, callback: IResultCallback?): ITask =
        BaseTask().apply {
            startRequest({
                // An unknown regionId ends with ERR; the points are copied, and a null list clears
                // them.
                command.configure(deviceId ?: this@ZJViewerPolicyImpl.deviceId, DeviceCfgItemEnum.TIME_POLICY) { r ->
                    val fence = r.fence.fenceList.firstOrNull { it.regionId == regionId } ?: throw PlatformError(ErrorEnum.ERR.intValue())
                    fence.pointList = ArrayList(points.orEmpty())
                }
            }, callback)
        }

    override fun delFenceCoordinate(deviceId: String?, fences: MutableList<FenceInfoBean>?, callback: IResultCallback?): ITask =
        BaseTask().apply {
            startRequest({
                // Region ids not present are ignored, and a null or empty list removes nothing and
                // still succeeds.
                command.configure(deviceId ?: this@ZJViewerPolicyImpl.deviceId, DeviceCfgItemEnum.TIME_POLICY) { r ->
                    val ids = fences.orEmpty().map { it.regionId }.toSet()
                    r.fence.fenceList.removeAll { it.regionId in ids }
                }
            }, callback)
        }
}
