package com.evlevio.smarthome.viewer.bean.config

/**
 * 补光灯
 */
data class FillLightBussInfo(
    var WorkMode: Int = -1
)
