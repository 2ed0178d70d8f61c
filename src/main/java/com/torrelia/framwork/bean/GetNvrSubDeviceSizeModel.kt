package com.torrelia.framwork.bean

import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean

/** An NVR's sub-device list as last loaded, with the time it was loaded (ms). */
class GetNvrSubDeviceSizeModel {
    var firstTime: Long = 0
    var nvrSubDeviceList: MutableList<NvrSubDevInfoBean>? = null
}
