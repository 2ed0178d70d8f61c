package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum;

/** Pictures taken from a device's live view. */
public interface IZJViewerImage {
    ITask getLiveStreamImage(PictureTypeEnum type, ILiveImageCallback callback);
}
