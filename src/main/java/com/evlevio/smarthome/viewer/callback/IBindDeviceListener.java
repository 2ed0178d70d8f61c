package com.evlevio.smarthome.viewer.callback;

/** Told how binding a new device ended: bound to this user, or found bound already. */
public interface IBindDeviceListener extends IBaseCallback {
    void addDeviceSuccess(String deviceId);
    void onAddedByOther(String deviceId, String ownerId);
    void onAddedBySelf(String deviceId, String ownerId);
}
