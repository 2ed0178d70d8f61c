/*
 * Describes one camera lens: its id, kind, name and focal lengths as doubles.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;

public class LensBean {
    private int lensId;
    /**
     * Starts at CamLensTypeEnum.NORMAL, so an unset lens reads as normal rather than null.
     */
    private CamLensTypeEnum lensType = CamLensTypeEnum.NORMAL;
    private String lensName;
    private double focalLength;
    /**
     * The two range fields have only getters; no method in this class writes them, so they hold
     * 0.0 until assigned by other means.
     */
    private double minfocalLength;
    private double maxfocalLength;

    public int getLensId() {
        return lensId;
    }

    public void setLensId(int lensId) {
        this.lensId = lensId;
    }

    public String getLensName() {
        return lensName;
    }

    public void setLensName(String lensName) {
        this.lensName = lensName;
    }

    public double getFocalLength() {
        return focalLength;
    }

    public void setFocalLength(double focalLength) {
        this.focalLength = focalLength;
    }

    public double getMinfocalLength() {
        return minfocalLength;
    }

    public double getMaxfocalLength() {
        return maxfocalLength;
    }

    /** The kind of lens (normal, 360, 720...). */
    public CamLensTypeEnum getLensType() {
        return lensType;
    }

    public void setLensType(CamLensTypeEnum lensType) {
        this.lensType = lensType;
    }
}
