package com.torrelia.scene_mode.model;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/**
 * A row of the hub accessory list: a group title, or an accessory (its type, type name and own
 * name) that is chosen (status) or not.
 */
public class EditHubIotModel {
    private final AIIoTTypeEnum ioTType;
    private final String name;
    private final String ioTName;
    private final boolean title;
    private boolean status;

    public EditHubIotModel(AIIoTTypeEnum ioTType, String name, String ioTName, boolean title, boolean status) {
        this.ioTType = ioTType;
        this.name = name;
        this.ioTName = ioTName;
        this.title = title;
        this.status = status;
    }

    public AIIoTTypeEnum getIoTType() {
        return ioTType;
    }

    public String getName() {
        return name;
    }

    public String getIoTName() {
        return ioTName;
    }

    public boolean isTitle() {
        return title;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
