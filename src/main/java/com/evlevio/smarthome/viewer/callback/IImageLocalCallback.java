/*
 * Callback that delivers one string, named requestUrl, on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IImageLocalCallback extends IBaseCallback {
    void onSuccess(String requestUrl);
}
