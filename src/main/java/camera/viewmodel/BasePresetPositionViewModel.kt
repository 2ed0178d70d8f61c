/*
 * Loads a camera's preset positions into PresetModel items and publishes them through a LiveData
 * held in the companion object, which every instance shares. It also derives UI flags from that
 * data. loadPresets must run first, because it stores the deviceId that isCruiseScheduledNow and
 * updateEmptyState read. emptyState depends on whether the device is online, whether there are
 * presets, and cruiseEnabled, which here follows cruise support. isCruiseScheduledNow separately
 * checks the cruise and time-policy settings from the SDK against the current time.
 */
package camera.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.TimeUtils2
import util.WeekFlagUtils as WeekUtils
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import dialog.BirdItemClickListener

open class BasePresetPositionViewModel : ViewModel() {
    var presetAdapter: BirdItemClickListener<PresetModel>? = null
    var deviceId: String? = null
    /**
     * Copied into cruiseEnabled by loadPresets.
     */
    var cruiseSupported = false
    var cruiseEnabled = ObservableBoolean()
    var emptyState = ObservableBoolean()
    /**
     * Size of the newest preset list, or of the cached one when the device returned none.
     */
    var presetCount = 0
    var loadingState = ObservableField<Boolean>()
    /**
     * Created along with the view model; loadPresets uses it for the preset list but asks the SDK
     * again for the cruise check.
     */
    var presetManager: PresetManager? =
        ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())

    fun loadPresets(deviceId: String?) {
        this.deviceId = deviceId
        cruiseSupported =
            ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())
                .isSupportIntelligentCruise(deviceId)
        // Read once here; updateEmptyState checks the online state again itself.
        val deviceOnLineState = DeviceManager.getInstance().isDeviceOnline(deviceId)
        if (cruiseSupported) {
            cruiseEnabled.set(true)
        } else {
            cruiseEnabled.set(false)
        }
        loadingState.set(true)
        // Throws if deviceId is null, after the cruise fields and loadingState have already been
        // set.
        val deviceInfoBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId!!).deviceInfo
        val list = presetManager?.getPresetList(deviceId)
        val presetModels: MutableList<PresetModel> = mutableListOf()
        // With no presets nothing is posted, so the cache keeps its earlier list.
        if (list != null && list.isNotEmpty()) {
            list.forEach { bean ->
                val model = PresetModel()
                bean?.run {
                    model.presetID = presetId
                    model.deviceID = deviceId
                    model.fileID = picId
                    model.focalLength = presetPoint.z.toString()
                    model.name = name
                    // Marks the preset the device watches, and copies the device's watch time onto
                    // every model.
                    model.isWatched = deviceInfoBean.watchPresetId == presetId
                    model.watchedPollTime = deviceInfoBean.watchTime
                }
                presetModels.add(model)
            }
            // postValue applies later on the main thread. The count below uses the new list when
            // there is one.
            presetCache.postValue(presetModels)
        }
        // Example: a fresh list of 3 gives 3, an empty fetch with 5 cached gives 5, and no cache
        // gives 0.
        presetCount = if (presetModels.isNotEmpty()) presetModels.size else presetCache.value?.size ?: 0
        // Online devices always get emptyState true, and only offline ones take the detailed
        // check.
        if (!deviceOnLineState) updateEmptyState(presetModels) else emptyState.set(true)
    }

    //是否今天有配置包括两重意思，第一个是时间模板开启，第二个是今日在计划巡航时间之内
    fun isCruiseScheduledNow(): Boolean {

        // A null or empty cruise list skips the loop and ends with false.
        val cruiseList = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).presetInfo.cruiseList
        cruiseList?.forEach {
            // Any cruise entry that is not open ends the check as false, even when an earlier
            // entry passed.
            if (it.openFlag != 1) {
                return false
            }
            val timePolicy =
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
            // Throws if the SDK returns no time policies; only policies whose id is at least the
            // intelligent cruise policy id are checked.
            timePolicy!!.forEach {
                if (it.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {

                    val date = TimeUtils.formatDateTime(System.currentTimeMillis())
                    // The current time goes through the same parser, so it compares directly with
                    // startTime and endTime.
                    val toSeconds = TimeUtils2.timeParser.toSeconds(date!!)

                    val weekFlag = it.weekFlag
                    val weekFlagActive =
                        WeekUtils.isWeekFlagActive(weekFlag)
                    if (weekFlagActive && it.isOpenFlag) {

                        var startTime = it.startTime
                        val endTime = it.endTime

                        startTime -= 60 //提前一分钟
                        if (it.isOpenFlag) {

                            // Example for loopType 2: with now at 3600, a start of 3665 becomes
                            // 3605 after the shift and lies in 3600..3610, so the result is true;
                            // a start of 3650 becomes 3590 and fails.
                            if (it.loopType == 2) {
                                //开始时间在当前时间之后的10秒之内
                                if (toSeconds <= startTime && startTime <= toSeconds + 10) {
                                    return true
                                }
                            }
                        }

                        // Example: a start of 3600 (3540 after the shift) and an end of 7200
                        // return true for any now from 3541 up to 7199.
                        if (it.loopType == 0) {
                            if (toSeconds < endTime) {
                                if (startTime + 1 <= toSeconds) {
                                    return true
                                }
                            }
                        }

                        // For a window whose end comes before its start, the result is true unless
                        // now lies in endTime..startTime. Example: a start of 79200 becomes 79140,
                        // and with an end of 21600 and now at 3600, now is before the end, so the
                        // result is true.
                        if (it.loopType == 0 && endTime < startTime) {
                            //结束时间比开始时间小
                            if (!(toSeconds < startTime && endTime <= toSeconds)) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Only an offline device with at least one preset and cruise turned off gets false; every
     * other case sets true.
     */
    fun updateEmptyState(presets: MutableList<PresetModel>?) {
        if (!DeviceManager.getInstance().isDeviceOnline(deviceId)) {
            when {
                //没有预置点
                presets?.size ?: 0 < 1 -> {
                    emptyState.set(true)
                }
                else -> {
                    if (cruiseEnabled.get().not() && presets?.size ?: 0 > 0) {
                        //未开启定时巡航且有预置点
                        emptyState.set(false)
                    } else {
                        emptyState.set(true)
                    }
                }
            }
        } else {
            emptyState.set(true)
        }
    }

    /**
     * Companion state is shared by all instances, so a list posted by one view model is visible to
     * every other.
     */
    companion object PresetCacheAccess {
        var firstLoad = true
        private var presetCache = MutableLiveData<MutableList<PresetModel>>()
        fun getSharedPresetCache(): MutableLiveData<MutableList<PresetModel>> = presetCache
        /**
         * Replaces the LiveData object itself, so observers attached to the old one receive no
         * later updates.
         */
        fun setSharedPresetCache(live: MutableLiveData<MutableList<PresetModel>>) {
            presetCache = live
        }
    }

}
