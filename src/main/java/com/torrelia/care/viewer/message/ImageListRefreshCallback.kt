/*
 * Once images load successfully, the selected day is refreshed through the fragment; load errors
 * are ignored.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.callback.IImageListCallback

/**
 * 图片列表获取成功后刷新
 */
class ImageListRefreshCallback(private val fragment: MessageFragment): IImageListCallback {

    override fun onError(errorCode: Int) {

    }

    override fun onSuccess(images: MutableList<ImageBean>?) {
        fragment.refreshSelectedDay()
    }

}
