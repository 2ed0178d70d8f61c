/*
 * Holds a device's charge packages and two expiry flags, read and written through plain getters
 * and setters with no checks.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;

public class DeviceChargeInfoBean {
    /**
     * Starts as an empty list, so callers can iterate it without a null check unless the setter is
     * handed null.
     */
    private ArrayList<ChargePackageBean> chargePackageList = new ArrayList<>();

    public ArrayList<ChargePackageBean> getChargePackageList() {
        return chargePackageList;
    }

    public void setChargePackageList(ArrayList<ChargePackageBean> chargePackageList) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through the getter.
        this.chargePackageList = chargePackageList;
    }

    private int dayExpireFlag;
    private int eventExpireFlag;

    public int getDayExpireFlag() {
        return dayExpireFlag;
    }

    public void setDayExpireFlag(int dayExpireFlag) {
        this.dayExpireFlag = dayExpireFlag;
    }

    public int getEventExpireFlag() {
        return eventExpireFlag;
    }

    public void setEventExpireFlag(int eventExpireFlag) {
        this.eventExpireFlag = eventExpireFlag;
    }
}
