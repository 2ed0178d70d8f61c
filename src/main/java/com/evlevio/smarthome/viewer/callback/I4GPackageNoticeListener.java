/*
 * Listener told of a 4G package notice for a device, along with a phone value and a notice type.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.I4GNoticeType;

public interface I4GPackageNoticeListener extends IBaseListener {
    void on4GPackageNotice(String deviceId, String phone, I4GNoticeType noticeType);
}
