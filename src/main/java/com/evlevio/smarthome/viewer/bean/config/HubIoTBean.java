/*
 * Describes one IoT item attached to a hub as a mutable record of ids, name, type, power level,
 * parameter strings and an open flag. Nothing is validated: each setter stores what it is given,
 * and each getter returns it unchanged.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

public class HubIoTBean {
    private int id;
    /**
     * Starts at AIIoTTypeEnum.UNKNOWN rather than null, so getIoTType returns an enum constant
     * until setIoTType is called; passing null to the setter does store null.
     */
    private AIIoTTypeEnum ioTType = AIIoTTypeEnum.UNKNOWN;
    private long ioTId;
    private String ioTName;
    private int type;
    /**
     * Starts at 100 instead of 0, so an item whose level is never set reads as 100.
     */
    private int powerLevel = 100;
    private String param;
    private int policyId;
    private String joinTime;
    /**
     * Starts true, so an item is reported open unless setOpenFlag(false) is called.
     */
    private boolean openFlag = true;
    private String prop;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getIoTName() {
        return ioTName;
    }

    public void setIoTName(String ioTName) {
        this.ioTName = ioTName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isOpenFlag() {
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
}
