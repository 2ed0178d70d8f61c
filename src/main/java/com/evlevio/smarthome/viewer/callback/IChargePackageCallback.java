/*
 * Callback that delivers a list of charge packages together with a separately reported int total
 * count.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import java.util.List;

public interface IChargePackageCallback extends IBaseCallback {
    void onSuccess(List<ChargePackageBean> chargePackageList, int totalCount);
}
