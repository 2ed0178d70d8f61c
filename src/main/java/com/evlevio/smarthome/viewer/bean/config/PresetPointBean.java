/*
 * Holds a three-axis position as doubles x, y and z, each 0.0 until set; no range is enforced.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class PresetPointBean {
    private double x;
    private double y;
    private double z;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }
}
