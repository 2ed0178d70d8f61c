/*
 * Callback that delivers face sample beans for a deploy request; it has the same shape as
 * IFaceSampleCallback.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import java.util.List;

public interface IDeployFaceSampleCallback extends IBaseCallback {
    void onSuccess(List<FaceSampleBean> list);
}
