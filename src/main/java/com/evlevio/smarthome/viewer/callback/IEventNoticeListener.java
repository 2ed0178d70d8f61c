/*
 * Listener told of a new event on a device, with an int subscribed value and the event id.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IEventNoticeListener extends IBaseListener {
    void onNewEventNotify(String deviceId, int subscribed, String eventId);
}
