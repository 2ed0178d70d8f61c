/*
 * Holds a video width, height and encoding type. An instance that is never set reports 1920 by
 * 1080 and VideoEncTypeEnum.H264. Setters store values as given, with no checks on size and no
 * guard against a null encoding.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

public class VideoParamBean {
    private int videoWidth = 1920;
    private int videoHeight = 1080;
    private VideoEncTypeEnum encodeType = VideoEncTypeEnum.H264;

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public VideoEncTypeEnum getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(VideoEncTypeEnum encodeType) {
        this.encodeType = encodeType;
    }
}
