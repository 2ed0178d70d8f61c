/*
 * Events of a hotspot activator: device found, Wi-Fi list, connected, active, or already bound by
 * this user or another. Errors arrive through IBaseCallback's onError.
 */
package com.evlevio.smarthome.viewer.api.activator.callback;

import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import java.util.List;

public interface IAPDirectActivatorListener extends IBaseCallback {
    void onActiveSuccess(String deviceId);
    void onAddedByOther(String deviceId, String ownerId);
    void onAddedBySelf(String deviceId, String ownerId);
    void onConnectWiFi(String deviceId, String license);
    void onDirectSuccess(String deviceId);
    void onGetWiFiList(List<WiFiBean> wiFiList);
}
