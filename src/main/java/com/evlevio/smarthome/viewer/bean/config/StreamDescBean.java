/*
 * Bundles a stream's video and audio parameter beans, both created with this bean, so neither
 * getter returns null unless a setter was given null.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class StreamDescBean {
    private VideoParamBean videoParam = new VideoParamBean();
    private AudioParamBean audioParam = new AudioParamBean();

    public VideoParamBean getVideoParam() {
        return videoParam;
    }

    public void setVideoParam(VideoParamBean videoParam) {
        this.videoParam = videoParam;
    }

    public AudioParamBean getAudioParam() {
        return audioParam;
    }

    public void setAudioParam(AudioParamBean audioParam) {
        this.audioParam = audioParam;
    }
}
