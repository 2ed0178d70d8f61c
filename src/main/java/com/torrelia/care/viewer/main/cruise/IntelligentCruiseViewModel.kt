/*
 * Holds the shared state of an intelligent cruise editor: one IntelligentCruiseModel, three task
 * and time-set pairs, a time-set list and the selected task and time indices. It also holds
 * presets read from the ZJViewerSdk. loadPresets must run before findPreset, which searches only
 * the loaded list.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.main.cruise.bean.CruiseTaskBean
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.framwork.base.BaseViewModel
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

open class IntelligentCruiseViewModel : BaseViewModel() {
    /** 巡航全局模型 */
    val cruiseModel: MutableLiveData<IntelligentCruiseModel> = MutableLiveData()

    val taskOne: MutableLiveData<CruiseTaskBean> = MutableLiveData()

    val timeSetOne: MutableLiveData<CruiseTimeSetBean> = MutableLiveData()

    val taskTwo: MutableLiveData<CruiseTaskBean> = MutableLiveData()

    val timeSetTwo: MutableLiveData<CruiseTimeSetBean> = MutableLiveData()

    val taskThree: MutableLiveData<CruiseTaskBean> = MutableLiveData()

    val timeSetThree: MutableLiveData<CruiseTimeSetBean> = MutableLiveData()

    val timeSets: MutableLiveData<MutableList<CruiseTimeSetBean>> = MutableLiveData()

    // 当前选择（-1 未选择）
    var selectedTaskIndex: Int = -1
    /**
     * Both indices use -1 to mean nothing is selected.
     */
    var selectedTimeIndex: Int = -1

    // 预置点
    val presetLiveData: MutableLiveData<List<PresetModel>> = MutableLiveData()
    /** 预置点list */
    val presets: MutableList<PresetModel> = arrayListOf()

    /**
     * A fresh IntelligentCruiseModel is set at once, so observers and readers of cruiseModel see a
     * non-null value from the start.
     */
    init {
        cruiseModel.setValue(IntelligentCruiseModel())
    }

    // 查找预置点
    fun findPreset(presetId: Int): PresetModel? {
        for (p in presets) if (p.presetID == presetId) return p
        return null
    }

    /**
     * Reads the device's preset list from the SDK and stops early when the list is null or empty.
     * Null entries are skipped. A bean with a null picId or name throws at the !!. The list is
     * added to without being cleared, so a second call adds the same presets again. The focal
     * length is stored as the text of the preset point's z value.
     */
    fun loadPresets(deviceId: String, context: Context) {
        val presetBeans = ZJViewerSdk.getInstance().getPresetInstance(context).getPresetList(deviceId)
        if (presetBeans.isNullOrEmpty()) return
        for (bean in presetBeans) {
            if (bean == null) continue
            presets.add(
                PresetModel(
                    bean.picId!!, deviceId, bean.name!!, presetID = bean.presetId, focalLength = bean.presetPoint.z.toString()
                )
            )
        }
    }
}
