/*
 * Pairs a stream id with its video parameters; the VideoParamBean is created with the bean, so
 * getVideoParam is non-null unless null is set.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class StreamBean {
    private int streamId;
    private VideoParamBean videoParam = new VideoParamBean();

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public VideoParamBean getVideoParam() {
        return videoParam;
    }

    public void setVideoParam(VideoParamBean videoParam) {
        this.videoParam = videoParam;
    }
}
