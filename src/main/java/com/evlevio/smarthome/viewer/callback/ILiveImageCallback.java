/*
 * Callback that delivers image data as a raw byte array, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ILiveImageCallback extends IBaseCallback {
    void onSuccess(byte[] images);
}
