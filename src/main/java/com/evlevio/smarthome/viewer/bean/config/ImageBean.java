/*
 * Pairs a file id with a URL string; neither is checked or parsed, and both stay null until set.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class ImageBean {
    private String fileId;
    private String url;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
