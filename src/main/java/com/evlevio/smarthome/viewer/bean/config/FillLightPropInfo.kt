package com.evlevio.smarthome.viewer.bean.config

/**
 * 补光灯
 */
data class FillLightPropInfo(
    var FillLightAbility: Int = -1
)
