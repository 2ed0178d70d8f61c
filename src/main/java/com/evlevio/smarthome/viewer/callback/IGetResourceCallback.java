package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.ResourceBean;

import java.util.List;

/**
 * --------------------------------------------------
 * @@Project: androidSDK                               |
 * --------------------------------------------------
 */
public interface IGetResourceCallback extends IBaseCallback {

    /**
     * @param resourceList 资源列表
     */
    void onSuccess(List<ResourceBean> resourceList);
}
