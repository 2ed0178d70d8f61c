package com.evlevio.smarthome.viewer.bean.prop;

import com.google.gson.annotations.SerializedName;

/** The prop of a device's card-record item. */
public class RecordProp {
    @SerializedName("RecordLoop")
    private int recordLoop = 1;
    @SerializedName("RecordFull")
    private int recordFull = 1;
    @SerializedName("StreamID")
    private int streamID;

    public int getRecordLoop() {
        return recordLoop;
    }

    public void setRecordLoop(int recordLoop) {
        this.recordLoop = recordLoop;
    }

    public int getRecordFull() {
        return recordFull;
    }

    public void setRecordFull(int recordFull) {
        this.recordFull = recordFull;
    }

    public int getStreamID() {
        return streamID;
    }

    public void setStreamID(int streamID) {
        this.streamID = streamID;
    }
}
