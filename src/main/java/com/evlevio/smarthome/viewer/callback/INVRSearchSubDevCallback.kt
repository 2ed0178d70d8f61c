package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 搜索NVR子设备的回调              |
 * --------------------------------------------------
 */
interface INVRSearchSubDevCallback : IBaseCallback {

    /**
     * 获取NVR子设备的回调
     */
    fun onSuccess(list: List<NvrSubDevInfoBean>)

}
