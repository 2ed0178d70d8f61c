/*
 * Mutable holder for one notice: device identifiers, a notice type, display text, a link, version
 * and flag values, an event id, an IoT reference and a list of face details. Fields are set and
 * read only through plain accessors. The one conversion is the int overload of setNoticeType,
 * which maps a raw code through NoticeTypeEnum.valueOfInt. The face list starts as an empty
 * ArrayList, so getFaceInfoList returns non-null unless setFaceInfoList has been given null.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.NoticeTypeEnum;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import java.util.ArrayList;

public class SystemNoticeBean {
    private String did;
    private String deviceId;
    /**
     * Stored as the enum, and an int code is converted on the way in, so readers compare against
     * NoticeTypeEnum values rather than raw codes.
     */
    private NoticeTypeEnum noticeType;
    private String subject;
    private String brief;
    private String url;
    private String version;
    private int flag;
    private String eventId;
    private AIIoTTypeEnum ioTType;
    private long ioTId;
    /**
     * Starts empty so readers can iterate without a null check. The getter hands out this same
     * list, so edits made through it change the notice itself.
     */
    private ArrayList<EventBean.FaceInfo> faceInfoList = new ArrayList<>();

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public NoticeTypeEnum getNoticeType() {
        return noticeType;
    }

    /**
     * Maps the raw code through NoticeTypeEnum.valueOfInt. What an unknown code yields depends on
     * that method, so getNoticeType may need a null check.
     */
    public void setNoticeType(int noticeType) {
        this.noticeType = NoticeTypeEnum.valueOfInt(noticeType);
    }

    public void setNoticeType(NoticeTypeEnum noticeType) {
        this.noticeType = noticeType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** For an app-update notice: 2 when the update is forced. */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public AIIoTTypeEnum getIoTType() {
        return ioTType;
    }

    public void setIoTType(AIIoTTypeEnum ioTType) {
        this.ioTType = ioTType;
    }

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public ArrayList<EventBean.FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    /**
     * Replaces the list reference outright, so passing null removes the empty default set at the
     * field.
     */
    public void setFaceInfoList(ArrayList<EventBean.FaceInfo> faceInfoList) {
        this.faceInfoList = faceInfoList;
    }
}
