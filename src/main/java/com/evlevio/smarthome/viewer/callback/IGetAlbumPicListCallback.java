package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean;

import java.util.List;

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 获取图片列表的回调               |
 * --------------------------------------------------
 */
public interface IGetAlbumPicListCallback extends IBaseCallback {

    /**
     * 获取图片列表的回调
     */
    void getAlbumPicList(List<AIAlbumPicBean> picList);

}
