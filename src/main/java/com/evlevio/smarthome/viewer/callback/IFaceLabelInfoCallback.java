/*
 * Callback that delivers a single face label bean rather than a list.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;

public interface IFaceLabelInfoCallback extends IBaseCallback {
    void onSuccess(FaceLabelBean faceLabelBean);
}
