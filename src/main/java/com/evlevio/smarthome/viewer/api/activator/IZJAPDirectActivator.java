package com.evlevio.smarthome.viewer.api.activator;

/** Adds a device by joining its own hotspot: find it, list the Wi-Fi it sees, give it one, bind it. */
public interface IZJAPDirectActivator {
    void startDirect();
    void getWiFiList();
    void startConfig(String ssid, String password);
    void stop();
}
