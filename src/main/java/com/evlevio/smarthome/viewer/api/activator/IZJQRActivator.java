package com.evlevio.smarthome.viewer.api.activator;

/** Adds a device that reads the Wi-Fi settings from a QR code shown on the phone. */
public interface IZJQRActivator {
    void startConfig();
    void stopConfig();
}
