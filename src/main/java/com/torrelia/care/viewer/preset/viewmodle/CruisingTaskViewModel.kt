/*
 * Keeps one device's camera cruise tasks in a list that all instances share, builds that list from
 * the SDK's preset and time-policy data, and answers questions about it. refreshCruiseList reads
 * the device's cruises and time policies, turns each into an IntelligentCruiseModel, and publishes
 * the result to the companion LiveData. When the device reports no cruise but has PTZ, it builds
 * one default cruise from the current preset list instead. toCruiseBean, isPresetInCruise and
 * isCruisingTimeNow read that stored list, so they give answers only after a refresh. Item clicks
 * are forwarded to whatever listener was registered last.
 */
package com.torrelia.care.viewer.preset.viewmodle

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.CruiseBean
import com.evlevio.smarthome.viewer.bean.config.CruisePointBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.TimeUtils2
import util.WeekFlagUtils as WeekUtils
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import dialog.ItemClickListener

class CruisingTaskViewModel : ViewModel() {

    /**
     * Replaced outright by setCruisingEnabled, so the caller and this view model then hold the
     * same ObservableField instance.
     */
    private var cruisingEnabled = ObservableField<Boolean>()

    fun setCruisingEnabled(isOpenAutoTask: ObservableField<Boolean>) {
        this.cruisingEnabled = isOpenAutoTask
    }

    private var clickCallback: ItemClickListener<IntelligentCruiseModel>? = null

    fun setClickCallback(callback: ItemClickListener<IntelligentCruiseModel>) {
        this.clickCallback = callback
    }

    /**
     * Only these three view ids reach the listener; other ids, or a missing listener, do nothing.
     */
    fun dispatchViewClick(v: View, model: IntelligentCruiseModel) {
        when (v.id) {
            R.id.cruising_item_view, R.id.cruising_task_switch, R.id.more_select -> {
                clickCallback?.onViewClick(v, model)
            }
        }
    }

    fun getCruisingEnabled(): ObservableField<Boolean> {
        return cruisingEnabled
    }

    /**
     * Scans every point of every stored cruise for a matching preset id; returns false when the
     * list is unloaded or empty.
     */
    fun isPresetInCruise(model: PresetModel): Boolean{
        if (cruiseList.value.isNullOrEmpty()) {
            return false
        } else {
            cruiseList.value?.forEach { cruiseModel ->
                cruiseModel.cruisePointList?.forEach {it ->
                    if (it.presetId == model.presetID) {
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Lives in the companion, so every CruisingTaskViewModel and any caller of getCruiseList
         * share one list per process.
         */
        private val cruiseList = MutableLiveData<MutableList<IntelligentCruiseModel>>()

        fun getCruiseList(): MutableLiveData<MutableList<IntelligentCruiseModel>> {
            return cruiseList
        }
    }

    /**
     * Finds the stored cruise with the same cruiseId and copies its settings, but takes the open
     * flag from the passed model. A toggled switch is therefore sent with the stored values for
     * everything else. Returns null when nothing matches or nothing is loaded.
     */
    fun toCruiseBean(model: IntelligentCruiseModel): CruiseBean? {
        cruiseList.value?.forEach {
            if (model.cruiseId == it.cruiseId) {
                val cruiseBean = CruiseBean().apply {
                    openFlag = if (model.isOpen) {
                        1
                    } else {
                        0
                    }
                    cruiseId = it.cruiseId
                    autohome = it.autohome
                    cruiseType = it.cruiseType
                    name = it.name
                    speed = it.speed
                    // The point and action lists are assigned by reference, so the bean and the
                    // stored model share those list objects.
                    cruisePointList = it.cruisePointList
                    cruiseActionList = it.cruiseActionList
                }
                return cruiseBean
            }
        }
        return null
    }

    fun refreshCruiseList(deviceId: String) {
        val tempCruiseList = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).presetInfo.cruiseList
        val isPTZNull = DeviceManager.getInstance().isPTZNull(deviceId)
        val rets = arrayListOf<IntelligentCruiseModel>()
        // A default cruise is made only when the device has no cruise and isPTZNull reports false.
        if (tempCruiseList.isNullOrEmpty() && !isPTZNull) {
            val cruiseModel = IntelligentCruiseModel().apply {
                cruiseId = 1
                isOpen = false
                autohome = 1
                this.deviceId = deviceId
                cruiseType = 1
                delayTime = 0
                // Points follow the order of PresetPositionViewModle.presetList; the list stays
                // empty if those presets are not loaded yet.
                val presets = PresetPositionViewModle.presetList.value
                val pointList = arrayListOf<CruisePointBean>()
                presets?.forEach {
                    val point = CruisePointBean().apply {
                        presetId = it.presetID
                    }
                    pointList.add(point)
                }
                this.cruisePointList = pointList
                val outputBeans = arrayListOf<OutputBean>()
                val outputBean = OutputBean().apply {
                    ioTType = AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()
                    // The single default action is a PTZ cruise garrison output whose JSON
                    // parameter sets DWell to 10.
                    param = "{\"DWell\":10}"
                }
                outputBeans.add(outputBean)
                cruiseActionList = outputBeans
                val timePolicis =
                    ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
                var tempTPS = arrayListOf<TimePolicyBean>()
                // Drops policies until the first one at or above the cruise threshold, then keeps
                // that one and every later one whatever its id. For policies A (below), B (at or
                // above), C (below), the kept list is [B, C].
                var isFirst = true
                timePolicis.forEach {
                    if (isFirst) {
                        if (it.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                            tempTPS.add(it)
                            isFirst = false
                        }
                    } else {
                        tempTPS.add(it)
                    }
                }
                this.timePolicyList = tempTPS
            }
            rets.add(cruiseModel)
        } else {
            tempCruiseList.forEach {
                val cruiseModel = IntelligentCruiseModel().apply {
                    cruiseId = it.cruiseId
                    autohome = it.autohome
                    cruiseType = it.cruiseType
                    isOpen = it.openFlag == 1
                    this.deviceId = deviceId
                    name = it.name
                    delayTime = it.delayTime
                    speed = it.speed
                    cruisePointList = it.cruisePointList
                    cruiseActionList = it.cruiseActionList
                    val timePolicis =
                        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
                    var tempTPS = arrayListOf<TimePolicyBean>()
                    // Unlike the default branch, this keeps only policies at or above the
                    // threshold, so each cruise gets the same filtered copy.
                    timePolicis.forEach { timePolicy ->
                        if (timePolicy.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()){
                            tempTPS.add(timePolicy)
                        }
                    }
                    timePolicyList = tempTPS
                }
                rets.add(cruiseModel)
            }
        }
        // Assigning value replaces the whole list and notifies observers; LiveData requires this
        // on the main thread.
        getCruiseList().value = rets
    }

    fun reloadCruiseList(deviceId: String) {
        refreshCruiseList(deviceId)
    }

    /**
     * With a null model, this checks the device's policies for one at or above the cruise
     * threshold; with a model, an open model gives true.
     */
    fun isTimePolicyEnabled(deviceId: String?, model: IntelligentCruiseModel?): Boolean {
        var ret = false
        if (model == null) {
            val timePolicys = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
            for (i in timePolicys.indices) {
                val timePolicy = timePolicys[i]
                if (timePolicy.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                    ret = true
                    break
                }
            }
        } else {
            if (model.isOpen) {
                ret = true
            } else {
                getCruiseList().value?.forEach { temp ->
                    if (temp.cruiseId == model.cruiseId) {
                        temp.timePolicyList.forEach {
                            if (model.isOpen && it.isOpenFlag) {
                                ret = true
                            }
                        }
                    }
                }
            }
        }

        return ret
    }

    /**
     * 判断当前时间是否处于智能巡航时间策略内
     */
    fun isCruisingTimeNow(): Boolean {
        // Cruises are checked in order, and the first closed one returns false at once, even if a
        // later one is open. An unloaded list gives false.
        cruiseList.value?.forEach { model ->
            if (!model.isOpen) {
                return false
            }
            model.timePolicyList.forEach {
                val nowTime = TimeUtils.formatTime(System.currentTimeMillis())
                val nowTimeSec = TimeUtils2.parser.toSeconds(nowTime)
                var hasWeek = it.weekFlag
                if (WeekUtils.getCurrentWeekFlag(hasWeek) && it.isOpenFlag) {
                    // The policy start is moved 60 seconds earlier before either comparison.
                    val startTime = it.startTime - 60
                    // With loopType 2, the result is true only when the shifted start lies within
                    // the next 10 seconds. For startTime 3600 (shifted 3540), now 3535 gives true
                    // and now 3541 does not.
                    if (it.isOpenFlag && it.loopType == 2) {
                        if (startTime in (nowTimeSec..nowTimeSec + 10)) {
                            return true
                        }
                    }
                    // && binds tighter than ||, so loopType 0 matches either of two windows. The
                    // first is startTime+1 ≤ now < endTime: with start 3600 and end 7200, now 5000
                    // matches. The second covers an end below the start, where now must be at or
                    // after the shifted start or below the end: with start 82800 and end 3600, now
                    // 1000 matches.
                    if (it.loopType == 0 && (nowTimeSec < it.endTime && startTime + 1 <= nowTimeSec) ||
                        it.loopType == 0 && (it.endTime < startTime && (nowTimeSec >= startTime || nowTimeSec < it.endTime))
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun hasTimePolicy(deviceId: String?): Boolean {
        // A null or empty id returns false without touching the SDK.
        if (TextUtils.isEmpty(deviceId)) {
            return false
        } else {
            val timePolicys = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
            timePolicys.forEach {
                if (it.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                    return true
                }
            }
        }
        return false
    }

    // 判断是否有预置点和巡航时间
    fun isCruiseReady(deviceId: String?): Boolean {
        // Any reported cruise with no points gives false before the policies are checked. A null
        // cruise list skips that check, and the result then depends only on whether a policy
        // reaches the cruise threshold.
        val timePolicys = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
        // This local cruiseList hides the companion's LiveData inside this method and is the SDK's
        // own list.
        val cruiseList = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).presetInfo.cruiseList

        cruiseList?.forEach { it ->
            if (it.cruisePointList.isEmpty()) return false
        }

        timePolicys.forEach {
            if (it.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                return true
            }
        }
        return false
    }

}
