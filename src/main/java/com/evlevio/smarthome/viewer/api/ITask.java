package com.evlevio.smarthome.viewer.api;

/** A request or stream started through the SDK; cancelling it drops its pending result. */
public interface ITask {
    void cancelRequest();
}
