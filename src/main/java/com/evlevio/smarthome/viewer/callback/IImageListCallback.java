/*
 * Callback that delivers a list of ImageBean entries, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.ImageBean;

import java.util.List;

public interface IImageListCallback extends IBaseCallback {
    void onSuccess(List<ImageBean> images);
}
