package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;

import java.util.List;

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 主动绑定到通道的回调             |
 * --------------------------------------------------
 */
public interface INVRBindSubDevCallback extends IBaseCallback {

    /**
     * 主动绑定到通道
     */
    void onSuccess(List<NvrChannelPairBean> channelList);

}
