/*
 * Callback that delivers a list of face labels on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import java.util.List;

public interface IFaceLabelCallback extends IBaseCallback {
    void onSuccess(List<FaceLabelBean> labelBeans);
}
