package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;

import java.util.List;

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 搜索NVR子设备的回调              |
 * --------------------------------------------------
 */
public interface INVRSearchSubDevCallback extends IBaseCallback {

    /**
     * 获取NVR子设备的回调
     */
    void onSuccess(List<NvrSubDevInfoBean> list);

}
