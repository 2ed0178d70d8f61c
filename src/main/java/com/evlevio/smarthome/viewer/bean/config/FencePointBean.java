/*
 * Holds one fence corner as two floats and carries it between screens as a Parcelable.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/** One corner of a detection fence, as a fraction of the picture's width and height. */
public class FencePointBean implements Parcelable {
    private float x;
    private float y;

    public FencePointBean() {
    }

    /**
     * CREATOR uses this constructor to rebuild a point in one step.
     */
    public FencePointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // x is written before y, and CREATOR reads them in that order.
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public static final Creator<FencePointBean> CREATOR = new Creator<FencePointBean>() {
        @Override
        public FencePointBean createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readFloat fills x and the
            // second fills y, matching the write order.
            return new FencePointBean(source.readFloat(), source.readFloat());
        }

        @Override
        public FencePointBean[] newArray(int size) {
            return new FencePointBean[size];
        }
    };
}
