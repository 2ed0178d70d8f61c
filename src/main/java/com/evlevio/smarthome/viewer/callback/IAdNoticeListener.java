/*
 * Listener handed a list of ad notice beans; it has no error method, since IBaseListener declares
 * none.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AdNoticeBean;
import java.util.List;

public interface IAdNoticeListener extends IBaseListener {
    void onAdNotice(List<AdNoticeBean> list);
}
