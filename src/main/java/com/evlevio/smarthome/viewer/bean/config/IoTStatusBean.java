/*
 * Carries one status report for an IoT item, keyed by its type and id. Unlike the other IoT beans
 * here, the type is a raw int rather than an AIIoTTypeEnum, and the value is an uninterpreted
 * string.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class IoTStatusBean {
    private int ioTType;
    private long ioTId;
    private int status;
    private String value;

    public int getIoTType() {
        return ioTType;
    }

    public void setIoTType(int ioTType) {
        this.ioTType = ioTType;
    }

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
