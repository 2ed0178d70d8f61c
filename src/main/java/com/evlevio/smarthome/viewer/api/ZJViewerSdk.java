package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk;

/** The SDK's public entry point: one process-wide instance. */
public final class ZJViewerSdk {
    private ZJViewerSdk() {
    }

    public static IZJViewerSdk getInstance() {
        return ZJViewerSdkImpl.getInstance();
    }
}
