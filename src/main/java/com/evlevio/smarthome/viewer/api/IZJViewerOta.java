package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

/** A device's firmware upgrade; progress comes through the upgrade status listeners. */
public interface IZJViewerOta {
    ITask startUpgrade(IResultCallback callback);
}
