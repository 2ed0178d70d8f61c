/*
 * Callback that delivers one 4G charge package bean on success; failures arrive through the
 * inherited onError code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;

public interface I4GChargePackageCallback extends IBaseCallback {
    void onGet4GChargePackage(I4GChargePackageBean chargePackageBean);
}
