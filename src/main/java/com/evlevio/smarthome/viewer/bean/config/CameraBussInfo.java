package com.evlevio.smarthome.viewer.bean.config;

/** Base of the camera business settings sent to a camera as JSON (HDR, WDR, privacy mask). */
public abstract class CameraBussInfo {
}
