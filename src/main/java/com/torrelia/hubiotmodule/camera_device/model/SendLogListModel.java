package com.torrelia.hubiotmodule.camera_device.model;

/**
 * One row of the send-log list: a device (or, with an empty device id, the app's own log), whether
 * it is selected, and the state of pulling its log.
 */
public class SendLogListModel {
    private String deviceId = "";
    private String name = "";
    private boolean selectStatus;
    private boolean downloadVisible;
    private boolean downloadStatusVisible;
    private String downloadStatus = "";

    public SendLogListModel(String deviceId, String name) {
        this.deviceId = deviceId;
        this.name = name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    /** True while the device's log is being pulled. */
    public boolean isDownloadVisible() {
        return downloadVisible;
    }

    public void setDownloadVisible(boolean downloadVisible) {
        this.downloadVisible = downloadVisible;
    }

    public boolean isDownloadStatusVisible() {
        return downloadStatusVisible;
    }

    public void setDownloadStatusVisible(boolean downloadStatusVisible) {
        this.downloadStatusVisible = downloadStatusVisible;
    }

    /** The outcome shown on the row (success, or retry after a failure). */
    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
