/*
 * Listener interface whose one method receives a SystemNoticeBean notice item.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;

public interface ISystemNoticeListener extends IBaseListener {
    void onSystemNotice(SystemNoticeBean noticeItem);
}
