/*
 * Describes one alarm policy tied to an IoT item. It holds the policy and item ids, a policy type,
 * the item's type and name, free-form param and prop strings, a power level, an on/off flag and
 * the events the policy reacts to. A new instance defaults to a motion item that is switched on
 * with an empty event list. A policy built in code is therefore already enabled before any setter
 * runs.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import java.util.ArrayList;

public class AlarmPolicyBean {
    private int policyId;
    private int id;
    private int type;
    /**
     * Stored as the int of AIIoTTypeEnum.MOTION rather than the enum, so the getter and setter
     * deal in raw ints and the setter accepts any value.
     */
    private int ioTType = AIIoTTypeEnum.MOTION.intValue();
    /**
     * A long, unlike the int policyId and id.
     */
    private long ioTId;
    private String ioTName;
    private String param;
    private String prop;
    private int powerLevel;
    /**
     * Defaults to true: a new policy is on until setOpenFlag(false) is called.
     */
    private boolean openFlag = true;
    /**
     * Starts empty; getPolicyEventList returns this live list, so events can be added through it.
     */
    private ArrayList<PolicyEventBean> policyEventList = new ArrayList<>();

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getIoTName() {
        return ioTName;
    }

    public void setIoTName(String ioTName) {
        this.ioTName = ioTName;
    }

    /** The prop of the IoT item the policy belongs to. */
    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public ArrayList<PolicyEventBean> getPolicyEventList() {
        return policyEventList;
    }

    public void setPolicyEventList(ArrayList<PolicyEventBean> policyEventList) {
        this.policyEventList = policyEventList;
    }
}
