/*
 * Wraps a single algorithm id so it can travel between Android components as a Parcelable. The
 * parcel holds just that one int, written by writeToParcel and read back by CREATOR in the same
 * order.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/** One algorithm that reports an event. */
public class AlgorithmIdBean implements Parcelable {
    private int algorithmId;

    public int getAlgorithmId() {
        return algorithmId;
    }

    public void setAlgorithmId(int algorithmId) {
        this.algorithmId = algorithmId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with createFromParcel: any field added later has to be written
        // here and read there in the same order.
        dest.writeInt(algorithmId);
    }

    public static final Creator<AlgorithmIdBean> CREATOR = new Creator<AlgorithmIdBean>() {
        @Override
        public AlgorithmIdBean createFromParcel(Parcel source) {
            AlgorithmIdBean bean = new AlgorithmIdBean();
            // Writes the private field directly rather than going through setAlgorithmId.
            bean.algorithmId = source.readInt();
            return bean;
        }

        @Override
        public AlgorithmIdBean[] newArray(int size) {
            // The array's entries start null; the framework fills them.
            return new AlgorithmIdBean[size];
        }
    };
}
