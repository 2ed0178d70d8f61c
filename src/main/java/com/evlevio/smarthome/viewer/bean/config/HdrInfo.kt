package com.evlevio.smarthome.viewer.bean.config

/**
 * 开关HDR
 */
data class HdrInfo(
    var HDRMode: String = "0"
) : CameraBussInfo()
