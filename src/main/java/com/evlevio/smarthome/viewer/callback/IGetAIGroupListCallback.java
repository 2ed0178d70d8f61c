/*
 * Callback that delivers the list of AI groups on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import java.util.List;

public interface IGetAIGroupListCallback extends IBaseCallback {
    void onSuccess(List<AIGroupBean> groupList);
}
