/*
 * Gson-mapped record settings: two booleans that default to true and a stream id that defaults to
 * 0, each bound to its capitalised JSON key. A key missing from the JSON leaves that field's
 * initial value in place.
 */
package com.evlevio.smarthome.viewer.bean.prop;

import com.google.gson.annotations.SerializedName;

/** The prop of a device's card-record item. */
public class RecordProp {
    @SerializedName("RecordLoop")
    private boolean recordLoop = true;
    @SerializedName("RecordFull")
    private boolean recordFull = true;
    @SerializedName("StreamID")
    private int streamID;

    public boolean getRecordLoop() {
        return recordLoop;
    }

    public void setRecordLoop(boolean recordLoop) {
        this.recordLoop = recordLoop;
    }

    public boolean getRecordFull() {
        return recordFull;
    }

    public void setRecordFull(boolean recordFull) {
        this.recordFull = recordFull;
    }

    public int getStreamID() {
        return streamID;
    }

    public void setStreamID(int streamID) {
        this.streamID = streamID;
    }
}
