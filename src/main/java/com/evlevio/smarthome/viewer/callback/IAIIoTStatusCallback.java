/*
 * Callback that delivers a list of IoT status beans, or an error code through onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import java.util.List;

public interface IAIIoTStatusCallback extends IBaseCallback {
    void onGetIoTStatus(List<IoTStatusBean> list);
}
