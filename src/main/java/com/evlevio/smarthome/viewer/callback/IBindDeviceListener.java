package com.evlevio.smarthome.viewer.callback;

public interface IBindDeviceListener extends IBaseCallback {
    void onActiveSuccess(String deviceId);
    void onAddedByOther(String deviceId, String ownerId);
    void onAddedBySelf(String deviceId, String ownerId);
}
