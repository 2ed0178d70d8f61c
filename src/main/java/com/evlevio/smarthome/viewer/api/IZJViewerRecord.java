package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;

/** A device's recordings: cloud records by day, card records from a start time on. */
public interface IZJViewerRecord {
    ITask getCloudRecordCalendar(String fromDay, IRecordCalendarCallback callback);
    ITask getCloudRecordList(String day, IRecordListCallback callback);
    ITask getLocalRecordCalendar(String fromDay, IRecordCalendarCallback callback);
    ITask getLocalRecordList(String startTime, int count, IRecordListCallback callback);
}
