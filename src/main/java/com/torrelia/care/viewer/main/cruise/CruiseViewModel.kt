package com.torrelia.care.viewer.main.cruise

import com.torrelia.framwork.base.BaseViewModel
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

/**
 * The cruise path being edited: the presets on the path, in their order, and the device's other
 * presets that can still be added to it.
 */
class CruiseViewModel : BaseViewModel() {
    val selectedPresets: MutableList<PresetModel> = ArrayList()

    val availablePresets: MutableList<PresetModel> = ArrayList()
}
