/*
 * Callback that delivers the event calendar's dates as a list of strings.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;

public interface IEventCalendarCallback extends IBaseCallback {
    void onSuccess(List<String> dates);
}
