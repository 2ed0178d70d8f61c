package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

/** One device group: its devices and the users it is shared with. */
public interface IZJViewerGroup {
    GroupBean getGroupBean();
    ITask addDevice(String deviceId, IResultCallback callback);
    ITask removeDevice(String deviceId, IResultCallback callback);
    ITask inviteUserByUserId(String userId, String role, IResultCallback callback);
    ITask removeUser(String userId, IResultCallback callback);
    ITask userExitGroup(IResultCallback callback);
}
