package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

/** A device's events (messages), kept in the cloud or on its card, by day ("yyyy-MM-dd"). */
public interface IZJViewerMessage {
    ITask getCloudEventList(String day, IEventListCallback callback);
    ITask getLocalEventList(String day, IEventListCallback callback);
    ITask getCloudEventCalender(IEventCalendarCallback callback);
    ITask setCloudEventInfo(EventBean event, IResultCallback callback);
    /** The picture of an event (its picFileID), fetched to a local file whose path the callback gets. */
    ITask downloadEventImage(String fileId, IImageLocalCallback callback);
}
