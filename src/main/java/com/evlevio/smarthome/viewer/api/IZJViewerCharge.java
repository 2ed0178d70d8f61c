package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;

/** Paid packages: a device's cloud packages, a 4G device's data package, the user's SMS package. */
public interface IZJViewerCharge {
    ITask getDeviceChargePackage(String deviceId, IChargePackageCallback callback);
    ITask get4GPackage(String deviceId, I4GChargePackageCallback callback);
    ITask getSMSPackage(IGetSMSPackageCallback callback);
}
