/*
 * Collects a device's built-in IoT items with its capability flags, and finds an item by type. The
 * list starts empty, not null, so lookups work before setIoTList runs. getIoTList returns the held
 * list itself, so edits made through it affect later lookups.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class InnerIoTInfo {
    private ArrayList<InnerIoTBean> ioTList = new ArrayList<>();
    private boolean supportAttachPtz;
    private boolean supportBuzzer;
    /** Whether the device's status lamp is on. */
    private boolean supportStatusLamp;
    /**
     * Defaults to true, unlike the other three flags, which start false.
     */
    private boolean supportSnapJpg = true;

    /** The device's built-in item of the given type; null when it has none. */
    public InnerIoTBean getInnerIotBean(com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum type) {
        // Linear scan in list order comparing enum constants with ==; when two items share a type
        // the first one wins, and an empty list or no match gives null.
        for (InnerIoTBean bean : ioTList) {
            if (bean.getIoTType() == type) {
                return bean;
            }
        }
        return null;
    }

    public ArrayList<InnerIoTBean> getIoTList() {
        return ioTList;
    }

    public void setIoTList(ArrayList<InnerIoTBean> ioTList) {
        this.ioTList = ioTList;
    }

    public boolean isSupportAttachPtz() {
        return supportAttachPtz;
    }

    public void setSupportAttachPtz(boolean supportAttachPtz) {
        this.supportAttachPtz = supportAttachPtz;
    }

    public boolean isSupportBuzzer() {
        return supportBuzzer;
    }

    public void setSupportBuzzer(boolean supportBuzzer) {
        this.supportBuzzer = supportBuzzer;
    }

    public boolean isSupportSnapJpg() {
        return supportSnapJpg;
    }

    public void setSupportSnapJpg(boolean supportSnapJpg) {
        this.supportSnapJpg = supportSnapJpg;
    }

    public boolean isSupportStatusLamp() {
        return supportStatusLamp;
    }

    public void setSupportStatusLamp(boolean supportStatusLamp) {
        this.supportStatusLamp = supportStatusLamp;
    }
}
