package com.torrelia.framwork.bean;

import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's configuration as the settings screens read it from the app's cache: the IoT devices
 * hung on its hub (sensors, doorbell, switches ...).
 */
public class DeviceConfig {
    private final String deviceId;
    private final List<HubIoTBean> hubIoTList;

    public DeviceConfig(String deviceId, List<HubIoTBean> hubIoTList) {
        this.deviceId = deviceId;
        this.hubIoTList = hubIoTList == null ? new ArrayList<>() : new ArrayList<>(hubIoTList);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<HubIoTBean> getHubIoTList() {
        return hubIoTList;
    }
}
