package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.function.DeviceListEntity;

import java.util.List;

/** The user's device groups (each device is bound into a group) and the device lists they give. */
public interface IZJViewerGroupManager {
    List<GroupBean> getGroupList();
    DeviceListEntity getDeviceListEntity();
    ITask createGroup(String groupName, String extra, ICreateGroupCallback callback);
}
