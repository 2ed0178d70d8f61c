/*
 * Groups one album video, with its file id, download address, cover picture address, date,
 * duration and row type, together with the pictures listed under it.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class AIAlbumVideoBean {
    /**
     * Starts as an empty list, so a new bean can be appended to without a null check. getPicList
     * returns this live list, so adding to the returned list changes the bean.
     */
    private ArrayList<AIAlbumPicBean> picList = new ArrayList<>();
    private String videoFileId;
    private String videoDownloadUrl;
    private String videoPicUrl;
    private String date;
    private int uiType;
    private int videoDuration;

    public ArrayList<AIAlbumPicBean> getPicList() {
        return picList;
    }

    /**
     * Replaces the list object outright; passing null makes later getPicList calls return null.
     */
    public void setPicList(ArrayList<AIAlbumPicBean> picList) {
        this.picList = picList;
    }

    public String getVideoFileId() {
        return videoFileId;
    }

    public void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }

    public String getVideoDownloadUrl() {
        return videoDownloadUrl;
    }

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
