/*
 * Callback whose success method receives a QR code URL, a ticket and an expiry in seconds.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IWeChatQRCodeCallback extends IBaseCallback {
    void onSuccess(String qrCodeUrl, String ticket, int expireSeconds);
}
