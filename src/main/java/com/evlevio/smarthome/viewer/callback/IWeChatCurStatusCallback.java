/*
 * Callback whose success method receives an openid, a WeChatPushStatusEnum and a content string.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum;

public interface IWeChatCurStatusCallback extends IBaseCallback {
    void onSuccess(String openid, WeChatPushStatusEnum status, String content);
}
