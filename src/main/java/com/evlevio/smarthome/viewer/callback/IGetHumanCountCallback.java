/*
 * Callback that delivers a single int count on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetHumanCountCallback extends IBaseCallback {
    void onSuccess(int count);
}
