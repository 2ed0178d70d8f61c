package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.constant.AVFlagEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/** Live, cloud and SD-card streams: each open call gives a stream id that the other calls take. */
public interface IZJViewerStream {
    int openLiveStreamEx(String deviceId, int type, int camId, int streamIndex);
    int openCloudStream(String deviceId, int camId, String startTime);
    int openRecordStream(String deviceId, int camId, String startTime);
    int closeStream(int streamId);
    int pauseStream(int streamId);
    int pauseStream(int streamId, AVFlagEnum flag);
    int resumeStream(int streamId);
    int resumeStream(int streamId, AVFlagEnum flag);
    StreamDescBean getStreamDesc(int streamId, int camId);
    void setVideoEncType(VideoEncTypeEnum encType);
    /** Fills data with the next frame and info with width, height, time stamp and frame type; 0 when a frame came. */
    int getVideoFrame(int camId, int streamId, byte[] data, int[] info);
    int getVideoDecodedFrame(int camId, int streamId, byte[] y, byte[] u, byte[] v, int[] wh, int[] info);
    int startRecordMP4(int streamId, String filePath);
    int stopRecordMP4(int streamId);
    int startPushStream(String deviceId, int camId, int streamId);
    int stopPushAudioStream(int streamId);
    int setPushVideoParam(int width, int height, VideoEncTypeEnum encType);
    int writePushVideoFrame(byte[] data, int length, int keyFrame);
    boolean formatMp4MJpegToH264(String srcPath, String destPath);
    int resampleMp4File(String filePath, int width, int height);
}
