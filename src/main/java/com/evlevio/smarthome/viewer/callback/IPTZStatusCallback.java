/*
 * Callback that delivers one int PTZ status on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IPTZStatusCallback extends IBaseCallback {
    void onSuccess(int status);
}
