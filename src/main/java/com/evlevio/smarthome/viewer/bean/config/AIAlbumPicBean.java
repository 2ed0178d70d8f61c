/*
 * Plain data holder for one row of an AI album list, carrying addresses, a display row type,
 * package and order details and a date. Rows are built either empty and filled through setters, or
 * from a file id, a date and a video address with the three-argument constructor.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class AIAlbumPicBean {
    /**
     * Leaves every String null and every int 0; all values come in through the setters.
     */
    public AIAlbumPicBean() {
    }

    /**
     * A header row of a day's album: the day's video, whose address the row downloads and plays as
     * its picDownloadUrl (its thumbnail is set as videoDownloadUrl).
     */
    public AIAlbumPicBean(String fileId, String date, String videoUrl) {
        // This constructor sets only fileId, date and picDownloadUrl. videoDownloadUrl,
        // downloadUrl, packageInfo, albumInfo and poId stay null, and uiType, leftDay and typeCode
        // stay 0, so callers must set them afterwards.
        this.fileId = fileId;
        this.date = date;
        this.picDownloadUrl = videoUrl;
    }

    /**
     * The fields are declared after the constructors, which is harmless here because none has an
     * initializer.
     */
    private String fileId;
    private String picDownloadUrl;
    private String videoDownloadUrl;
    private String downloadUrl;
    /**
     * Row kind used for display; 0 unless set.
     */
    private int uiType;
    private int leftDay;
    private int typeCode;
    private String packageInfo;
    private String albumInfo;
    private String poId;
    private String date;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPicDownloadUrl() {
        return picDownloadUrl;
    }

    public void setPicDownloadUrl(String picDownloadUrl) {
        this.picDownloadUrl = picDownloadUrl;
    }

    public String getVideoDownloadUrl() {
        return videoDownloadUrl;
    }

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(int leftDay) {
        this.leftDay = leftDay;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(String albumInfo) {
        this.albumInfo = albumInfo;
    }

    public String getPoId() {
        return poId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
