/*
 * Callback through which decoded frame data is handed over as RenderData.
 */
package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.business.impl.frame.RenderData

interface MediaRenderCallback {
    /**
     * 获取解码数据
     */
    fun onGetRenderData(renderData: RenderData)


}
