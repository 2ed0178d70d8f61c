package com.evlevio.smarthome.viewer.callback;

/**
 * Told how binding a device ended: the binding user's id, the device's name, its id and the
 * result code (ErrorEnum.SUCCESS when bound).
 */
public interface IBindDeviceListener extends IBaseCallback {
    void onBindDeviceResult(String uid, String name, String deviceId, int code);
}
