/*
 * Callback that delivers time settings: a daylight-saving flag, time text, an offset and two DST
 * strings.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetTimeZoneCallback extends IBaseCallback {
    void onSuccess(boolean daylightSaving, String time, int timeZoneOffset, String dstArea, String dstZone);
}
