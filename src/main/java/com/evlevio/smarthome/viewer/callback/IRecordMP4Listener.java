/*
 * Listener given a stream id and a file path; unlike the callbacks, it has no onError.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IRecordMP4Listener {
    void onRecordResult(int streamId, String filePath);
}
