package com.evlevio.smarthome.viewer.bean.config;

public class LensBean {
    private int lensId;
    private String lensName;
    private double focalLength;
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
}
