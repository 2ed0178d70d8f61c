/*
 * Declares what an older-line device takes: a test of whether a device is of that line, its timed
 * recording set from a list of schedules with a result callback, and the version steps check,
 * download, cancel download and update, each returning an int. addUpdateListener registers the
 * listener type that reports such steps.
 */
package com.evlevio.smarthome.viewer.old;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.old.bean.ScheduleInfo;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;

import java.util.List;

/** Devices of the older firmware line: their record schedule and their own upgrade steps. */
public interface IZJViewerOld {
    boolean isOldDevice(String deviceId);
    ITask setTimeRecordInfo(String deviceId, List<ScheduleInfo> schedules, IResultCallback callback);
    void addUpdateListener(IUpdateListener listener);
    int checkVersion(String deviceId);
    int downVersion(String deviceId);
    int cancelDownVersion(String deviceId);
    int updateVersion(String deviceId);
}
