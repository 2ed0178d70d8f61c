/*
 * Callback that delivers a record calendar as a list of strings, or an error.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;

public interface IRecordCalendarCallback extends IBaseCallback {
    void onSuccess(List<String> list);
}
