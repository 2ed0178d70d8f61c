/*
 * Once images load successfully, events for the selected device are queried again so the event
 * list picks them up; load errors change nothing.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.callback.IImageListCallback

/**
 * 图片列表获取成功后刷新事件列表
 */
class AttachImageListRefreshCallback(private val fragment: MessageFragment) : IImageListCallback {
    override fun onError(errorCode: Int) {

    }

    override fun onSuccess(images: MutableList<ImageBean>?) {
        fragment.queryEventsOf(fragment.getSelectedDeviceId())//刷新事件列表
    }
}
