package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.bean.config.ResourceBean

/**
 * --------------------------------------------------
 * @@Project: androidSDK                               |
 * --------------------------------------------------
 */
interface IGetResourceCallback : IBaseCallback {

    /**
     * @param resourceList 资源列表
     */
    fun onSuccess(resourceList: List<ResourceBean>)
}
