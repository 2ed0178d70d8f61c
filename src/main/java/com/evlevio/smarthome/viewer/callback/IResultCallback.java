/*
 * Callback with no payload: onSuccess when the call worked, and onError with a code otherwise.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IResultCallback extends IBaseCallback {
    void onSuccess();
}
