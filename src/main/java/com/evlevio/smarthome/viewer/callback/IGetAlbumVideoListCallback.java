package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean;

import java.util.List;

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 获取视频列表的回调               |
 * --------------------------------------------------
 */
public interface IGetAlbumVideoListCallback extends IBaseCallback {

    /**
     * 获取视频列表的回调
     */
    void getAlbumVideoList(List<AIAlbumVideoBean> videoList);

}
