/*
 * Callback that delivers one NetworkBean on success, or an error code otherwise.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NetworkBean;

public interface ICurNetWorkCallback extends IBaseCallback {
    void onSuccess(NetworkBean bean);
}
