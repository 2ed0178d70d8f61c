/*
 * Describes one built-in IoT item of a device: its type, numeric id, an open flag and two strings,
 * prop and buss, that are stored exactly as given.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

public class InnerIoTBean {
    /**
     * InnerIoTInfo.getInnerIotBean matches beans on this field with ==, so a bean left at UNKNOWN
     * is found only by a lookup for UNKNOWN.
     */
    private AIIoTTypeEnum ioTType = AIIoTTypeEnum.UNKNOWN;
    private long ioTId;
    /**
     * Starts true, so a new item counts as open until setOpenFlag(false).
     */
    private boolean openFlag = true;
    private String prop;
    private String buss;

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

    public boolean isOpenFlag() {
        return openFlag;
    }

    /** The same flag, in the form the Kotlin screens read it (openFlag). */
    public boolean getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getBuss() {
        return buss;
    }

    public void setBuss(String buss) {
        this.buss = buss;
    }
}
