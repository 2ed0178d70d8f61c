package com.evlevio.smarthome.viewer.bean.config

/**
 * 宽动态信息
 */
data class WdrInfo(
    var WDRMode: String = "0"  //0关闭 1打开
) : CameraBussInfo()
