package com.evlevio.smarthome.viewer.bean.config

/**
 * 摄像机P2P扫地发包频率设置响应实体
 */
data class CameraScanRateBean(

    /**
     * 摄像机通道标识，默认为0
     */
    var CamId: String = "0",

    /**
     * p2p局域网发包扫地频率
     */
    var ScanFrequery: String = ""

)
