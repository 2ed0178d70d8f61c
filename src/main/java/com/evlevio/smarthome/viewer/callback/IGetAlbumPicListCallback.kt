package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 获取图片列表的回调               |
 * --------------------------------------------------
 */
interface IGetAlbumPicListCallback : IBaseCallback {

    /**
     * 获取图片列表的回调
     */
    fun getAlbumPicList(picList: List<AIAlbumPicBean>)

}
