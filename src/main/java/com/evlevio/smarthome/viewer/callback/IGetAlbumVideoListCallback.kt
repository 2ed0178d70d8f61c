package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 获取视频列表的回调               |
 * --------------------------------------------------
 */
interface IGetAlbumVideoListCallback : IBaseCallback {

    /**
     * 获取视频列表的回调
     */
    fun getAlbumVideoList(videoList: List<AIAlbumVideoBean>)

}
