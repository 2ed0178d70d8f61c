package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 主动绑定到通道的回调             |
 * --------------------------------------------------
 */
interface INVRBindSubDevCallback : IBaseCallback {

    /**
     * 主动绑定到通道
     */
    fun onSuccess(channelList: List<NvrChannelPairBean>)

}
