/*
 * Callback that delivers a list of WiFiBean entries, or an error code through onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import java.util.List;

public interface IGetWiFiListCallback extends IBaseCallback {
    void onSuccess(List<WiFiBean> list);
}
